package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import java.awt.Component;
import java.util.Vector;

import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexComboBox;
import unnamed.MirebexInitializer;
import unnamed.MirebexLabel;
import unnamed.MirebexOptionGroup;
import unnamed.MirebexPanel;
import unnamed.MirebexPasswordCodec;
import unnamed.MirebexSettings;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextField;

public class TPlatformsPropertySheet extends TaskCustomizer
{
	private Vector certFileItems = new Vector();
	private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
	private MirebexInitializer initializer;
	private MirebexLabel generalLabel;
	private MirebexLabel windowsLabel;
	private MirebexLabel macLabel;
	private MirebexLabel linuxLabel;
	private MirebexLabel solarisLabel;
	private MirebexLabel unixLabel;
	private MirebexLabel permissionsLabel;
	private MirebexLabel codeSignLabel;
	private MirebexLabel notarizeLabel;
	private MirebexLabel uiModeLabel;
	private MirebexPanel generalPanel;
	private MirebexPanel windowsPanel;
	private MirebexPanel macPanel;
	private MirebexPanel linuxPanel;
	private MirebexPanel solarisPanel;
	private MirebexPanel unixPanel;
	private MirebexPanel permissionsPanel;
	private MirebexPanel codeSignPanel;
	private JZGMagicFolderComboBox archCombo;
	private MirebexTextField certTextField;
	private JZGMagicFolderComboBox aliasFolderCombo;
	private MirebexTextField aliasFolderField;
	private MirebexComboBox comboBox1;
	private MirebexComboBox authMacOSXChoice;
	private MirebexComboBox authMacOSXGuiChoice;
	private MirebexCheckBox certClearField;
	private MirebexCheckBox checkBox2;
	private MirebexTextField developerUsernameTextBox;
	private MirebexTextField developerAppPasswordTextBox;
	private MirebexTextField notarizationTimeoutTextBox;
	private MirebexTextField macOSXPermissionsTarget;
	private MirebexButton browseButton1;
	private MirebexTextField iconPanel2;
	private MirebexComboBox checkA;
	private MirebexComboBox checkB;
	private MirebexTextField panelC;
	private MirebexCheckBox listA;
	private MirebexCheckBox listB;
	private MirebexCheckBox listC;
	private MirebexCheckBox groupReadBox;
	private MirebexCheckBox groupWriteBox;
	private MirebexCheckBox groupExecBox;
	private MirebexCheckBox listG;
	private MirebexCheckBox listH;
	private MirebexCheckBox listI;
	private MirebexCheckBox checkBox1;
	private MirebexOptionGroup primaryOptionGroup;
	private MirebexComboBox authSolarisChoice;
	private MirebexOptionGroup secondaryOptionGroup;
	private MirebexComboBox authSolarisGuiChoice;
	private MirebexTextActionListener textListener;

