package com.zerog.ia.designer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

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
	 * Sets the property through its bean setter (see Dashboard), and marks the project as changed.
	 */
	@Override
	public void propertyChange(Object target, String propertyName, Object oldValue, Object newValue) {
		super.propertyChange(target, propertyName, oldValue, newValue);
		if (getInstaller() != null) {
			getInstaller().setSaveDirty(true);
		}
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
