package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import unnamed.MirebexTextField;
import unnamed.MirebexDropDown;
import unnamed.MirebexLabel;
import unnamed.MirebexChoice;
import unnamed.MirebexCheckBox;
import unnamed.MirebexButton;
import unnamed.MirebexComboBox;
import unnamed.MirebexAlert;
import unnamed.MirebexSelector;

/**
 * Property sheet for per-platform installer settings: UI modes, Windows and macOS code signing,
 * macOS notarization, Unix permissions and authentication, RPM and RAIR options.
 */
public class TPlatformsPropertySheet extends TaskCustomizer {

    // ---------- SIGN enum ----------
    public enum SIGN
    {
        /**
         * These constant names are the accepted stored digest-mode strings, compared
         * case-sensitively against the stored mode. Renaming a constant changes which stored
         * values are recognised.
         */
        sha1, sha256, auto, dual
    }

    // ---------- STORE enum ----------
    public enum STORE
    {
        /**
         * These constant names are the accepted stored certificate-store strings, compared
         * case-sensitively. Renaming a constant changes which stored values are recognised.
         */
        My, Root, CA, Trust
    }

    private Vector certFileItems = new Vector();
    private Vector certSubjectItems = new Vector();
    private Vector certThumbprintItems = new Vector();
    private HashMap editTextControls = new HashMap();
    /**
     * Read once per instance from the resource bundle when the sheet is constructed.
     */
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");

    private MirebexTextField macOSXPermissionsField;
    private MirebexTextField pkcs12CertificateField;
    private MirebexTextField keystorePasswordField;
    private MirebexTextField developerUsernameField;
    private MirebexTextField developerAppPasswordField;
    private MirebexTextField notarizationTimeoutField;
    private MirebexTextField unixAuthenticationField;
    private MirebexDropDown winInstallerModeDropDown;
    private MirebexDropDown winUninstallerModeDropDown;
    private MirebexDropDown winLauncherDropDown;
    private MirebexDropDown winCodeSignDropDown;
    private MirebexDropDown winStoreDropDown;
    private MirebexDropDown winStoreLocationDropDown;
    private MirebexDropDown winThumbprintDropDown;
    private MirebexDropDown winDigestDropDown;
    private MirebexDropDown macInstallerModeDropDown;
    private MirebexDropDown macUninstallerModeDropDown;
    private MirebexDropDown macCodeSignDropDown;
    private MirebexDropDown macNotarizeDropDown;
    private MirebexDropDown unixInstallerModeDropDown;
    private MirebexDropDown unixUninstallerModeDropDown;
    private MirebexDropDown unixAuthenticationDropDown;
    private MirebexDropDown unixRpmDropDown;
    private MirebexDropDown unixUninstallInfoDropDown;
    private MirebexDropDown unixPermissionsDropDown;
    private MirebexDropDown pureJavaFollowDropDown;
    private MirebexDropDown pureJavaInstallerModeDropDown;
    private MirebexDropDown pureJavaUninstallerModeDropDown;
    private MirebexDropDown iSeriesDropDown;
    private MirebexDropDown vmDropDown;
    private MirebexSelector installDirSelector;
    private MirebexLabel installDirLabel;
    private JZGMagicFolderComboBox installDirFolderBox;
    private MirebexSelector shortcutDirSelector;
    private MirebexLabel shortcutDirLabel;
    private MirebexComboBox shortcutDirCombo;
    /**
     * This is static, so one vector is shared by every instance of the sheet.
     */
    private static Vector platformEntries = new Vector();
    private MirebexLabel installerModeLabel;
    private MirebexComboBox installerModeCombo;
    private MirebexLabel uninstallerModeLabel;
    private MirebexComboBox uninstallerModeCombo;
    private MirebexLabel codeSignLabel;
    private MirebexButton codeSignButton;
    private MirebexLabel notarizeLabel;
    private MirebexButton notarizeButton;
    private MirebexLabel ownerLabel;
    private MirebexSelector ownerSelector;
    private MirebexLabel groupLabel;
    private MirebexSelector groupSelector;
    private MirebexLabel otherLabel;
    private MirebexSelector otherSelector;
    private MirebexLabel permissionsLabel;
    private MirebexSelector permissionsSelector;
    private MirebexCheckBox signCheckBox;
    private MirebexLabel authenticationLabel;
    private MirebexSelector authenticationSelector;
    private MirebexLabel unixInstallerModeLabel;
    private MirebexComboBox unixInstallerModeCombo;
    private MirebexLabel unixUninstallerModeLabel;
    private MirebexComboBox unixUninstallerModeCombo;
    private MirebexLabel unixPermissionsLabel;
    private MirebexSelector unixPermissionsSelector;
    private MirebexCheckBox unixPermissionsCheckBox;
    private MirebexChoice ownerReadChoice;
    private MirebexChoice ownerWriteChoice;
    private MirebexChoice ownerExecuteChoice;
    private MirebexChoice groupReadChoice;
    private MirebexChoice groupWriteChoice;
    private MirebexChoice groupExecuteChoice;
    private MirebexChoice otherReadChoice;
    private MirebexButton rpmButton;
    private MirebexButton rpmConfigureButton;
    private MirebexButton uninstallInfoButton;
    private MirebexButton uninstallInfoConfigureButton;
    private MirebexButton authenticationButton;
    private MirebexButton permissionsButton;
    private MirebexButton ownerButton;
    private MirebexButton groupButton;
    private MirebexButton folderButton;
    private MirebexLabel unixFolderLabel;
    private JZGMagicFolderComboBox unixFolderBox;
    private MirebexChoice unixFolderChoice;
    private MirebexSelector pureJavaSelector;
    private MirebexLabel pureJavaLabel;
    private JZGMagicFolderComboBox pureJavaFolderBox;
    private MirebexChoice pureJavaChoice;
    private MirebexSelector pureJavaModeSelector;
    private MirebexLabel osxInstallerModeLabel;
    private MirebexComboBox osxInstallerModeCombo;
    private MirebexLabel osxUninstallerModeLabel;
    private MirebexComboBox osxUninstallerModeCombo;
    private MirebexComboBox iSeriesCombo;

