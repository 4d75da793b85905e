package com.mirebex.ia.vapp.datastructures.enums;

/**
 * The value type of a product property, shown by its label.
 */
public enum ProductPropertyType {
	STRING("string"), BOOLEAN("boolean"), INTEGER("int"), REAL("real");

	private final String label;

	ProductPropertyType(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * The type with this label or name, ignoring case; null for none.
	 */
	public static ProductPropertyType getProductPropertyType(String text) {
		for (ProductPropertyType type : values()) {
			if (type.label.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
				return type;
			}
		}
		return null;
	}
}
