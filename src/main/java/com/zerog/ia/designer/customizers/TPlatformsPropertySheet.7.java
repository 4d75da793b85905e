package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.JZGFileChooser;
import com.zerog.ia.designer.gui.ZGEtchedBorder;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import unnamed.SettingField;
import unnamed.SettingControl;
import unnamed.UIFonts;
import unnamed.WindowUtil;
import unnamed.SheetSupport;
import unnamed.GridBagPanel;
import unnamed.SheetPanel;
import unnamed.ButtonBar;
import unnamed.SheetCheckBox;
import unnamed.SheetComboBox;
import unnamed.SheetDialog;
import unnamed.SheetTextField;

public class TPlatformsPropertySheet extends TaskCustomizer {
	private Vector certFileItems = new Vector();
	private Vector choiceOptions = new Vector();
	private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");

	private SettingField macXFolderOwner;
	private SettingField macXFolderAltField;
	private SettingField macXFolderAltOwner;
	private SettingField developerUsernameField;
	private SettingControl dataField8;
	private SettingControl certFileBrowseButton;

	private SheetCheckBox ownerReadBox;
	private SheetCheckBox ownerWriteBox;
	private SheetCheckBox ownerExecBox;
	private SheetCheckBox groupReadBox;
	private SheetCheckBox groupWriteBox;
	private SheetCheckBox groupExecBox;
	private SheetCheckBox otherReadBox;
	private SheetCheckBox otherWriteBox;
	private SheetCheckBox otherExecBox;

	private SheetPanel labelG;
	private SheetComboBox checkE;
	private SheetPanel labelH;
	private SheetComboBox checkF;

	private SheetPanel certificatePanel;
	private SheetTextField certificateField;
	private ButtonBar authToggleBox;
	private SheetPanel authGuiBox;

	private SheetTextField panelI;
	private SheetPanel labelK;
	private SheetTextField defaultDirField;

	private RPMSpecCustomizer customizer;
	private SheetDialog optionsDialog;

	public boolean hasErrors = false;

	private SheetCheckBox altOwnerReadBox, altOwnerWriteBox, altOwnerExecBox;
	private SheetCheckBox altGroupReadBox, altGroupWriteBox, altGroupExecBox;
	private SheetCheckBox altOtherReadBox, altOtherWriteBox, altOtherExecBox;

	private SheetPanel defaultPureJavaInstallerPanel;
	private SheetComboBox checkM;
	private SheetPanel passCombo;
	private SheetComboBox checkN;
	private SheetPanel installDirFolderHolder;
	private SheetComboBox checkO;

	private boolean listenersAttached = false;
	private boolean loadingFlag = false;
	private SheetSupport certSettings;
	private ItemListener itemChangeListener;

