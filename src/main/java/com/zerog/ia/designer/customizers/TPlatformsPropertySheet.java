package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import unnamed.ButtonStyle;
import unnamed.FieldChangeListener;
import unnamed.Features;
import unnamed.FileSelectionBox;
import unnamed.GridBagHelper;
import unnamed.GridBagPanel;
import unnamed.PropertyButton;
import unnamed.PropertyCategory;
import unnamed.PropertyCheckBox;
import unnamed.PropertyComboBox;
import unnamed.PropertyDialog;
import unnamed.PropertyLabel;
import unnamed.PropertyRow;
import unnamed.PropertyTable;
import unnamed.PropertyTextField;

/**
 * Designer page for the per-platform settings. createUI builds every row panel, then the
 * PropertyTable that holds them; rows that do not apply on the current designer host are shown
 * disabled rather than left out.
 */
public class TPlatformsPropertySheet extends TaskCustomizer {

    private Vector certFileItems = new Vector();
    private Vector pendingColumns = new Vector();
    private Vector pendingCertNames = new Vector();
    private Vector choiceOptions = new Vector();
    private HashMap optionLabelMap = new HashMap();
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private PropertyTable initializer;
    private PropertyCategory dashboardHelper;
    private PropertyCategory toggleA2;
    private PropertyCategory i5OsNode;
    private PropertyCategory macXFolderOwner;
    private PropertyCategory macXFolderAltField;
    private PropertyCategory macXFolderAltOwner;
    private PropertyCategory authenticationNode;
    private PropertyCategory keystorePasswordField;
    private PropertyCategory developerUsernameField;
    private PropertyCategory developerAppPasswordField;
    private PropertyCategory notarizationTimeoutField;
    private PropertyCategory toggleA12;
    private PropertyRow dataField1;
    private PropertyRow aliasFolderNode;
    private PropertyRow dataField3;
    private PropertyRow dataField4;
    private PropertyRow alwaysShowGuiNode;
    private PropertyRow dataField6;
    private PropertyRow certPasswordField;
    private PropertyRow dataField8;
    private PropertyRow dataField9;
    private PropertyRow dataField10;
    private PropertyRow dataField11;
    private PropertyRow certStoreBrowseButton;
    private PropertyRow certStoreCheckbox;
    private PropertyRow aixRegistryNode;
    private PropertyRow archField;
    private PropertyRow certScopeField;
    private PropertyRow dataField17;
    private PropertyRow certStoreCombo;
    private PropertyRow certStoreLabel;
    private PropertyRow certScopeCombo;
    private PropertyRow dataField21;
    private PropertyRow dataField22;
    private PropertyRow dataField23;
    private PropertyRow dataField24;
    private PropertyRow certificateDialog;
    private PropertyRow certDialogOkButton;
    private PropertyRow certStoreRadio;
    private PropertyRow dataField28;
    private PropertyRow certAlgorithmCombo;
    private PropertyRow dataField30;
    private PropertyRow backgroundPanel;
    private PropertyRow dataField32;
    private PropertyRow dataField33;
    private PropertyRow certFileBrowseButton;
    private PropertyRow dataField35;
    private PropertyRow dataField36;
    private GridBagPanel macInstallFolderPanel;
    private JZGMagicFolderComboBox archCombo;
    private PropertyLabel certLabel;
    private PropertyTextField certTextField;
    private GridBagPanel aliasFolderPanel;
    private JZGMagicFolderComboBox aliasFolderCombo;
    private PropertyTextField aliasFolderField;
    private GridBagPanel certThumbprintField;
    private PropertyComboBox comboBox1;
    private static Vector javaVmList = new Vector();
    private GridBagPanel headerLabel;
    private PropertyComboBox authMacOSXChoice;
    private GridBagPanel alwaysShowGuiPanel;
    private PropertyComboBox authMacOSXGuiChoice;
    private GridBagPanel certClearButton;
    private PropertyCheckBox certClearField;
    private GridBagPanel notarizePanel;
    private PropertyCheckBox checkBox2;
    private GridBagPanel caption;
    private PropertyTextField developerUsernameTextBox;
    private GridBagPanel developerAppPasswordPanel;
    private PropertyTextField developerAppPasswordTextBox;
    private GridBagPanel notarizationTimeoutPanel;
    private PropertyTextField notarizationTimeoutTextBox;
    private GridBagPanel pkcs12FilePanel;
    private PropertyTextField macOSXPermissionsTarget;
    private PropertyButton browseButton1;
    private GridBagPanel iconLabel;
    private PropertyTextField iconPanel2;
    private GridBagPanel iconLabel2;
    private PropertyComboBox checkA;
    private GridBagPanel labelA;
    private PropertyComboBox checkB;
    private GridBagPanel labelB;
    private PropertyTextField panelC;
    private PropertyButton browseButton2;
    private PropertyLabel buttonA;
    private PropertyLabel buttonB;
    private PropertyLabel buttonC;
    private PropertyLabel buttonD;
    private PropertyLabel buttonE;
    private PropertyLabel buttonF;
    private PropertyLabel buttonG;
    private PropertyCheckBox listA;
    private PropertyCheckBox listB;
    private PropertyCheckBox listC;
    private PropertyCheckBox groupReadBox;
    private PropertyCheckBox groupWriteBox;
    private PropertyCheckBox groupExecBox;
    private PropertyCheckBox listG;
    private PropertyCheckBox listH;
    private PropertyCheckBox listI;
    private GridBagPanel labelC;
    private JZGMagicFolderComboBox archCombo2;
    private PropertyLabel buttonH;
    private PropertyTextField panelE;
    private GridBagPanel installFolderPanel;
    private JZGMagicFolderComboBox installFolderCombo;
    private PropertyLabel buttonI;
    private PropertyTextField installFolderField;
    private GridBagPanel jvmBitnessPanel;
    private PropertyComboBox checkC;
    private GridBagPanel labelF;
    private PropertyComboBox checkD;
    private GridBagPanel labelG;
    private PropertyComboBox checkE;
    private GridBagPanel labelH;
    private PropertyComboBox checkF;
    private GridBagPanel certificatePanel;
    private PropertyTextField certificateField;
    private PropertyButton authToggleBox;
    private GridBagPanel authGuiBox;
    private PropertyTextField panelI;
    private GridBagPanel labelK;
    private PropertyTextField defaultDirField;
    private GridBagPanel labelL;
    private PropertyTextField descriptionField;
    private GridBagPanel labelM;
    private JZGMagicFolderComboBox comboA;
    private PropertyLabel label3;
    private PropertyTextField textField10;
    private GridBagPanel rowPanel22;
    private JZGMagicFolderComboBox comboB;
    private PropertyTextField installerSolarisPathField;
    private GridBagPanel rowPanel23;
    private PropertyComboBox checkG;
    private GridBagPanel rowPanel24;
    private PropertyComboBox checkH;
    private GridBagPanel permissionsPanel;
    private PropertyTextField permissionsField;
    private PropertyButton permissionsButton;
    private GridBagPanel requireRootPanel;
    private PropertyComboBox checkI;
    private GridBagPanel rootErrorMessagePanel;
    private PropertyTextField textField12;
    private GridBagPanel secondEnablePanel;
    private PropertyComboBox checkJ;
    private PropertyButton panelL;
    private RPMSpecCustomizer customizer;
    private PropertyDialog optionsDialog;
    public boolean hasErrors = false;
    private GridBagPanel aixRegistryPanel;
    private PropertyComboBox aixEnabledCombo;
    private PropertyButton aixPanel;
    private AIXEntryController aixEntryController;
    private PropertyCheckBox enablePermissionsCheck;
    private PropertyLabel buttonJ;
    private PropertyLabel buttonK;
    private PropertyLabel buttonL;
    private PropertyLabel buttonM;
    private PropertyLabel buttonN;
    private PropertyLabel buttonO;
    private PropertyCheckBox altOwnerReadBox;
    private PropertyCheckBox altOwnerWriteBox;
    private PropertyCheckBox altOwnerExecBox;
    private PropertyCheckBox altGroupReadBox;
    private PropertyCheckBox altGroupWriteBox;
    private PropertyCheckBox altGroupExecBox;
    private PropertyCheckBox altOtherReadBox;
    private PropertyCheckBox altOtherWriteBox;
    private PropertyCheckBox altOtherExecBox;
    private GridBagPanel enableRairPanel;
    private PropertyComboBox checkL;
    private GridBagPanel defaultPureJavaInstallerPanel;
    private PropertyComboBox checkM;
    private GridBagPanel passCombo;
    private PropertyComboBox checkN;
    private GridBagPanel installDirFolderHolder;
    private PropertyComboBox checkO;
    /**
     * Neither flag is changed anywhere in this class.
     */
    private boolean listenersAttached = false;
    private boolean loadingFlag = false;
    private FieldChangeListener certSettings;
    private ActionListener actionListener;
    private ItemListener itemChangeListener;
    private PropertyDialog dialogHelper;
    private FileSelectionBox fileBox;
    private PropertyTextField panelN;
    private PropertyButton browseButton3;
    private FileSelectionBox fileBox2;
    private PropertyLabel buttonP;
    private PropertyComboBox checkP;
    private PropertyLabel label5;
    private PropertyComboBox checkQ;
    private PropertyLabel label6;
    private PropertyComboBox checkR;
    private PropertyLabel label7;
    private PropertyComboBox checkS;
    private PropertyButton browseButton4;
    private PropertyButton browseButton5;
    private PropertyButton browseButton6;
    private final String personalStoreName = "Personal";
    private final String rootStoreName = "Trusted Root Cetification Authorities";
    private final String enterpriseStoreName = "Enterprise Trust";
    private final String intermediateStoreName = "Intermediate Certification Authorities";
    private final String machineStoreLabel = "Machine";
    private final String userStoreLabel = "User";
    private final String thumbprintOptionLabel = "Based on certificate hash";
    private final String sha1Label = "SHA-1";
    private final String sha256Label = "SHA-256";
    private final String dualHashLabel = "Dual (SHA1 & SHA256)";
    private final String underscoreSeparator = "_";
    private ItemListener secondItemHandler;
    private String pendingSigningFile = "";
    private String nameText = "";
    private String archText = "";
    private String pendingStoreName = "";
    private String osText = "";
    private String defaultMode = "auto";
    /**
     * Assigned once in the static block below, after the version list is filled.
     */
    private static final String defaultVersion;