    // ---------- listener ----------
    private ActionListener actionListener;

    // Builds the listener that applies changes made in the platform controls
    private void initListeners()
    {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Events are dropped when ignoreEvent reports true for this sheet. In that case
                // nothing is stored and nothing is refreshed.
                if (ignoreEvent(TPlatformsPropertySheet.this)) return;
                Installer installer = getController();
                // This can be null until the RAIR dropdown branch creates and registers a spec.
                RAIRSpec rairSpec = installer.getRAIRSpec();

                // Controls are matched by identity, using == on the event source rather than
                // equals.
                Component source = (Component) e.getSource();
                BuildSettings buildSettings = (BuildSettings) getController().getBuildSettings();

                // The selected index itself is stored as the 64-bit launch setting, so the item
                // order in this combo defines the stored values. The save-dirty flag is set
                // directly because this setting does not go through propertyChange.
                if (source == comboA_64bitLaunch(TPlatformsPropertySheet.this)) {
                    getController().setLauncher64BitLaunchSetting(comboA_64bitLaunch(TPlatformsPropertySheet.this).getSelectedIndex());
                    getController().setSaveDirty(true);
                } else if (source == choice_AuthorizationMacos(TPlatformsPropertySheet.this)) {
                    // With no selected item the UI mode is left unchanged, but winSetup and the
                    // refresh still run.
                    if (choice_AuthorizationMacos(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) choice_AuthorizationMacos(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultWinInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    winSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == comboA_AuthorizationMacos(TPlatformsPropertySheet.this)) {
                    if (comboA_AuthorizationMacos(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) comboA_AuthorizationMacos(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultWinUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    winSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == listG_Authenticode(TPlatformsPropertySheet.this)) {
                    WindowsCodeSign winCodeSign = getController().getWinCodeSign();
                    applyFlag(TPlatformsPropertySheet.this, winCodeSign.getSigningFromCertStore());
                    editN(TPlatformsPropertySheet.this).setText(winCodeSign.getPfxFile());
                    editN(TPlatformsPropertySheet.this).setCaretPosition(0);
                    parseCertThumbPrint(TPlatformsPropertySheet.this, winCodeSign.getCertThumbPrint());
                    // valid1, valid2 and valid3 are 1/0 flags. Each says whether the stored text
                    // exactly matches an accepted value, and the match is case-sensitive. For
                    // example, "My" passes but "my" does not, so a stored "my" leaves the store
                    // dropdown with no selection.
                    int valid1 = getArchText(TPlatformsPropertySheet.this).equals(STORE.My.toString()) ||
                            getArchText(TPlatformsPropertySheet.this).equals(STORE.CA.toString()) ||
                            getArchText(TPlatformsPropertySheet.this).equals(STORE.Trust.toString()) ||
                            getArchText(TPlatformsPropertySheet.this).equals(STORE.Root.toString()) ? 1 : 0;
                    int valid2 = getVendorText(TPlatformsPropertySheet.this).equals("Machine") || getVendorText(TPlatformsPropertySheet.this).equals("User") ? 1 : 0;
                    int valid3 = getDefaultMode(TPlatformsPropertySheet.this).equals(SIGN.auto.toString()) ||
                            getDefaultMode(TPlatformsPropertySheet.this).equals(SIGN.dual.toString()) ||
                            getDefaultMode(TPlatformsPropertySheet.this).equals(SIGN.sha1.toString()) ||
                            getDefaultMode(TPlatformsPropertySheet.this).equals(SIGN.sha256.toString()) ? 1 : 0;
                    if (getArchText(TPlatformsPropertySheet.this).length() != 0 && valid1 != 0) {
                        choice_vendor(TPlatformsPropertySheet.this).selectItem(toStoreLabel(TPlatformsPropertySheet.this, getArchText(TPlatformsPropertySheet.this)));
                    } else {
                        choice_vendor(TPlatformsPropertySheet.this).setSelectedIndex(-1);
                    }
                    if (getVendorText(TPlatformsPropertySheet.this).length() != 0 && valid2 != 0) {
                        choice_OS(TPlatformsPropertySheet.this).selectItem(getVendorText(TPlatformsPropertySheet.this));
                    } else {
                        choice_OS(TPlatformsPropertySheet.this).setSelectedIndex(-1);
                    }
                    // The version text has no validity check. Any non-empty value is passed to
                    // selectItem as it stands.
                    if (getOsText(TPlatformsPropertySheet.this).length() == 0) {
                        choice_Version(TPlatformsPropertySheet.this).setSelectedIndex(-1);
                    } else {
                        choice_Version(TPlatformsPropertySheet.this).selectItem(getOsText(TPlatformsPropertySheet.this));
                    }
                    // An unrecognised or empty digest mode falls back to the first algorithm item
                    // (index 0). An unrecognised store or location instead clears its dropdown to
                    // -1.
                    if (getDefaultMode(TPlatformsPropertySheet.this).length() != 0 && valid3 != 0) {
                        choice_Algo(TPlatformsPropertySheet.this).selectItem(toSignLabel(TPlatformsPropertySheet.this, getDefaultMode(TPlatformsPropertySheet.this)));
                    } else {
                        choice_Algo(TPlatformsPropertySheet.this).setSelectedIndex(0);
                    }
                    // The dialog is shown only after every dialog control has been loaded from
                    // winCodeSign.
                    getTreeOwner(TPlatformsPropertySheet.this).setVisible(true);
                } else if (source == panel_generateCertificates(TPlatformsPropertySheet.this)) {
                    WindowsCodeSign winCodeSign = getController().getWinCodeSign();
                    // The cert-store flag is saved before the branch, so it is stored even when
                    // signing from a file. In the file branch the same editN text is written to
                    // both the certification file location and the PFX file.
                    winCodeSign.setSigningFromCertStore(checkB_SignFromCertStore(TPlatformsPropertySheet.this).isSelected());
                    if (checkA_SignFromFile(TPlatformsPropertySheet.this).isSelected()) {
                        certFileField(TPlatformsPropertySheet.this).setText(editN(TPlatformsPropertySheet.this).getText());
                        certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
                        winCodeSign.setCertificationFileLoc(certFileField(TPlatformsPropertySheet.this).getText());
                        winCodeSign.setPfxFile(editN(TPlatformsPropertySheet.this).getText());
                        certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
                    } else {
                        // A dropdown with nothing selected leaves the text stored earlier
                        // unchanged rather than clearing it. Saving with blank dropdowns keeps the
                        // old store, location, algorithm and version.
                        if (choice_vendor(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            // Loading shows the stored store text through toStoreLabel, and saving
                            // passes the chosen label through resolveOs. The two must stay
                            // consistent or a stored value will not reselect on the next open.
                            setArchText(TPlatformsPropertySheet.this, resolveOs(TPlatformsPropertySheet.this, choice_vendor(TPlatformsPropertySheet.this).getSelectedItem().toString()));
                        }
                        if (choice_OS(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            setVendorText(TPlatformsPropertySheet.this, choice_OS(TPlatformsPropertySheet.this).getSelectedItem().toString());
                        }
                        if (choice_Algo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            setDefaultMode(TPlatformsPropertySheet.this, resolveLabel(TPlatformsPropertySheet.this, choice_Algo(TPlatformsPropertySheet.this).getSelectedItem().toString()));
                        }
                        String temp = "";
                        if (choice_Version(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            setOsText(TPlatformsPropertySheet.this, choice_Version(TPlatformsPropertySheet.this).getSelectedItem().toString());
                            setNameText(TPlatformsPropertySheet.this, getVersionText(TPlatformsPropertySheet.this));
                        }
                        // The thumbprint and the texts set above are stored first. The certificate
                        // location is then rebuilt and written to both the field and winCodeSign,
                        // so the two always hold the same string.
                        winCodeSign.setCertThumbPrint(refreshChecks(TPlatformsPropertySheet.this));
                        String certLoc = buildCertificateLocation(TPlatformsPropertySheet.this);
                        certFileField(TPlatformsPropertySheet.this).setText(certLoc);
                        certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
                        winCodeSign.setCertificationFileLoc(certLoc);
                    }
                    // The edited code-sign settings are written back to the controller before the
                    // dialog is disposed.
                    getController().setWinCodeSign(winCodeSign);
                    getTreeOwner(TPlatformsPropertySheet.this).dispose();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == panelM_Cancel(TPlatformsPropertySheet.this)) {
                    // Cancel only closes the dialog and writes nothing back. The next open reloads
                    // every dialog control from winCodeSign.
                    getTreeOwner(TPlatformsPropertySheet.this).dispose();
                } else if (source == buttonD(TPlatformsPropertySheet.this)) {
                    String url = describeHelper(TPlatformsPropertySheet.this);
                    editN(TPlatformsPropertySheet.this).setText(url);
                    editN(TPlatformsPropertySheet.this).setCaretPosition(0);
                    // The field text is set even when describeHelper returns null. Path handling
                    // happens only for a non-null result.
                    if (url != null) {
                        ZGPathManager.getInstance().createPathBasedOnAccessPath(url);
                    }
                } else if (source == buttonA_Ok(TPlatformsPropertySheet.this)) {
                    showCertificateStore(TPlatformsPropertySheet.this);
                } else if (source == checkA_SignFromFile(TPlatformsPropertySheet.this)) {
                    // The two checkboxes drive applyFlag with opposite values: false for signing
                    // from a file and true for signing from the certificate store.
                    applyFlag(TPlatformsPropertySheet.this, false);
                } else if (source == checkB_SignFromCertStore(TPlatformsPropertySheet.this)) {
                    applyFlag(TPlatformsPropertySheet.this, true);
                }

                // This chain is separate from the one above, so every source is tested against
                // both. Any branch here runs together with the final refresh at the end.
                if (source == macOwnerReadBox(TPlatformsPropertySheet.this) ||
                        source == macOwnerWriteBox(TPlatformsPropertySheet.this) ||
                        source == macOwnerExecuteBox(TPlatformsPropertySheet.this) ||
                        source == macGroupReadBox(TPlatformsPropertySheet.this) ||
                        source == macGroupWriteBox(TPlatformsPropertySheet.this) ||
                        source == macGroupExecuteBox(TPlatformsPropertySheet.this) ||
                        source == macOtherReadBox(TPlatformsPropertySheet.this) ||
                        source == macOtherWriteBox(TPlatformsPropertySheet.this) ||
                        source == macOtherExecuteBox(TPlatformsPropertySheet.this)) {
                    // Every toggle recollects all nine macOS permission boxes, so the stored value
                    // always reflects the full set, not just the box that changed.
                    propertyChange(checkA_MacOSXPermissions(TPlatformsPropertySheet.this), "macOSXPermissions", null, collectMacOSXPermissions(TPlatformsPropertySheet.this));
                    macOSXSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == codeSignMacOSX(TPlatformsPropertySheet.this)) {
                    propertyChange(getController(), "codeSignOnMacEnabled", null, new Boolean(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected()));
                    pnlCodeSign(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    keystorePasswordInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    keystorePasswordInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    codeSignMacOSXPermissions(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    // The certificate and keystore password fields are reloaded from the
                    // controller on each toggle, so they show the stored values.
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setText(getController().getPkcs12Certificate());
                    keystorePasswordInput(TPlatformsPropertySheet.this).setText(getController().getKeystorePassword());
                    // The notarization inputs are re-enabled here only when notarization is
                    // already selected. Otherwise they keep whatever state they had.
                    if (codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected()) {
                        developerUsernameInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        developerUsernameInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        developerAppPasswordInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        developerAppPasswordInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        notarizationTimeoutInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        notarizationTimeoutInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    }
                    // Turning code signing off also clears notarization and stores
                    // notarizeOnMacEnabled as false. As a result, notarization can never stay
                    // enabled without code signing.
                    if (!codeSignMacOSX(TPlatformsPropertySheet.this).isSelected()) {
                        codeSignMacOSXPermissions(TPlatformsPropertySheet.this).setSelected(false);
                        propertyChange(getController(), "notarizeOnMacEnabled", null, new Boolean(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected()));
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == codeSignMacOSXPermissions(TPlatformsPropertySheet.this)) {
                    propertyChange(getController(), "notarizeOnMacEnabled", null, new Boolean(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected()));
                    developerUsernameInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected());
                    developerUsernameInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected());
                    developerAppPasswordInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected());
                    developerAppPasswordInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected());
                    notarizationTimeoutInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected());
                    notarizationTimeoutInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSXPermissions(TPlatformsPropertySheet.this).isSelected());
                    // The developer and timeout fields are reloaded from the controller whether
                    // notarization was turned on or off.
                    developerUsernameInput(TPlatformsPropertySheet.this).setText(getController().getDeveloperUsername());
                    developerAppPasswordInput(TPlatformsPropertySheet.this).setText(getController().getDeveloperAppPassword());
                    notarizationTimeoutInput(TPlatformsPropertySheet.this).setText(getController().getNotaizationResponseTimeout());
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pnlCodeSign(TPlatformsPropertySheet.this)) {
                    String certPath = translatePair(TPlatformsPropertySheet.this, IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.FileChooser.title"), ".p12");
                    // The chosen path is passed through the path manager before being shown. The
                    // stored pkcs12Certificate is the field text, not the raw chooser result.
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(certPath));
                    propertyChange(getController(), "pkcs12Certificate", null, pkcs12CertificateInput(TPlatformsPropertySheet.this).getText());
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == comboA_MacOSXGUIPermissions(TPlatformsPropertySheet.this)) {
                    if (comboA_MacOSXGUIPermissions(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) comboA_MacOSXGUIPermissions(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultUnixInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                        // With a selection this refreshes once here, again after unixSetup, and
                        // again at the end of the listener.
                        refreshPanels(TPlatformsPropertySheet.this);
                    }
                    unixSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == comboA_AllowterMacOSXGUIPermissions(TPlatformsPropertySheet.this)) {
                    if (comboA_AllowterMacOSXGUIPermissions(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) comboA_AllowterMacOSXGUIPermissions(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultUnixUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    unixSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == unixOwnerReadBox(TPlatformsPropertySheet.this) ||
                        source == unixOwnerWriteBox(TPlatformsPropertySheet.this) ||
                        source == unixOwnerExecuteBox(TPlatformsPropertySheet.this) ||
                        source == unixGroupReadBox(TPlatformsPropertySheet.this) ||
                        source == unixGroupWriteBox(TPlatformsPropertySheet.this) ||
                        source == unixGroupExecuteBox(TPlatformsPropertySheet.this) ||
                        source == unixOtherReadBox(TPlatformsPropertySheet.this) ||
                        source == unixOtherWriteBox(TPlatformsPropertySheet.this) ||
                        source == unixOtherExecuteBox(TPlatformsPropertySheet.this)
                    ) {
                    // As with the macOS boxes, any one toggle stores permissions collected from
                    // all nine Unix boxes.
                    propertyChange(dashboard_editor_panel(TPlatformsPropertySheet.this), "unixPermissions", null, collectUnixPermissions(TPlatformsPropertySheet.this));
                    unixSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == rpmEnabledChoice(TPlatformsPropertySheet.this)) {
                    RPMSpec rpm = installer.getRPMSpec();
                    if (rpm == null) {
                        rpm = new RPMSpec();
                        rpm.setInstaller(installer);
                        rpm.setName(installer.getInstallerInfoData().getProductName());
                        String version = installer.getInstallerInfoData().getProductVersionMajor() + "." +
                                installer.getInstallerInfoData().getProductVersionMinor() + "." +
                                installer.getInstallerInfoData().getProductVersionRevision() + "." +
                                installer.getInstallerInfoData().getProductVersionSubRevision();
                        rpm.setVersion(version);
                        rpm.setRelease(version);
                        rpm.setDescription(installer.getInstallerInfoData().getProductDescription());
                        rpm.setSummary(IAResourceBundle.getValue("Designer.Customizer.TSolaris.none"));
                        rpm.setCopyright(installer.getInstallerInfoData().getCopyright());
                        rpm.setLicense(installer.getInstallerInfoData().getLicense());
                        rpm.setUrl(installer.getInstallerInfoData().getVendorURL());
                        rpm.setDistribution(IAResourceBundle.getValue("Designer.Customizer.TSolaris.none"));
                        rpm.setVendor(installer.getInstallerInfoData().getVendorName());
                        rpm.setGroup(IAResourceBundle.getValue("Designer.Customizer.TSolaris.applications/System"));
                        installer.setRPMSpec(rpm);
                    }
                    // Index 0 enables the spec and index 1 disables it. Any other index, such as
                    // -1 with nothing selected, changes neither. The spec is still created in that
                    // case.
                    int rpmChoice = rpmEnabledChoice(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (rpmChoice == 0) {
                        propertyChange(rpm, "enabled", null, new Boolean(true));
                        panel_AbsoluteUninstall(TPlatformsPropertySheet.this).setEnabled(true);
                    } else if (rpmChoice == 1) {
                        propertyChange(rpm, "enabled", null, new Boolean(false));
                        panel_AbsoluteUninstall(TPlatformsPropertySheet.this).setEnabled(false);
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == panel_AbsoluteUninstall(TPlatformsPropertySheet.this)) {
                    rpmSpecEditor(TPlatformsPropertySheet.this).setInstaller(getController());
                    rpmSpecDialog(TPlatformsPropertySheet.this).setVisible(true);
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == listK_Windows_displayUninstallerInformation(TPlatformsPropertySheet.this)) {
                    // Index 0 of this dropdown counts as the checkbox being on.
                    uninstButton_32(TPlatformsPropertySheet.this).enableCheckboxToggled(listK_Windows_displayUninstallerInformation(TPlatformsPropertySheet.this).getSelectedIndex() == 0);
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pnlX(TPlatformsPropertySheet.this)) {
                    uninstButton_32(TPlatformsPropertySheet.this).configureButtonPressed();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == checkC(TPlatformsPropertySheet.this)) {
                    // Index 0 turns Unix authentication on and index 1 turns it off. Any other
                    // index leaves the setting and the button state unchanged.
                    int authChoice = checkC(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (authChoice == 0) {
                        propertyChange(getController(), "unixAuthentication", null, true);
                        panel_ConfigurationSolaris(TPlatformsPropertySheet.this).setEnabled(true);
                    } else if (authChoice == 1) {
                        propertyChange(getController(), "unixAuthentication", null, false);
                        panel_ConfigurationSolaris(TPlatformsPropertySheet.this).setEnabled(false);
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == panel_AbsoluteUninstaller(TPlatformsPropertySheet.this)) {
                    // The warning appears when the box has just been cleared, before the controls
                    // below are disabled. Alert level 0 is passed as it stands.
                    if (!panel_AbsoluteUninstaller(TPlatformsPropertySheet.this).isSelected()) {
                        MirebexAlert confirmWarning = new MirebexAlert(IAResourceBundle.getValue("Designer.Customizer.warning"), IAResourceBundle.getValue("Designer.Customizer.EnablePermissions.Warning"));
                        confirmWarning.setAlertLevel(0);
                        confirmWarning.show();
                    }
                    Component[] permissionControls = {unixOwnerWriteBox(TPlatformsPropertySheet.this),
                            unixGroupReadBox(TPlatformsPropertySheet.this),
                            unixGroupWriteBox(TPlatformsPropertySheet.this),
                            unixGroupExecuteBox(TPlatformsPropertySheet.this),
                            unixOtherReadBox(TPlatformsPropertySheet.this),
                            unixOtherWriteBox(TPlatformsPropertySheet.this),
                            unixOtherExecuteBox(TPlatformsPropertySheet.this),
                            unixUserLabel(TPlatformsPropertySheet.this),
                            unixUserInput(TPlatformsPropertySheet.this),
                            unixGroupLabel(TPlatformsPropertySheet.this),
                            unixGroupInput(TPlatformsPropertySheet.this),
                            unixModeLabel(TPlatformsPropertySheet.this),
                            unixModeInput(TPlatformsPropertySheet.this)};
                    // Each listed control is enabled exactly when the checkbox is selected.
                    for (int i = 0; i < permissionControls.length; i++) {
                        permissionControls[i].setEnabled(panel_AbsoluteUninstaller(TPlatformsPropertySheet.this).isSelected());
                    }
                    // The stored value is the inverse of the checkbox. A selected box writes
                    // disableUnixPermissions as false, with the checkbox state passed as the old
                    // value.
                    propertyChange(getDashboardPanel(TPlatformsPropertySheet.this), "disableUnixPermissions", new Boolean(panel_AbsoluteUninstaller(TPlatformsPropertySheet.this).isSelected()), new Boolean(!panel_AbsoluteUninstaller(TPlatformsPropertySheet.this).isSelected()));
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pureJavaMode_Checkbox(TPlatformsPropertySheet.this)) {
                    // Index 0 means follow the platform UI mode. Any other index, including -1,
                    // stores false, unlike the RPM and authentication choices, which ignore
                    // unknown indexes.
                    if (pureJavaMode_Checkbox(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        propertyChange(getController().getRuntimeUIMode(), "pureJavaFollowsPlatformUIMode", null, new Boolean(true));
                    } else {
                        propertyChange(getController().getRuntimeUIMode(), "pureJavaFollowsPlatformUIMode", null, new Boolean(false));
                    }
                    pureJavasetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == installerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (installerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) installerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultPureJavaInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    pureJavasetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == panelS_InstallerOptions(TPlatformsPropertySheet.this)) {
                    if (panelS_InstallerOptions(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) panelS_InstallerOptions(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultPureJavaUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    pureJavasetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == rairEnabledChoice(TPlatformsPropertySheet.this)) {
                    // The RAIR spec is created and registered as both a visual and an install
                    // child only once, when none exists. setInstaller runs on every toggle, for a
                    // new or an existing spec.
                    if (rairSpec == null) {
                        rairSpec = new RAIRSpec();
                        installer.setRAIRSpec(rairSpec);
                        installer.addVisualChild(rairSpec);
                        installer.addInstallChild(rairSpec);
                        rairSpec.setShouldUninstall(true);
                    }
                    rairSpec.setInstaller(installer);
                    // Index 0 enables the spec. Every other index, including -1, disables it.
                    if (rairEnabledChoice(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        propertyChange(rairSpec, "enabled", null, new Boolean(true));
                    } else {
                        propertyChange(rairSpec, "enabled", null, new Boolean(false));
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == osxInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (osxInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) osxInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultOSXInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    macOSXSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == osxUninstallerUIModeCombo(TPlatformsPropertySheet.this)
                        && osxUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                    String item = (String) osxUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                    propertyChange(getController().getRuntimeUIMode(), "defaultOSXUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                }

                // This refresh runs for every event that is not ignored, so most branches refresh
                // the panels at least twice.
                refreshPanels(TPlatformsPropertySheet.this);
            }
        };
    }
}
