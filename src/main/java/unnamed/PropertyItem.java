package unnamed;

import java.awt.Component;

/**
 * The Platforms page's other name for the designer's settings row, PropertyRow.
 */
public class PropertyItem extends PropertyRow {

	public PropertyItem(String id, String label, Component panel) {
		super(id, label, panel);
	}
}