    /**
     * Loads the stored Mac OS X settings into this sheet's controls, then refreshes the dependent
     * controls once at the end.
     */
    public void macOSXSetup()
    {
        aliasFolderCombo.setMagicFolder(getShortcutsFolder().getMacXMagicFolder());
        aliasFolderField.setText(getShortcutsFolder().getMacXMagicFolderPath());

        archCombo.setMagicFolder(getInstallDirFolder().getMacXMagicFolder());
        certTextField.setText(getInstallDirFolder().getMacXMagicFolderPath());

        // In both authentication combos, index 0 stands for the setting being on and index 1 for
        // it being off.
        if (((BuildSettings)getInstaller().getBuildSettings()).getWantAuthenticationMacOSX())
        {
            authMacOSXChoice.setSelectedIndex(0);
        }
        else
        {
            authMacOSXChoice.setSelectedIndex(1);
        }
        // The GUI choice can only be changed while authentication is wanted.
        authMacOSXGuiChoice.setEnabled( ((BuildSettings)getInstaller().getBuildSettings()).getWantAuthenticationMacOSX() );
        if (((BuildSettings)getInstaller().getBuildSettings()).getWantAuthenticationMacOSXShowGUI())
        {
            authMacOSXGuiChoice.setSelectedIndex(0);
        }
        else
        {
            authMacOSXGuiChoice.setSelectedIndex(1);
        }

        String permString = getInstaller().getMacOSXPermissions();
        // A missing value, or one shorter than three digits, is replaced by "775", and that
        // default is also written back to the installer.
        if (permString == null || permString.length() < 3)
        {
            permString = "775";
            getInstaller().setMacOSXPermissions(permString);
        }
        // Only the last three digits are used, so "0755" is read as "755". The shortened value is
        // not written back.
        if (permString.length() > 3)
        {
            permString = permString.substring(permString.length() - 3, permString.length());
        }

        // Each digit is an owner/group/others octal triple: 4 read, 2 write, 1 execute.
        int permInt = new Integer(permString.substring(0, 1)).intValue();
        // Each character must be a digit, or the Integer constructor throws NumberFormatException.
        int Group = new Integer(permString.substring(1, 2)).intValue();
        int Others = new Integer(permString.substring(2, 3)).intValue();
	    // A box is ticked when its bit is set in the digit: read for 4 to 7, write for 2, 3, 6, 7,
	    // execute for odd values. For example, 5 ticks read and execute. Boxes that are null are
	    // skipped.
	    if(listA != null)
	    {
                if(permInt !=4 && permInt !=5 && permInt !=6 && permInt !=7)
                   listA.setSelected(false);
                else
                   listA.setSelected(true);
            }
            if(listB != null)
	    {
                if(permInt != 2 && permInt != 3 && permInt != 6 && permInt != 7)
                   listB.setSelected(false);
                else
                   listB.setSelected(true);
            }
            if(listC != null)
	    {
                if(permInt != 1 && permInt != 3 && permInt != 5 && permInt != 7)
                   listC.setSelected(false);
                else
                   listC.setSelected(true);
            }
            if(groupReadBox != null)
	    {
                if(Group !=4 && Group !=5 && Group !=6 && Group !=7)
                   groupReadBox.setSelected(false);
                else
                   groupReadBox.setSelected(true);
            }
            if(groupWriteBox != null)
	    {
                if(Group != 2 && Group != 3 && Group != 6 && Group != 7)
                   groupWriteBox.setSelected(false);
                else
                   groupWriteBox.setSelected(true);
            }
            if(groupExecBox != null)
	    {
                if(Group != 1 && Group != 3 && Group != 5 && Group != 7)
                   groupExecBox.setSelected(false);
                else
                   groupExecBox.setSelected(true);
            }
            if(listG != null)
 	    {
                if(Others !=4 && Others !=5 && Others !=6 && Others !=7)
                   listG.setSelected(false);
                else
                   listG.setSelected(true);
            }
            if(listH != null)
	    {
                if(Others != 2 && Others != 3 && Others != 6 && Others != 7)
                   listH.setSelected(false);
                else
                   listH.setSelected(true);
            }
            if(listI != null)
	    {
                if(Others != 1 && Others != 3 && Others != 5 && Others != 7)
                   listI.setSelected(false);
                else
                   listI.setSelected(true);
            }

		comboBox1.selectItem(((BuildSettings) getInstaller().getBuildSettings()).getMacOSXPlatformVMVersion());
    	panelC.setText(getPermissionString());

		// The certificate, password, developer account and timeout fields are only usable while signing is selected.
		certClearField.setSelected(getInstaller().isCodeSignOnMacEnabled());
		checkBox2.setSelected(getInstaller().isNotarizeOnMacEnabled());
		browseButton1.setEnabled(certClearField.isSelected());
		macOSXPermissionsTarget.setEnabled(certClearField.isSelected());
		macOSXPermissionsTarget.setEditable(certClearField.isSelected());
		iconPanel2.setEnabled(certClearField.isSelected());
		iconPanel2.setEditable(certClearField.isSelected());
		developerUsernameTextBox.setEnabled(certClearField.isSelected());
		developerUsernameTextBox.setEditable(certClearField.isSelected());
		developerAppPasswordTextBox.setEnabled(certClearField.isSelected());
		developerAppPasswordTextBox.setEditable(certClearField.isSelected());
		notarizationTimeoutTextBox.setEnabled(certClearField.isSelected());
		notarizationTimeoutTextBox.setEditable(certClearField.isSelected());
		// Notarization can only stay enabled while both it and signing are selected.
		if (checkBox2.isSelected() && certClearField.isSelected()){
			checkBox2.setEnabled(true);
		}
		else{
			checkBox2.setEnabled(false);
		}
		// The fields are also filled unconditionally further down, so this only sets the text
		// earlier.
		if (macOSXPermissionsTarget.isEnabled()){
			macOSXPermissionsTarget.setText(getInstaller().getPkcs12Certificate());
		}
		if (iconPanel2.isEnabled()){
			iconPanel2.setText(getInstaller().getKeystorePassword());
		}
		if (developerUsernameTextBox.isEnabled()){
			developerUsernameTextBox.setText(getInstaller().getDeveloperUsername());
		}
		if (developerAppPasswordTextBox.isEnabled()){
			developerAppPasswordTextBox.setText(getInstaller().getDeveloperAppPassword());
		}
		if (notarizationTimeoutTextBox.isEnabled()){
			notarizationTimeoutTextBox.setText(getInstaller().getNotaizationResponseTimeout());
		}
		// With old-style installers the signing box cannot be toggled, but its selection stays as
		// stored.
		certClearField.setEnabled(!getInstaller().isOldStyleInstallersEnabled());
		// Once signing is selected, notarization is enabled here whether or not it is itself
		// selected. This overrides the rule applied above.
		if (certClearField.isSelected()){
			browseButton1.setEnabled(certClearField.isSelected());
			macOSXPermissionsTarget.setEnabled(certClearField.isSelected());
			macOSXPermissionsTarget.setEditable(certClearField.isSelected()); 
			iconPanel2.setEnabled(certClearField.isSelected());
			checkBox2.setEnabled(certClearField.isSelected());
			macOSXPermissionsTarget.setText(getInstaller().getPkcs12Certificate());
			iconPanel2.setText(getInstaller().getKeystorePassword());
			}
		// These run regardless of signing state, so disabled fields still show the stored values.
		iconPanel2.setText(getInstaller().getKeystorePassword());
		macOSXPermissionsTarget.setText(getInstaller().getPkcs12Certificate());
		developerUsernameTextBox.setText(getInstaller().getDeveloperUsername());
		developerAppPasswordTextBox.setText(getInstaller().getDeveloperAppPassword());
		notarizationTimeoutTextBox.setText(getInstaller().getNotaizationResponseTimeout());


		// Holds the raw UI mode keys. AWT and Swing together add "GUI" only once.
		Vector vuis = new Vector();
		if (getInstaller().getSupportsAWTUI() || getInstaller().getSupportsSwingUI())
		{
			vuis.add("GUI");
		}
		if (getInstaller().getSupportsSilentUI())
		{
			vuis.add("Silent");
		}

		// Display names come from TPanelLF.getUIModeName. The stored default is reselected only if
		// it is still among the supported modes.
		if(                  (checkA != null) && !vuis.isEmpty())
		{
			checkA.setEnabled(true);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(true);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXInstallerUIMode();
			checkA.removeAllItems();
			for (int i = 0; i < vuis.size(); i++)
			{
				String nuevo = TPanelLF.getUIModeName((String) vuis.get(i));
				checkA.addItem(nuevo);
			}
			if (vuis.contains(old))
			{
				checkA.selectItem(TPanelLF.getUIModeName(old));

			}
			else
			{
				checkA.setSelectedItem(vuis.get(0));
			}
		} else if (MirebexSettings.isEnabled(MirebexSettings.DESIGNER_OPTION)) {
			checkA.setEnabled(false);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(false);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXInstallerUIMode();
			checkA.removeAllItems();
			checkA.addItem(TPanelLF.getUIModeName(old));

		}
		// This must run after the installer combo, because it prepends an entry to vuis that the
		// installer list must not contain.
		if(                  (checkB != null) && !vuis.isEmpty())
		{
			checkB.setEnabled(true);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(true);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXUninstallerUIMode();
			// After this insert, vuis.get(0) is "SAME_AS_INSTALLER", so a fallback selection lands
			// on it.
			vuis.add(0, "SAME_AS_INSTALLER");
			checkB.removeAllItems();
			for (int i = 0; i < vuis.size(); i++)
			{
				String nuevo = TPanelLF.getUIModeName((String) vuis.get(i));
				checkB.addItem(nuevo);
			}
			if (vuis.contains(old))
			{
				checkB.selectItem(TPanelLF.getUIModeName(old));
			}
			else
			{
				// An unsupported stored mode is still added as an extra item, so the previous
				// value stays visible.
				checkB.addItem(TPanelLF.getUIModeName(old));
				checkB.setSelectedItem(vuis.get(0));
			}
		} else if (MirebexSettings.isEnabled(MirebexSettings.DESIGNER_OPTION)) {
			checkB.setEnabled(false);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(false);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXUninstallerUIMode();
			// Here vuis is empty, so the list holds only "SAME_AS_INSTALLER".
			vuis.add(0, "SAME_AS_INSTALLER");
			checkB.removeAllItems();
			for (int i = 0; i < vuis.size(); i++)
			{
				String nuevo = TPanelLF.getUIModeName((String) vuis.get(i));
				checkB.addItem(nuevo);
			}
			if (vuis.contains(old))
			{
				checkB.selectItem(TPanelLF.getUIModeName(old));
			}
			else
			{
				checkB.setSelectedItem(vuis.get(0));
			}
		}

		// This runs last, so dependents see the final state of every control.
		refreshDependents();
	}

