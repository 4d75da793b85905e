/*
 * A single shared factory, reached through getInstance, that makes heading and setting rows for a
 * PropertyTable. Each row is just a new object with the given id, label and panel.
 */
package unnamed;

import java.awt.Component;

/**
 * Makes the categories and rows of a PropertyTable.
 */
public class PropertyItemFactory {

	private static final PropertyItemFactory INSTANCE = new PropertyItemFactory();

	public static PropertyItemFactory getInstance() {
		return INSTANCE;
	}

	public PropertyCategory createCategory(String id, String label, Component panel) {
		return new PropertyCategory(id, label, panel);
	}

	public PropertyItem createItem(String id, String label, Component panel) {
		return new PropertyItem(id, label, panel);
	}
}
