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

	private final String id;
	private final String label;
	private final Component panel;
	private final List<PropertyRow> children = new ArrayList<PropertyRow>();

	public PropertyRow(String id, String label, Component panel) {
		this.id = id;
		this.label = label;
		this.panel = panel;
	}

	public String getId() {
		return id;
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
