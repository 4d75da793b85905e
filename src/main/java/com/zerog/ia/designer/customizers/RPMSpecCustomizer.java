/*
 * Lays out one labelled text field per RPM spec property and keeps the fields in step with the
 * project's RPMSpec through JavaBeans reflection. setInstaller reads each getter into its field
 * with the loading flag raised, so the document listeners, which fire on every insert, removal or
 * change, don't write those values back. After that, each edit calls write, which passes the
 * field's whole text to the property's setter and marks the project changed.
 */
package com.zerog.ia.designer.customizers;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.util.IAResourceBundle;

import unnamed.GridBagPanel;
import unnamed.PropertyLabel;
import unnamed.PropertyTextField;

/**
 * Edits the fields of a project's RPM spec. Its text fields are its own components, so a dialog
 * can check that none is left empty; each edit is written to the spec at once.
 */
public class RPMSpecCustomizer extends GridBagPanel {

	/**
	 * Bean property names of RPMSpec in display order; index i names fields[i], grid row i and the
	 * label's resource key.
	 */
	private static final String[] PROPERTIES = { "name", "version", "release", "summary", "description",
			"copyright", "license", "url", "distribution", "vendor", "group" };

	private final PropertyTextField[] fields = new PropertyTextField[PROPERTIES.length];
	private RPMSpec spec;
	private boolean loading;

	public RPMSpecCustomizer() {
		for (int i = 0; i < PROPERTIES.length; i++) {
			final String property = PROPERTIES[i];
			final PropertyTextField field = new PropertyTextField();
			fields[i] = field;
			field.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent event) {
					write(property, field.getText());
				}

				public void removeUpdate(DocumentEvent event) {
					write(property, field.getText());
				}

				public void changedUpdate(DocumentEvent event) {
					write(property, field.getText());
				}
			});
			add(new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer." + property)), 0, i,
					1, 1, GridBagConstraints.NONE, new Insets(4, 0, 4, 8), GridBagConstraints.WEST, 0.0, 0.0);
			add(field, 1, i, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 4, 0), GridBagConstraints.WEST, 1.0,
					0.0);
		}
	}

	/**
	 * Shows the RPM spec of the project.
	 */
	public void setInstaller(Installer installer) {
		// A null spec blanks every field and makes later edits go nowhere, since write returns
		// early.
		spec = installer.getRPMSpec();
		loading = true;
		try {
			for (int i = 0; i < PROPERTIES.length; i++) {
				Object value = spec == null ? null : property(PROPERTIES[i]).getReadMethod().invoke(spec);
				fields[i].setText(value == null ? "" : value.toString());
			}
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		} finally {
			// Cleared in finally so a failing getter can't leave the editor ignoring the user's
			// edits.
			loading = false;
		}
	}

	private void write(String property, String value) {
		if (loading || spec == null) {
			return;
		}
		try {
			property(property).getWriteMethod().invoke(spec, value);
			if (spec.getInstaller() != null) {
				spec.getInstaller().setSaveDirty(true);
			}
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Builds a new descriptor on each call; a name without a getter and setter on RPMSpec fails as
	 * IllegalStateException.
	 */
	private static PropertyDescriptor property(String name) {
		try {
			return new PropertyDescriptor(name, RPMSpec.class);
		} catch (java.beans.IntrospectionException e) {
			throw new IllegalStateException(e);
		}
	}
}
