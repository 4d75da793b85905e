package com.zerog.ia.designer;

import java.awt.Color;

import com.zerog.ia.designer.gui.DesignerColorPalette;

import unnamed.GridBagPanel;

/**
 * A designer page that edits one object of the project, its editedObject.
 */
public class Dashboard extends GridBagPanel {

	/**
	 * The background of the designer's pages.
	 */
	public static Color backgroundColor = DesignerColorPalette.getDesignerColorThree();

	/**
	 * The object this page edits, bound by the designer before the page is set up.
	 */
	public Object editedObject;

	public Dashboard() {
		setOpaque(true);
		setBackground(backgroundColor);
	}
}
