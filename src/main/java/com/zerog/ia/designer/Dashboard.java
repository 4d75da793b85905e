package com.zerog.ia.designer;

import java.awt.Color;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.ia.installer.util.ClassInfoManager;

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

	/**
	 * Sets the property propertyName of target to newValue through its bean setter.
	 */
	public void propertyChange(Object target, String propertyName, Object oldValue, Object newValue) {
		PropertyDescriptor property = ClassInfoManager.getClassInfo(target.getClass()).getProperty(propertyName);
		if (property == null || property.getWriteMethod() == null) {
			throw new IllegalArgumentException(target.getClass().getName() + " has no property " + propertyName);
		}
		try {
			property.getWriteMethod().invoke(target, newValue);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("Cannot set " + propertyName + " of " + target, e);
		}
	}
}