	private String chooseFileByExtension(String prompt, final String filter) {
		final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(prompt);
		fc.setFileFilter(new javax.swing.filechooser.FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				// The match is a case-sensitive suffix test on the full path. Directories are
				// accepted so the user can navigate into them.
				if (f.getAbsolutePath().endsWith(filter))
					return true;
				return false;
			}

			public String getDescription() {
				return IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file") + "(*" + filter + ")";
			}
		});
		// Turning off the all-files filter leaves the extension filter as the only choice.
		fc.setAcceptAllFileFilterUsed(false);
		fc.setMultiSelectionEnabled(false);
		int r = fc.showOpenDialog(TPlatformsPropertySheet.this);
		if (r == JFileChooser.APPROVE_OPTION)
			return fc.getSelectedFile().getAbsolutePath();
		// Returns null when the user cancels or closes the chooser.
		return null;
	}

	private void createItemListener() {
		itemChangeListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Events fired while the sheet is refreshing its own controls are ignored, so
				// loading values does not write them back as edits.
				if (TPlatformsPropertySheet.isUpdating(TPlatformsPropertySheet.this))
					return;
				Component source = (Component) e.getSource();
				BuildSettings bs = (BuildSettings) TPlatformsPropertySheet.this.getTask().getBuildSettings();
				if (source == getVendorCombo2(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getShortcutsMagicFolder(), "win32MagicFolder", null, getVendorCombo2(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getArchCombo2(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getInstallDirMagicFolder(), "win32MagicFolder", null, getArchCombo2(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				}
				// This chain is separate from the Windows one above, so updateControls can run
				// more than once for one event.
				if (source == getVendorCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getShortcutsMagicFolder(), "macXMagicFolder", null, getVendorCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getArchCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getInstallDirMagicFolder(), "macXMagicFolder", null, getArchCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getExtraCheck(TPlatformsPropertySheet.this)) {
					// With no selection the VM version is left unchanged, but the controls are
					// still refreshed.
					if (getExtraCheck(TPlatformsPropertySheet.this).getSelectedValue() != null) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "macOSXPlatformVMVersion", null, getExtraCheck(TPlatformsPropertySheet.this).getSelectedValue());
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getCheckD(TPlatformsPropertySheet.this)) {
					// Only indexes 0 to 2 are stored. Any other index, such as -1 for no
					// selection, stores nothing.
					int choice = getCheckD(TPlatformsPropertySheet.this).getSelectedIndex();
					if (choice == 0) {
						TPlatformsPropertySheet.this.propertyChange(bs, "windowsVistaExecLevel", null, new Integer(0));
					} else if (choice == 1) {
						TPlatformsPropertySheet.this.propertyChange(bs, "windowsVistaExecLevel", null, new Integer(1));
					} else if (choice == 2) {
						TPlatformsPropertySheet.this.propertyChange(bs, "windowsVistaExecLevel", null, new Integer(2));
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getFlagCheck(TPlatformsPropertySheet.this)) {
					// Turning authentication off also disables the combo for showing the
					// authentication GUI, because that choice only applies when authentication is
					// on.
					int choice = getFlagCheck(TPlatformsPropertySheet.this).getSelectedIndex();
					if (choice == 0) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSX", null, true);
						getEnabledCheck(TPlatformsPropertySheet.this).setEnabled(true);
					} else if (choice == 1) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSX", null, false);
						getEnabledCheck(TPlatformsPropertySheet.this).setEnabled(false);
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getEnabledCheck(TPlatformsPropertySheet.this)) {
					int choice = getEnabledCheck(TPlatformsPropertySheet.this).getSelectedIndex();
					if (choice == 0) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, true);
					} else if (choice == 1) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, false);
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				}
				if (source == getComboB(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getShortcutsMagicFolder(), "solarisMagicFolder", null, getComboB(TPlatformsPropertySheet.this).getSelectedMagicFolder());
				} else if (source == getComboA(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getInstallDirMagicFolder(), "solarisMagicFolder", null, getComboA(TPlatformsPropertySheet.this).getSelectedMagicFolder());
				}
				// This runs for every event, including events from sources that no branch matched.
				TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
			}
		};
	}

	// Builds the octal owner/group/other permission digits from the alternate checkbox set.
	private String getAltPermissionString() {
		int ownerUMask = 0;
		int groupUMask = 0;
		int otherUMask = 0;
		if (altOwnerExecBox.isSelected())
			ownerUMask++;
		if (altOwnerWriteBox.isSelected())
			ownerUMask += 2;
		if (altOwnerReadBox.isSelected())
			ownerUMask += 4;

		if (altGroupExecBox.isSelected())
			groupUMask++;
		if (altGroupWriteBox.isSelected())
			groupUMask += 2;
		if (altGroupReadBox.isSelected())
			groupUMask += 4;

		if (altOtherExecBox.isSelected())
			otherUMask++;
		if (altOtherWriteBox.isSelected())
			otherUMask += 2;
		if (altOtherReadBox.isSelected())
			otherUMask += 4;

		String permissionString = new Integer(ownerUMask).toString() + new Integer(groupUMask).toString() + new Integer(otherUMask).toString();
		permissionString += "  (" + IAResourceBundle.getValue("Designer.Customizer.unixPermissions") + ")";
		return permissionString;
	}

	// Builds the octal owner/group/other permission digits from the main checkbox set.
	private String getPermissionString() {
		int ownerUMask = 0;
		int groupUMask = 0;
		int otherUMask = 0;
		// Execute adds 1, write adds 2 and read adds 4, the usual Unix permission bit weights.
		if (ownerExecBox.isSelected())
			ownerUMask++;
		if (ownerWriteBox.isSelected())
			ownerUMask += 2;
		if (ownerReadBox.isSelected())
			ownerUMask += 4;

		if (groupExecBox.isSelected())
			groupUMask++;
		if (groupWriteBox.isSelected())
			groupUMask += 2;
		if (groupReadBox.isSelected())
			groupUMask += 4;

		if (otherExecBox.isSelected())
			otherUMask++;
		if (otherWriteBox.isSelected())
			otherUMask += 2;
		if (otherReadBox.isSelected())
			otherUMask += 4;

		// Each digit is 0 to 7 and the three are joined with no separator. For example, owner rwx,
		// group r-x and other r-x give "755", then two spaces and the localized label.
		String permissionString = new Integer(ownerUMask).toString() + new Integer(groupUMask).toString() + new Integer(otherUMask).toString();
		permissionString += "  (" + IAResourceBundle.getValue("Designer.Customizer.unixPermissions") + ")";
		return permissionString;
	}

	private static ShortcutsMF getShortcutsFolder() {
		// The cast requires MagicFolder.get to return a ShortcutsMF for this id, otherwise it
		// throws ClassCastException.
		return (ShortcutsMF) MagicFolder.get(158);
	}

	private static InstallDirMF getInstallDirFolder() {
		// The cast requires MagicFolder.get to return an InstallDirMF for this id, otherwise it
		// throws ClassCastException.
		return (InstallDirMF) MagicFolder.get(155);
	}

	private void buildDialog() {
		optionsDialog = new SheetDialog(WindowUtil.getFrame(this));
		optionsDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Modal, so the caller is blocked until the RPM settings dialog closes.
		optionsDialog.setModal(true);
		customizer = new RPMSpecCustomizer();
		ButtonBar okButton = new ButtonBar(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[] { IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel") });
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// The editor is hidden only when the check reports no errors. Otherwise the dialog
				// stays open for correction.
				hasErrors = checkComponents(TPlatformsPropertySheet.this, getCustomizer(TPlatformsPropertySheet.this).getComponents(), false);
				if (!hasErrors) {
					getTreeEditor(TPlatformsPropertySheet.this).setVisible(false);
				}
			}
		});
		optionsDialog.addWindowListener(new WindowListener() {
			public void windowActivated(WindowEvent e) {
			}

			public void windowClosed(WindowEvent e) {
			}

			public void windowClosing(WindowEvent ev) {
				// Closing runs the check with closeButtonClick true and ignores its result.
				// DISPOSE_ON_CLOSE still closes the window.
				TPlatformsPropertySheet.checkComponents(TPlatformsPropertySheet.this, getCustomizer(TPlatformsPropertySheet.this).getComponents(), true);
			}

			public void windowDeactivated(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowOpened(WindowEvent e) {
			}
		});
		GridBagPanel compoundPanel = new GridBagPanel();
		ZGEtchedBorder cpBorder = new ZGEtchedBorder();
		// Justification 1 and position 2 are TitledBorder.LEFT and TitledBorder.TOP.
		compoundPanel.setBorder(BorderFactory.createTitledBorder(cpBorder, " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.rpmSpecificationSettings") + " ", 1, 2, UIFonts.titleFont));
		compoundPanel.add(customizer, 0, 0, 0, 0, 1, new Insets(0, 10, 10, 10), 10, 1.0D, 1.0D);

		GridBagPanel panel = new GridBagPanel();
		panel.add(compoundPanel, 0, 0, 0, 1, 1, new Insets(5, 10, 0, 10), 10, 1.0D, 1.0D);
		panel.add(okButton, 0, 1, 0, 0, 0, new Insets(10, 10, 10, 10), 13, 1.0D, 0.0D);

		optionsDialog.getContentPane().add(panel);
		// Packing lays out the components first, and the fixed size set next replaces the packed
		// size.
		optionsDialog.pack();
		// Height is capped 20 pixels below the screen height. On a 1080-pixel screen it is 680 on
		// Unix other than Mac OS X and 580 elsewhere. On a 600-pixel screen it is 580 everywhere.
		// The width is always 530.
		optionsDialog.setSize(530, Math.min(Toolkit.getDefaultToolkit().getScreenSize().height - 20, ZGUtil.UNIX && !ZGUtil.MACOSX ? 680 : 580));
		// The user can resize the dialog only on Unix other than Mac OS X, the case that also gets
		// the taller height.
		optionsDialog.setResizable(ZGUtil.UNIX && !ZGUtil.MACOSX);
	}

	private boolean validateRequiredFields(Component[] components, boolean closeButtonClick) {
		boolean errors = false;
		// Only text fields that are direct children of the given array are checked. Other
		// component types are skipped.
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof SheetTextField) {
				SheetTextField dataField = (SheetTextField) components[i];
				if (dataField != null) {
					// An empty string counts as missing. Only the first missing field shows a
					// message, so the user sees one dialog, not one per field.
					if (dataField.getText() == null || dataField.getText().equals("")) {
						if (!errors) {
							errors = true;
							// The OK path says every field is mandatory, while the close path says
							// the changes were not saved.
							if (!closeButtonClick) {
								String message = IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.okButton.allFieldsMandatory");
								JOptionPane.showMessageDialog(optionsDialog, message);
							} else {
								String message = IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.closeButton.notSaved");
								JOptionPane.showMessageDialog(optionsDialog, message);
							}
						}
					}
				}
			}
		}
		return errors;
	}

	private String chooseCertificate() {
		JZGFileChooser dialog = new JZGFileChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectCertificate"), JFileChooser.OPEN_DIALOG);
		dialog.addCertificateImageExtensionFilter(true);
		dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Makes the first choosable filter the active one when the dialog opens.
		dialog.setFileFilter(dialog.getChoosableFileFilters()[0]);
		dialog.showDialog(WindowUtil.getFrame(authToggleBox));
		String file = dialog.getFile();
		String dir = dialog.getDirectory();

		// Returns the directory joined directly to the file name, or null when no file was chosen.
		if (file != null) {
			return dir + file;
		} else {
			return null;
		}
	}
}
