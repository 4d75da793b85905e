package com.zerog.ia.designer.customizers;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.util.ClassInfo;

import unnamed.GridBagPanel;

/**
 * A designer page that edits one rule. The designer builds the editor, sets its rule, then calls
 * setup(); the editor lays its controls out in displaySpace and writes each change back through
 * propertyChange.
 */
public abstract class RuleDashboard extends Dashboard {

	/**
	 * The rule class this editor edits.
	 */
	public final ClassInfo classInfo;

	/**
	 * The edited rule, set by the designer before setup().
	 */
	public Rule rule;

	/**
	 * The panel the editor's controls are laid out in.
	 */
	public final GridBagPanel displaySpace = new GridBagPanel();

	public RuleDashboard(ClassInfo classInfo) {
		this.classInfo = classInfo;
		add(displaySpace, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
	}

	/**
	 * Loads the rule's values into the controls.
	 */
	public abstract void setup();
}