    // Selectable Java VM versions
    static {
        // The list order is the order the versions are offered. The suffixes are kept exactly as
        // written here.
        javaVmList.add("1.7*");
        javaVmList.add("1.7+");
        javaVmList.add("1.8*");
        javaVmList.add("1.8+");
        javaVmList.add("9.0*");
        javaVmList.add("9.0+");
        // new String makes a separate instance from the "1.7+" literal in the list. Compare it
        // with equals, never ==, or it will not match that entry.
        defaultVersion = new String("1.7+");
    }

    public TPlatformsPropertySheet(final ZGTaskButton zgTaskButton, final DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
    }

    @Override
    public void createUI() {
        // The three shared listeners must exist before any row is built. Each row attaches
        // certSettings, actionListener or itemChangeListener when it is created, so building a row
        // first would attach null.
        this.initListeners();
        this.createTextListener();
        this.createItemListener();
        this.createChooserTextPanelPlaceholder();
        this.initMagicFolderPanel();
        this.initFourthCheckPanel();
        this.initFifthComboPanel();
        this.createMacInstallFolderPanel();
        this.initPermissionControls();
        this.initFirstTextPanel();
        this.initChooserTextPanel();
        this.initCodeSignPanel();
        this.initNotarizePanel();
        this.initThirdTextPanel();
        this.initFourthTextPanel();
        this.initFifthTextPanel();
        this.createOsxInstallerUiModePanel();
        this.createOsxUninstallerUiModePanel();
        this.createWinInstallFolderPanel();
        this.createInstallFolderRow();
        this.createJvmBitnessRow();
        this.createExecLevelRow();
        this.createOptionalComboRowB();
        this.createOptionalComboRowA();
        this.createCertificateFileRow();
        this.createSecondaryDirRow();
        this.createDefaultDirRow();
        this.createAdditionalWindowsRows();
        this.createDescriptionRow();
        this.initFolderChooserPanel();
        this.initSecondCheckPanel();
        this.initFirstCheckPanel();
        this.initExtraCheckPanel();
        this.createPermissionsPanel();
        this.initFourthComboPanel();
        this.initFirstComboPanel();
        this.initThirdCheckPanel();
        this.initSecondComboPanel();
        this.initThirdComboPanel();
        this.initSecondTextPanel();
        this.createSecondEnableRow();
        this.createEnableRow();
        // The table is created only after all row panels exist, and it is filled before being
        // added to the layout.
        this.initializer = new PropertyTable();
        this.prepareTableData();
        // The dark theme puts the table flush against the edges. The other theme keeps a 2-pixel
        // margin on the top, left and right only.
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
            // 17 is GridBagConstraints.WEST.
            this.add(this.initializer, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        } else {
            this.add(this.initializer, 0, 0, 1, 1, 1, new Insets(2, 2, 0, 2), 17, 1.0D, 1.0D);
        }
        // Runs last, after the table is already in place.
        this.createFinalPlaceholder();
    }

