package com.mirebex.ia.vapp.datastructures.enums;

/**
 * Whether the user of an appliance may change a product property, shown by its label.
 */
public enum ProductPropertyUserConfigurable {
	TRUE("true"), FALSE("false");

	private final String label;

	ProductPropertyUserConfigurable(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * The value with this label or name, ignoring case; null for none.
	 */
	public static ProductPropertyUserConfigurable getProductPropertyUserConfigurable(String text) {
		for (ProductPropertyUserConfigurable value : values()) {
			if (value.label.equalsIgnoreCase(text) || value.name().equalsIgnoreCase(text)) {
				return value;
			}
		}
		return null;
	}
}
