package unnamed;

import java.awt.Component;

/**
 * The Platforms page's other name for the designer's settings category, PropertyCategory.
 */
public class PropertyGroup extends PropertyCategory {

	public PropertyGroup(String id, String label, Component panel) {
		super(id, label, panel);
	}
}
