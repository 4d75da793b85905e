package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of a PropertyTable: a label and the panel that edits its setting, with the rows shown
 * under it.
 */
public class PropertyRow {

	private final String label;
	private final Component panel;
	private final List<PropertyRow> children = new ArrayList<PropertyRow>();

	/**
	 * A row named id in the designer, showing label and the panel that edits its setting (null
	 * for a heading).
	 */
	public PropertyRow(String id, String label, Component panel) {
		this.label = label;
		this.panel = panel;
	}

	public String getLabel() {
		return label;
	}

	public Component getPanel() {
		return panel;
	}

	public void addChild(PropertyRow child) {
		children.add(child);
	}

	public List<PropertyRow> getChildren() {
		return Collections.unmodifiableList(children);
	}
}
