package com.zerog.ia.designer.aixregistry;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import com.zerog.ia.designer.customizers.TPlatformsPropertySheet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstallerInfoData;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.util.IAResourceBundle;

import unnamed.GridBagPanel;
import unnamed.PropertyButton;
import unnamed.PropertyDialog;
import unnamed.PropertyLabel;
import unnamed.PropertyTextField;
import unnamed.WindowUtil;

/**
 * Edits a project's AIX registry entry for the Platforms page: turns registration on or off and
 * opens the dialog that sets the entry's fileset name, description and version. Changes go through
 * the page, so the project is marked as changed.
 */
public class AIXEntryController {

	private final Installer installer;
	private final TPlatformsPropertySheet sheet;

	public AIXEntryController(Installer installer, TPlatformsPropertySheet sheet) {
		this.installer = installer;
		this.sheet = sheet;
	}

	/**
	 * Registers the product in the AIX registry or stops doing so; the entry is made, from the
	 * product's information, the first time.
	 */
	public void enableCheckboxToggled(boolean enabled) {
		sheet.propertyChange(getEntry(), "enabled", null, enabled);
		TPlatformsPropertySheet.aixConfigureButton(sheet).setEnabled(enabled);
	}

	/**
	 * Opens the dialog that edits the entry; OK writes its fields to the entry.
	 */
	public void configureButtonPressed() {
		final AIXEntry entry = getEntry();
		final PropertyDialog dialog = new PropertyDialog(WindowUtil.getOwnerFrame(sheet),
				IAResourceBundle.getValue("Designer.Customizer.AIXEntry.title"), true);
		final PropertyTextField name = new PropertyTextField(30);
		final PropertyTextField description = new PropertyTextField(30);
		final PropertyTextField version = new PropertyTextField(30);
		name.setText(entry.getFilesetName());
		description.setText(entry.getDescription());
		version.setText(entry.getVersion());
		PropertyButton ok = new PropertyButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
		ok.addActionListener(event -> {
			sheet.propertyChange(entry, "filesetName", null, name.getText());
			sheet.propertyChange(entry, "description", null, description.getText());
			sheet.propertyChange(entry, "version", null, version.getText());
			dialog.dispose();
		});
		PropertyButton cancel = new PropertyButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
		cancel.addActionListener(event -> dialog.dispose());
		GridBagPanel panel = new GridBagPanel();
		String[] labels = { "Designer.Customizer.AIXEntry.filesetName", "Designer.Customizer.AIXEntry.description",
				"Designer.Customizer.AIXEntry.version" };
		PropertyTextField[] fields = { name, description, version };
		for (int i = 0; i < fields.length; i++) {
			panel.add(new PropertyLabel(IAResourceBundle.getValue(labels[i])), 0, i, 1, 1, GridBagConstraints.NONE,
					new Insets(10, 10, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
			panel.add(fields[i], 1, i, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10),
					GridBagConstraints.WEST, 1.0, 0.0);
		}
		panel.add(cancel, 1, fields.length, 1, 1, GridBagConstraints.NONE, new Insets(15, 0, 10, 5),
				GridBagConstraints.EAST, 1.0, 1.0);
		panel.add(ok, 2, fields.length, 1, 1, GridBagConstraints.NONE, new Insets(15, 0, 10, 10),
				GridBagConstraints.EAST, 0.0, 1.0);
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(sheet);
		dialog.setVisible(true);
	}

	private AIXEntry getEntry() {
		AIXEntry entry = installer.getAIXEntry();
		if (entry == null) {
			InstallerInfoData info = installer.getInstallerInfoData();
			entry = new AIXEntry();
			entry.setFilesetName(info.getProductName());
			entry.setDescription(info.getProductDescription());
			entry.setVersion(info.getVersionAsString());
			installer.setAIXEntry(entry);
		}
		return entry;
	}
}