	private void refreshDependents()
	{
		initializer.refresh();
	}

	/**
	 * This adds listeners for text fields that need it.
	 */
	private void createTextListener()
	{
		// Each branch pushes the field's text into the named property with a null old value, then
		// calls refreshState. The three if-chains are independent, so one event is checked against
		// all of them.
		textListener = new MirebexTextActionListener()
		{
			@Override
			public void textActionPerformed(MirebexTextActionEvent event) {
				Component source = (Component) event.getSource();

				if (source == getI5OsField(TPlatformsPropertySheet.this))
				{
					// Two different owners both receive "macXMagicFolderPath". The field that
					// fired decides which owner gets it.
					TPlatformsPropertySheet.this.propertyChange(getMacXFolderOwner(), "macXMagicFolderPath", null, getI5OsField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getMacXFolderAltField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getMacXFolderAltOwner(), "macXMagicFolderPath", null, getMacXFolderAltField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == getAuthenticationField(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "pkcs12Certificate", null, getAuthenticationField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == getKeystorePasswordField(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "keystorePassword", null, getKeystorePasswordField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == getDeveloperUsernameField(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "developerUsername", null, getDeveloperUsernameField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == getDeveloperAppPasswordField(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "developerAppPassword", null, getDeveloperAppPasswordField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == getNotarizationTimeoutField(TPlatformsPropertySheet.this)) {
					// The property name must match the accessor spelling
					// getNotaizationResponseTimeout, or the change will not reach it.
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "notaizationResponseTimeout", null, getNotarizationTimeoutField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getUnixAuthErrField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller() , "unixAuthenticationErrMessage", null , getUnixAuthErrField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getEstimatedSizeField(TPlatformsPropertySheet.this))
				{
					// Only this value is trimmed before it is stored.
					String nue = getEstimatedSizeField(TPlatformsPropertySheet.this).getText().trim();
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller() , "estimatedSize", null, nue);
					refreshState(TPlatformsPropertySheet.this);
				}

				if (source == getAliasFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getMacXFolderOwner(), "solarisMagicFolderPath", null, getAliasFolderField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getAliasFolderAltField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getMacXFolderAltOwner(), "solarisMagicFolderPath", null, getAliasFolderAltField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}

				// This is fetched for every text event and written back at the end, even when the
				// event came from a non-Windows field.
				WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
				if (source == getWin32Field(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getMacXFolderOwner(), "win32MagicFolderPath", null , getWin32Field(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getWin32AltField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getMacXFolderAltOwner(), "win32MagicFolderPath", null, getWin32AltField(TPlatformsPropertySheet.this).getText()) ;
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == getCertFileField(TPlatformsPropertySheet.this)) {
					// A leading "*" means the certificate comes from the certificate store.
					if (getCertFileField(TPlatformsPropertySheet.this).getText().trim().startsWith("*"))
					{
						// This branch never clears the flag. Once it is set, later text without
						// "*" is still stored as a thumbprint.
						winCodeSign.setSigningFromCertStore(true);
					}

					if (winCodeSign.getSigningFromCertStore())
					{
						// The full field text is stored as the thumbprint, including the leading
						// "*".
						winCodeSign.setCertThumbPrint(getCertFileField(TPlatformsPropertySheet.this).getText());
					}
					else
					{
						winCodeSign.setCertificationFileLoc(getCertFileField(TPlatformsPropertySheet.this).getText());
					}
				} else if (source == getTimestampServerField(TPlatformsPropertySheet.this)) {
					winCodeSign.setTimestampServer(getTimestampServerField(TPlatformsPropertySheet.this).getText());
				} else if (source == getCertPasswordField(TPlatformsPropertySheet.this)) {
					// The password is stored only in the codec's encoded form, which is derived
					// with the installer.
					winCodeSign.setPassword(MirebexPasswordCodec.encode(getCertPasswordField(TPlatformsPropertySheet.this).getText(), TPlatformsPropertySheet.this.getInstaller()).toString());
				}

				// Writes the code-sign settings back to the installer after every text event.
				TPlatformsPropertySheet.this.getInstaller().setWinCodeSign(winCodeSign);
			}
		};
	}
}
