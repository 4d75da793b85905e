package com.zerog.registry;

/**
 * A new unique identifier, in the upper-case form the registry stores.
 */
public final class UUID {

	private final String value;

	private UUID(String value) {
		this.value = value;
	}

	public static UUID generate() {
		return new UUID(java.util.UUID.randomUUID().toString().toUpperCase());
	}

	@Override
	public String toString() {
		return value;
	}
}
