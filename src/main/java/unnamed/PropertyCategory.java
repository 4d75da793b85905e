package unnamed;

import java.awt.Component;

/**
 * A heading row of a PropertyTable that groups the rows under it.
 */
public class PropertyCategory extends PropertyRow {

	public PropertyCategory(String id, String label, Component panel) {
		super(id, label, panel);
	}
}