    /**
     * A free-text row that is editable only when the designer runs on Windows. Its change listener
     * is attached on every platform.
     */
    private void createDefaultDirRow() {
        this.labelK = new GridBagPanel();
        this.defaultDirField = new PropertyTextField();
        this.defaultDirField.setEditable(true);
        this.defaultDirField.addFieldChangeListener(this.certSettings);
        // This branch overrides the setEditable(true) call above, so on other hosts the field ends
        // up disabled and read-only.
        if (!ZGUtil.WIN32) {
            this.defaultDirField.setEnabled(false);
            this.defaultDirField.setEditable(false);
        } else {
            this.defaultDirField.setEnabled(true);
            this.defaultDirField.setEditable(true);
        }

        this.labelK.add(this.defaultDirField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    private void createSecondaryDirRow() {
        this.authGuiBox = new GridBagPanel();
        this.panelI = new PropertyTextField();
        this.panelI.setEditable(true);
        this.panelI.addFieldChangeListener(this.certSettings);
        if (!ZGUtil.WIN32) {
            this.panelI.setEnabled(false);
            this.panelI.setEditable(false);
        } else {
            this.panelI.setEnabled(true);
            this.panelI.setEditable(true);
        }

        this.authGuiBox.add(this.panelI, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * The certificate row holds either a certificate file path or, when signing from the
     * certificate store, a thumbprint. The "..." button and the text field are both off unless the
     * host is Windows.
     */
    private void createCertificateFileRow() {
        this.certificatePanel = new GridBagPanel();
        this.certificateField = new PropertyTextField();
        this.authToggleBox = new PropertyButton("...");
        this.authToggleBox.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        this.authToggleBox.setButtonStyle(ButtonStyle.COMPACT);
        this.authToggleBox.setMargin(new Insets(2, 2, 2, 2));
        this.authToggleBox.addActionListener(this.actionListener);
        this.certificateField.addFieldChangeListener(this.certSettings);
        // The codesign object is fetched at each focus event rather than kept in a field. Each
        // event therefore works on the installer that is current at that moment.
        this.certificateField.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent event) {
                WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
                // While signing from the store, editing shows the thumbprint instead of a file
                // path.
                if (winCodeSign.getSigningFromCertStore()) {
                    TPlatformsPropertySheet.getCertificateField(TPlatformsPropertySheet.this).setText(winCodeSign.getCertThumbPrint());
                }

            }

            public void focusLost(FocusEvent event) {
                WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
                // In store mode, leaving the field copies the thumbprint into both the certificate
                // reference and the certification file location. The file location then holds the
                // thumbprint, not a path.
                if (winCodeSign.getSigningFromCertStore()) {
                    TPlatformsPropertySheet.setCertificateReference(TPlatformsPropertySheet.this, winCodeSign.getCertThumbPrint());
                    winCodeSign.setCertificationFileLoc(TPlatformsPropertySheet.getCertificateReference(TPlatformsPropertySheet.this));
                }

                // After focus is lost the field always shows getCertificationFileLoc, whichever
                // mode is active.
                TPlatformsPropertySheet.getCertificateField(TPlatformsPropertySheet.this).setText(winCodeSign.getCertificationFileLoc());
                // Caret 0 keeps the start of a long path visible.
                TPlatformsPropertySheet.getCertificateField(TPlatformsPropertySheet.this).setCaretPosition(0);
            }
        });
        if (!ZGUtil.WIN32) {
            this.certificateField.setEnabled(false);
            this.certificateField.setEditable(false);
            this.authToggleBox.setEnabled(false);
        } else {
            this.certificateField.setEnabled(true);
            this.certificateField.setEditable(true);
            this.certificateField.setCaretPosition(0);
            this.authToggleBox.setEnabled(true);
        }

        this.certificatePanel.add(this.certificateField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.certificatePanel.add(this.authToggleBox, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0D, 0.0D);
    }

    /**
     * Both fields are reset to null first. When OPTIONAL_ROWS is off, labelH and checkF stay null,
     * so any code that reads them must check for null.
     */
    private void createOptionalComboRowA() {
        this.labelH = null;
        this.checkF = null;
        if (Features.isEnabled(Features.OPTIONAL_ROWS)) {
            this.checkF = new PropertyComboBox();
            this.checkF.addActionListener(this.actionListener);
        }

        if (Features.isEnabled(Features.OPTIONAL_ROWS)) {
            this.labelH = new GridBagPanel();
            this.labelH.add(this.checkF, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        }

    }

    /**
     * Same rule as the row above: labelG and checkE are null when OPTIONAL_ROWS is disabled.
     */
    private void createOptionalComboRowB() {
        this.labelG = null;
        this.checkE = null;
        if (Features.isEnabled(Features.OPTIONAL_ROWS)) {
            this.checkE = new PropertyComboBox();
            this.checkE.addActionListener(this.actionListener);
        }

        if (Features.isEnabled(Features.OPTIONAL_ROWS)) {
            this.labelG = new GridBagPanel();
            this.labelG.add(this.checkE, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        }

    }

    /**
     * The execution-level choices are added in the order invoker, highest, administrator. The item
     * listener sees the selection changes.
     */
    private void createExecLevelRow() {
        this.labelF = new GridBagPanel();
        this.checkD = new PropertyComboBox();
        this.checkD.addItem(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.invokerExecLevel"));
        this.checkD.addItem(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.highestExecLevel"));
        this.checkD.addItem(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.admExecLevel"));
        this.checkD.addItemListener(this.itemChangeListener);
        this.labelF.add(this.checkD, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    private void createDescriptionRow() {
        this.labelL = new GridBagPanel();
        this.descriptionField = new PropertyTextField();
        this.descriptionField.setEditable(true);
        this.descriptionField.setSelectOnFocus(true);
        this.descriptionField.addFieldChangeListener(this.certSettings);
        this.labelL.add(this.descriptionField, 0, 1, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * The choices are positional: 64-bit, 32-bit, 64-bit only, 32-bit only.
     */
    private void createJvmBitnessRow() {
        this.jvmBitnessPanel = new GridBagPanel();
        Vector options = new Vector();
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bit"));
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bit"));
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bitOnly"));
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bitOnly"));
        this.checkC = new PropertyComboBox(options);
        // Not editable, so the selection is always one of the four entries.
        this.checkC.setEditable(false);
        this.checkC.addActionListener(this.actionListener);
        this.jvmBitnessPanel.add(this.checkC, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * The install folder is built as a magic-folder combo, a fixed backslash label, then a
     * free-text subpath, which reads like a Windows path.
     */
    private void createInstallFolderRow() {
        this.installFolderPanel = new GridBagPanel();
        this.installFolderCombo = new JZGMagicFolderComboBox();
        this.buttonI = new PropertyLabel("\\");
        this.installFolderField = new PropertyTextField(20);
        // The backslash is not in this set, so nested sub-folders can be typed. The listed
        // characters are rejected.
        this.installFolderField.setInvalidCharacters("/:*?\"<>|");
        // The mask and the magic-folder ids below are used as given. The order of the
        // addMagicFolder calls is the order the entries are added.
        this.installFolderCombo.setFolderMask(132609);
        this.installFolderCombo.addMagicFolder(MagicFolder.get(158));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(1111));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(1112));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(983));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(998));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(997));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(999));
        this.installFolderCombo.addMagicFolder(MagicFolder.get(981));
        this.installFolderCombo.addItemListener(this.itemChangeListener);
        this.installFolderField.addFieldChangeListener(this.certSettings);
        this.installFolderPanel.add(this.installFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
        this.installFolderPanel.add(this.buttonI, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
        // the shared constraints are read here but not used
        GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
        // A grid width of 0 equals GridBagConstraints.REMAINDER, so the text field takes the rest
        // of the row. With a horizontal weight of 1.0 it absorbs any extra width.
        this.installFolderPanel.add(this.installFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
    }

    /**
     * The yes/no combo and the "..." button both report to the shared actionListener. That
     * listener has to tell them apart by event source.
     */
    private void createEnableRow() {
        this.aixRegistryPanel = new GridBagPanel();
        this.aixEnabledCombo = new PropertyComboBox();
        // Yes is added before no, so a yes choice sits at index 0.
        this.aixEnabledCombo.addItem(this.yesOption);
        this.aixEnabledCombo.addItem(this.noOptionText);
        this.aixEnabledCombo.addActionListener(this.actionListener);
        this.aixPanel = new PropertyButton("...");
        this.aixPanel.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.configure"));
        this.aixPanel.setButtonStyle(ButtonStyle.COMPACT);
        this.aixPanel.setMargin(new Insets(2, 2, 2, 2));
        this.aixPanel.addActionListener(this.actionListener);
        this.aixRegistryPanel.add(this.aixEnabledCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.aixRegistryPanel.add(this.aixPanel, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
    }

    /**
     * Built the same way as the AIX row, with yes at index 0, and it also uses the shared
     * actionListener. Unlike the AIX row, the combo here keeps a 2-pixel gap on its right.
     */
    private void createSecondEnableRow() {
        this.secondEnablePanel = new GridBagPanel();
        this.checkJ = new PropertyComboBox();
        this.checkJ.addItem(this.yesOption);
        this.checkJ.addItem(this.noOptionText);
        this.checkJ.addActionListener(this.actionListener);
        this.panelL = new PropertyButton("...");
        this.panelL.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.configure"));
        this.panelL.setButtonStyle(ButtonStyle.COMPACT);
        this.panelL.setMargin(new Insets(2, 2, 2, 2));
        this.panelL.addActionListener(this.actionListener);
        this.secondEnablePanel.add(this.checkJ, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0D, 1.0D);
        this.secondEnablePanel.add(this.panelL, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
    }

    /**
     * The permissions grid is owner/group/other by read/write/execute, plus an enable box. The row
     * itself shows only a read-only summary field and a "..." button that opens the dialog.
     */
    private void createPermissionsPanel() {
        // An empty label, with no text.
        this.buttonA = new PropertyLabel("");
        this.buttonJ = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        this.buttonK = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        this.buttonL = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        this.buttonM = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        this.buttonN = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        this.buttonO = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));
        this.altOwnerReadBox = new PropertyCheckBox();
        this.altOwnerWriteBox = new PropertyCheckBox();
        // Owner write and owner execute start checked and cannot be cleared, so those two bits are
        // always set. Owner read stays editable.
        this.altOwnerWriteBox.setSelected(true);
        this.altOwnerWriteBox.setEnabled(false);
        this.altOwnerExecBox = new PropertyCheckBox();
        this.altOwnerExecBox.setSelected(true);
        this.altOwnerExecBox.setEnabled(false);
        this.altGroupReadBox = new PropertyCheckBox();
        this.altGroupWriteBox = new PropertyCheckBox();
        this.altGroupExecBox = new PropertyCheckBox();
        this.altOtherReadBox = new PropertyCheckBox();
        this.altOtherWriteBox = new PropertyCheckBox();
        this.altOtherExecBox = new PropertyCheckBox();
        // This is the only control in the grid wired to the shared actionListener. The individual
        // bit boxes have no listener of their own.
        this.enablePermissionsCheck = new PropertyCheckBox(IAResourceBundle.getValue("Designer.Customizer.EnablePermissions"));
        this.enablePermissionsCheck.addActionListener(this.actionListener);
        this.permissionsPanel = new GridBagPanel();
        this.permissionsField = new PropertyTextField();
        // The summary cannot be typed into. It changes only through the dialog.
        this.permissionsField.setEditable(false);
        this.permissionsButton = new PropertyButton("...");
        this.permissionsButton.setToolTipText("View / Edit");
        this.permissionsButton.setButtonStyle(ButtonStyle.COMPACT);
        this.permissionsButton.setMargin(new Insets(2, 2, 2, 2));
        this.permissionsButton.setToolTipText("View / Edit");
        // This button uses its own listener rather than the shared actionListener, so clicks go
        // straight to the dialog without passing through the shared handler.
        this.permissionsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                TPlatformsPropertySheet.showPermissionsDialog(TPlatformsPropertySheet.this);
            }
        });
        this.permissionsPanel.add(this.permissionsField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        // 13 is GridBagConstraints.EAST, so the button sits at the right end with no stretch,
        // while the field before it fills the row.
        this.permissionsPanel.add(this.permissionsButton, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0D, 0.0D);
    }
}
