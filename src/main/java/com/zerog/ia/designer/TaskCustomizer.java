package com.zerog.ia.designer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;

/**
 * A designer task page that edits the project's Installer. The designer builds it for its task
 * button, binds the Installer as the edited object, then calls createUI() and setup().
 */
public abstract class TaskCustomizer extends Dashboard {

	private final ZGTaskButton taskButton;
	private final DesignerHost designerHost;

	public TaskCustomizer(ZGTaskButton taskButton, DesignerHost designerHost) {
		this.taskButton = taskButton;
		this.designerHost = designerHost;
	}

	/**
	 * Builds the page's controls.
	 */
	public abstract void createUI();

	/**
	 * Loads the edited Installer's values into the controls.
	 */
	public abstract void setup();

	public Installer getInstaller() {
		return (Installer) editedObject;
	}

	/**
	 * Sets the property propertyName of target to newValue through its bean setter, and marks the
	 * project as changed.
	 */
	public void propertyChange(Object target, String propertyName, Object oldValue, Object newValue) {
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
				if (property.getName().equals(propertyName) && property.getWriteMethod() != null) {
					property.getWriteMethod().invoke(target, newValue);
					if (getInstaller() != null) {
						getInstaller().setSaveDirty(true);
					}
					return;
				}
			}
		} catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("Cannot set " + propertyName + " of " + target, e);
		}
		throw new IllegalArgumentException(target.getClass().getName() + " has no property " + propertyName);
	}

	/**
	 * Gives the page's panels the background color.
	 */
	public void initColors(Color background) {
		paint(this, background);
	}

	private static void paint(Container container, Color background) {
		for (Component component : container.getComponents()) {
			if (component instanceof JPanel || component instanceof JScrollPane) {
				component.setBackground(background);
			}
			if (component instanceof Container) {
				paint((Container) component, background);
			}
		}
	}
}
