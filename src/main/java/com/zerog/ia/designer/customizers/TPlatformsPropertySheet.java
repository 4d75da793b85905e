/*
 * Builds the designer's per-platform settings page and keeps it in step with the installer being
 * edited. createUI creates the shared listeners, then one small row panel per setting, then
 * prepareTableData arranges those panels into macOS, Windows, Unix, i5/OS and Pure Java categories
 * of a PropertyTable, and finally builds the Windows code-signing dialog. setup copies the
 * installer's stored values into the controls one platform at a time while listenersAttached is
 * raised, so events caused by loading are dropped. Afterwards actionListener, itemChangeListener
 * and the text listener certSettings write each user edit back to the installer, mostly through
 * propertyChange, and refresh the table. Windows certificate-store choices travel as one spec
 * string in WindowsCodeSign, parsed into and rebuilt from a handful of scratch fields, and the
 * public static accessors give the anonymous listeners access to those fields and to the private
 * controls.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.ia.designer.gui.JZGFileChooser;
import com.zerog.ia.designer.gui.ZGEtchedBorder;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import com.zerog.util.nativelib.win32.Win32File;
import edu.stanford.ejalbert.BrowserLauncher;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import unnamed.ButtonStyle;
import unnamed.ChoiceComboBox;
import unnamed.FeatureCheck;
import unnamed.Features;
import unnamed.FieldChangeListener;
import unnamed.FieldListener;
import unnamed.FileSelectionBox;
import unnamed.GridBagHelper;
import unnamed.GridBagPanel;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexChoice;
import unnamed.MirebexComboBox;
import unnamed.MirebexDropDown;
import unnamed.MirebexLabel;
import unnamed.MirebexOptionGroup;
import unnamed.MirebexPanel;
import unnamed.MirebexSettingsPanel;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextField;
import unnamed.OptionButton;
import unnamed.OptionCheckBox;
import unnamed.OptionComboBox;
import unnamed.OptionLabel;
import unnamed.OptionTextField;
import unnamed.PasswordCipher;
import unnamed.PlainLabel;
import unnamed.PopupTextField;
import unnamed.PropertyButton;
import unnamed.PropertyCategory;
import unnamed.PropertyCheckBox;
import unnamed.PropertyComboBox;
import unnamed.PropertyDialog;
import unnamed.PropertyGroup;
import unnamed.PropertyItem;
import unnamed.PropertyItemFactory;
import unnamed.PropertyLabel;
import unnamed.PropertyModel;
import unnamed.PropertyRow;
import unnamed.PropertyTable;
import unnamed.PropertyTextField;
import unnamed.RowPanel;
import unnamed.SheetButton;
import unnamed.SheetCheckBox;
import unnamed.SheetInput;
import unnamed.SheetLabel;
import unnamed.SheetModel;
import unnamed.SheetPanel;
import unnamed.SheetSupport;
import unnamed.UIFonts;
import unnamed.WindowUtil;

/**
 * Designer page for the per-platform settings. createUI builds every row panel, then the
 * PropertyTable that holds them; rows that do not apply on the current designer host are shown
 * disabled rather than left out.
 *
 * Property sheet for platform options. Each init method builds one row panel and registers the
 * shared listeners on its controls. Controls gated by FeatureCheck.PLATFORM_OPTIONS stay null when
 * that feature is off, so code using them must check for null.
 *
 * Designer property sheet that groups per-platform install settings into a category tree of macOS,
 * Windows, Unix, i5/OS and Pure Java, and hands it to a PropertyTable.
 *
 * Designer customizer that loads a task's per-platform settings (Windows, Unix, Pure Java, IBM i)
 * into its controls.
 *
 * Property sheet for per-platform installer settings: UI modes, Windows and macOS code signing,
 * macOS notarization, Unix permissions and authentication, RPM and RAIR options.
 *
 * All of this customizer's widget fields are private. Other classes read and write them only
 * through the static accessors below, which take the target sheet as their first argument.
 */
public class TPlatformsPropertySheet extends TaskCustomizer {

    private Vector certFileItems = new Vector();
    private Vector pendingColumns = new Vector();
    private Vector pendingCertNames = new Vector();
    /**
     * prepareTableData appends the yes label and then the no label here each time it runs, in the
     * same order the yes/no combos use.
     */
    private Vector choiceOptions = new Vector();
    // Certificate key ("<id>_<index>") to certificate subject
    private HashMap optionLabelMap = new HashMap();
    /**
     * Added first to every yes/no combo on this sheet, ahead of noOptionText, so the loaders and
     * handlers treat selected index 0 as yes and index 1 as no. Swapping the addItem order in any
     * init method would invert the flag that row stores.
     */
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    /**
     * The table that owns every category row. createUI creates it only after all row panels exist
     * and right before prepareTableData fills it; refreshDependents calls refresh on it, so
     * nothing that refreshes may run before that point.
     */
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
    /**
     * Filled once by the static block and handed to each new Java VM combo in createJavaVmPanel,
     * so every sheet offers the same six version strings in the same order.
     */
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
    /**
     * Result of the last OK press in the RPM dialog: true when validateRequiredFields found an
     * empty text field among the customizer's direct children. The dialog hides only when it is
     * false.
     */
    public boolean hasErrors = false;
    private GridBagPanel aixRegistryPanel;
    private PropertyComboBox aixEnabledCombo;
    private PropertyButton aixPanel;
    /**
     * Replaced on every unixSetup call by a controller built from the current installer, so the
     * AIX combo and configure button act through the one made at the most recent load. It is null
     * until unixSetup first runs.
     */
    private AIXEntryController aixEntryController;
    /**
     * Shown at the top of the Unix permissions dialog. Its checked state is the inverse of the
     * installer's disableUnixPermissions, and its handler enables or disables every control
     * returned by unixPermissionControls.
     */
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
     * listenersAttached is true while setup() fills the controls; loadingFlag is set once the RPM
     * dialog is built.
     */
    private boolean listenersAttached = false;
    private boolean loadingFlag = false;
    /**
     * The one text listener built by createTextListener and registered by the editable text fields
     * of the table rows. It tells fields apart by comparing the event source with the static
     * accessor results, and it does not consult listenersAttached.
     */
    private FieldChangeListener certSettings;
    /**
     * The init methods register the listener reference held at the moment they run. These fields
     * must be assigned before the panels are built, and assigning them later does not reach
     * controls that already exist.
     */
    // ---------- listener ----------
    private ActionListener actionListener;
    /**
     * Built by createItemListener and registered on the magic folder combos, the Java VM and
     * execution-level combos and both macOS authentication combos. These controls report item
     * events rather than action events, so their handling lives here instead of in actionListener.
     */
    private ItemListener itemChangeListener;
    /**
     * The Windows code-signing dialog built once by showCodeSignDialog. The certificate row's
     * button loads settings into it and shows it; its OK and Cancel buttons dispose it, and the
     * next button press shows the same instance again.
     */
    private PropertyDialog dialogHelper;
    /**
     * The sign-from-file selector of the code-signing dialog; setStoreModeEnabled always sets it
     * opposite to fileBox2, and it starts selected.
     */
    private FileSelectionBox fileBox;
    /**
     * PFX path field of the code-signing dialog. When OK is pressed in file mode its text becomes
     * both the certification file location and the PFX file of WindowsCodeSign.
     */
    private PropertyTextField panelN;
    private PropertyButton browseButton3;
    private FileSelectionBox fileBox2;
    private PropertyLabel buttonP;
    /**
     * Store-name choice of the code-signing dialog, listing the four store labels; resolveOs turns
     * the chosen label into a STORE name, and a change here reloads the certificate choice.
     */
    private PropertyComboBox checkP;
    private PropertyLabel label5;
    /**
     * Store-location choice of the code-signing dialog, holding Machine and User; its text is
     * stored as the location part of the certificate spec without conversion.
     */
    private PropertyComboBox checkQ;
    private PropertyLabel label6;
    /**
     * Certificate choice of the code-signing dialog. loadCertificates fills it with certificate
     * subjects sorted without regard to case, and its selected index is mapped back to an id
     * through optionLabelMap's key order.
     */
    private PropertyComboBox checkR;
    private PropertyLabel label7;
    /**
     * Digest choice of the code-signing dialog; signIdFor and signTypeFor convert between its four
     * labels and the SIGN names stored after the "?" of the spec.
     */
    private PropertyComboBox checkS;
    private PropertyButton browseButton4;
    private PropertyButton browseButton5;
    private PropertyButton browseButton6;
    /**
     * These display labels repeat, character for character, the literals in
     * populateCodeSignCombos, resolveOs, storeNameFor, signIdFor and signTypeFor, which compare
     * against their own copies rather than reading these fields; changing one label means changing
     * every copy.
     */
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
    /**
     * Built together with itemChangeListener and attached by populateCodeSignCombos to the
     * store-name, location and certificate choices of the code-signing dialog. It never checks
     * listenersAttached.
     */
    private ItemListener secondItemHandler;
    /**
     * Holds the certificate id picked in the certificate choice, taken from the part of its
     * optionLabelMap key before "_". The dialog's OK handler copies it into nameText; the
     * certificate field's focus-lost handler, in store mode, overwrites it with the stored
     * thumbprint spec.
     */
    private String pendingSigningFile = "";
    /**
     * nameText, archText, pendingStoreName and osText are the parts of the spec
     * "*archText*pendingStoreName:|nameText?defaultMode": the certificate id, the STORE name, the
     * location (Machine or User) and the certificate subject looked up for that id.
     * parseCertificateSpec fills them and buildCertificateSpec joins them back.
     */
    private String nameText = "";
    private String archText = "";
    private String pendingStoreName = "";
    private String osText = "";
    /**
     * Holds a SIGN constant name, the part of the spec after "?".
     * SIGN.auto.toString() yields the constant's name, so this starts as "auto". setDefaultMode
     * accepts any string, so later values need not be one of the SIGN names.
     */
    private String defaultMode = "auto";
    /**
     * Assigned once in the static block below, after the version list is filled.
     * Static and shared like javaVmList. Every new Java VM combo starts on this value.
     */
    private static final String defaultVersion;

    // Selectable Java VM versions
    static {
        // The order of these adds is the order of the Java VM combo's items. A stored
        // macOSXPlatformVMVersion is reselected by its text, so a stored value shows as selected
        // only when it is one of these six strings.
        javaVmList.add("1.7*");
        javaVmList.add("1.7+");
        javaVmList.add("1.8*");
        javaVmList.add("1.8+");
        javaVmList.add("9.0*");
        javaVmList.add("9.0+");
        defaultVersion = new String("1.7+");
    }

    /**
     * Only hands the task button and host to TaskCustomizer. No control, listener or table exists
     * until createUI runs, and setup dereferences the table, so it must not be called before
     * createUI.
     */
    public TPlatformsPropertySheet(final ZGTaskButton zgTaskButton, final DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
    }

    @Override
    public void createUI() {
        // Listeners come first because each init method below registers the listener reference
        // current at that moment. Every row panel must exist before prepareTableData hands them to
        // PropertyItemFactory; the order among the panel builders matters only where two of them
        // assign the same shared field, such as the path separator labels.
        this.initListeners();
        this.createTextListener();
        this.createItemListener();
        this.createAliasFolderPanel();
        this.initMagicFolderPanel();
        this.initAuthMacOSXPanel();
        this.createJavaVmPanel();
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
        this.createDescriptionRow();
        this.initAltMagicFolderPanel();
        this.initSecondChoicePanel();
        this.initFirstChoicePanel();
        this.initAuthMacOSXGuiPanel();
        this.createPermissionsPanel();
        this.initFourthOptionalComboPanel();
        this.initFirstOptionalComboPanel();
        this.initThirdChoicePanel();
        this.initSecondOptionalComboPanel();
        this.initThirdOptionalComboPanel();
        this.initSecondTextPanel();
        this.createSecondEnableRow();
        this.createEnableRow();
        // Created after every row panel exists; prepareTableData then builds the category tree
        // from those panels and adds it to this table.
        this.initializer = new PropertyTable();
        this.prepareTableData();
        // With the dark theme the table fills the sheet edge to edge; otherwise it keeps a 2-pixel
        // margin on the top, left and right and none at the bottom.
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
            this.add(this.initializer, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        } else {
            this.add(this.initializer, 0, 0, 1, 1, 1, new Insets(2, 2, 0, 2), 17, 1.0D, 1.0D);
        }
        // Builds the Windows code-signing dialog without showing it, so the certificate button
        // only has to load values and make it visible. Its populateCodeSignCombos call rebuilds
        // itemChangeListener, while the row controls keep the instance created at the start of
        // createUI.
        this.showCodeSignDialog();
    }

    /**
     * Builds the Windows timestamp-server row used under the digital signing category.
     * certSettings writes its text straight to WindowsCodeSign, and winSetup fills it from the
     * stored timestamp server.
     */
    private void createDefaultDirRow() {
        this.labelK = new GridBagPanel();
        this.defaultDirField = new PropertyTextField();
        this.defaultDirField.setEditable(true);
        this.defaultDirField.addFieldChangeListener(this.certSettings);
        // The editable state set above is overridden here: on a designer host other than Windows
        // the field is both disabled and read-only, while winSetup still shows the stored value in
        // it.
        if (!ZGUtil.WIN32) {
            this.defaultDirField.setEnabled(false);
            this.defaultDirField.setEditable(false);
        } else {
            this.defaultDirField.setEnabled(true);
            this.defaultDirField.setEditable(true);
        }

        this.labelK.add(this.defaultDirField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * Builds the Windows certificate password row. winSetup shows the stored password after
     * PasswordCipher.decrypt, and certSettings encrypts the field text with PasswordCipher.encrypt
     * on each edit before storing it, so WindowsCodeSign keeps only the encrypted form.
     */
    private void createSecondaryDirRow() {
        this.authGuiBox = new GridBagPanel();
        this.panelI = new PropertyTextField();
        this.panelI.setEditable(true);
        this.panelI.addFieldChangeListener(this.certSettings);
        // Usable only when the designer runs on Windows; elsewhere it stays disabled and
        // read-only.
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
     * Builds the Windows certificate row: a text field and a "..." button. The button, handled by
     * actionListener, loads WindowsCodeSign into the code-signing dialog and shows it. The field
     * holds a file path in file mode and, after the dialog's OK in store mode, a readable
     * description of the chosen store certificate.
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
        // In store mode the focus handlers put the raw "*store*location:|id?digest" spec into the
        // field so the user edits that string itself; in file mode gaining focus does nothing and
        // losing focus reloads the stored location and moves the caret to the start.
        this.certificateField.addFocusListener(new FocusListener() {
            // Replaces whatever the field shows with the stored thumbprint spec while it has
            // focus.
            public void focusGained(FocusEvent event) {
                WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
                if (winCodeSign.getSigningFromCertStore()) {
                    TPlatformsPropertySheet.certFileField(TPlatformsPropertySheet.this).setText(winCodeSign.getCertThumbPrint());
                }

            }

            // In store mode the stored thumbprint spec is passed through pendingSigningFile into
            // the certification file location, so once focus leaves, the location and the field
            // both hold the spec rather than the description written by the dialog's OK handler.
            public void focusLost(FocusEvent event) {
                WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
                if (winCodeSign.getSigningFromCertStore()) {
                    TPlatformsPropertySheet.setVersionText(TPlatformsPropertySheet.this, winCodeSign.getCertThumbPrint());
                    winCodeSign.setCertificationFileLoc(TPlatformsPropertySheet.getVersionText(TPlatformsPropertySheet.this));
                }

                // Both modes end by showing the stored location, and the caret goes to 0 so a long
                // path displays its start.
                TPlatformsPropertySheet.certFileField(TPlatformsPropertySheet.this).setText(winCodeSign.getCertificationFileLoc());
                TPlatformsPropertySheet.certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
            }
        });
        // The field and its "..." button are usable only on a Windows designer host; elsewhere
        // both stay disabled and the field read-only.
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
     * Builds the Windows uninstaller UI-mode row only when Features.OPTIONAL_ROWS is on. Both
     * fields are reset to null first, so with the flag off they stay null and populateWinUIModes,
     * which checks checkF for null, leaves the row alone. The combo reports through
     * actionListener, which stores the mode and reruns winSetup.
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
     * Same as the uninstaller row, for the Windows installer UI-mode combo checkE;
     * populateWinUIModes fills it with the supported modes only, without SAME_AS_INSTALLER.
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
     * Builds the Windows execution-level combo. Its index is stored unchanged as
     * windowsVistaExecLevel and winSetup selects the same index back, so the invokerExecLevel,
     * highestExecLevel and admExecLevel items must stay in this order as 0, 1 and 2.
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

    /**
     * Builds the Windows estimated-size row. certSettings trims the text before storing it as
     * estimatedSize, and populateWinUIModes refills it from the installer whenever the Windows
     * section is reloaded.
     */
    private void createDescriptionRow() {
        this.labelL = new GridBagPanel();
        this.descriptionField = new PropertyTextField();
        this.descriptionField.setEditable(true);
        this.descriptionField.setSelectOnFocus(true);
        this.descriptionField.addFieldChangeListener(this.certSettings);
        this.labelL.add(this.descriptionField, 0, 1, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * Builds the Windows launcher JVM combo. The selected index is stored as
     * launcher64BitLaunchSetting and winSetup uses the stored value directly as the index, so
     * these four items, in resource-key order 64bit, 32bit, 64bitOnly, 32bitOnly, map to 0 through
     * 3.
     */
    private void createJvmBitnessRow() {
        this.jvmBitnessPanel = new GridBagPanel();
        Vector options = new Vector();
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bit"));
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bit"));
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bitOnly"));
        options.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bitOnly"));
        this.checkC = new PropertyComboBox(options);
        this.checkC.setEditable(false);
        this.checkC.addActionListener(this.actionListener);
        this.jvmBitnessPanel.add(this.checkC, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * Builds the Windows shortcut folder row, which prepareTableData places under the default
     * shortcut folder item: a magic folder combo, a backslash label and a subpath field.
     * itemChangeListener stores the combo as the shortcuts folder's win32MagicFolder, and
     * certSettings stores the subpath as its win32MagicFolderPath.
     */
    private void createInstallFolderRow() {
        this.installFolderPanel = new GridBagPanel();
        this.installFolderCombo = new JZGMagicFolderComboBox();
        this.buttonI = new PropertyLabel("\\");
        this.installFolderField = new PropertyTextField(20);
        // The subpath refuses the characters Windows forbids in file names except the backslash,
        // which stays allowed so the subpath can name nested folders under the chosen magic
        // folder.
        this.installFolderField.setInvalidCharacters("/:*?\"<>|");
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
        this.installFolderPanel.add(this.installFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
    }

    /**
     * Builds the AIX registry row: a yes/no combo and a configure button, both handled by
     * actionListener through the AIX entry controller. unixSetup selects yes only when the
     * installer's AIXEntry exists and is enabled, and enables the button under the same condition.
     */
    private void createEnableRow() {
        this.aixRegistryPanel = new GridBagPanel();
        this.aixEnabledCombo = new PropertyComboBox();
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
     * Builds the RPM registration row. Any choice on the combo first creates an RPMSpec if the
     * installer has none; yes enables it and the "..." button, which opens the RPM dialog built on
     * unixSetup's first run.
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
     * Builds the controls of the Unix default permissions row and its dialog: owner, group, other,
     * read, write and execute labels, nine permission boxes, the enabling switch, and a read-only
     * field with a "..." button. Owner write and execute start checked and disabled; unixSetup
     * later sets every box from the stored digits.
     */
    private void createPermissionsPanel() {
        this.buttonA = new PropertyLabel("");
        this.buttonJ = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        this.buttonK = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        this.buttonL = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        this.buttonM = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        this.buttonN = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        this.buttonO = new PropertyLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));
        this.altOwnerReadBox = new PropertyCheckBox();
        this.altOwnerWriteBox = new PropertyCheckBox();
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
        this.enablePermissionsCheck = new PropertyCheckBox(IAResourceBundle.getValue("Designer.Customizer.EnablePermissions"));
        this.enablePermissionsCheck.addActionListener(this.actionListener);
        this.permissionsPanel = new GridBagPanel();
        this.permissionsField = new PropertyTextField();
        // Read-only: it shows the digits built by getAltPermissionString plus a label, and changes
        // only through unixSetup and the dialog's OK button.
        this.permissionsField.setEditable(false);
        this.permissionsButton = new PropertyButton("...");
        this.permissionsButton.setToolTipText("View / Edit");
        this.permissionsButton.setButtonStyle(ButtonStyle.COMPACT);
        this.permissionsButton.setMargin(new Insets(2, 2, 2, 2));
        this.permissionsButton.setToolTipText("View / Edit");
        // The dialog is built fresh on each click, but the boxes and labels it shows are
        // long-lived fields, so their checked state and listeners carry over between openings.
        this.permissionsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                TPlatformsPropertySheet.this.showOwnerPermissionsDialog();
            }
        });
        this.permissionsPanel.add(this.permissionsField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.permissionsPanel.add(this.permissionsButton, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0D, 0.0D);
    }

    private Vector primaryEntries = new Vector<>();
    private Vector secondaryEntries = new Vector<>();
    private HashMap entryMap = new HashMap<>();
    private PropertyModel propertyModel;
    private RowPanel authMacOSXPanel;
    private RowPanel authMacOSXGuiPanel;
    private RowPanel codeSignPanel;
    private OptionCheckBox autoCodeSign;
    private OptionCheckBox notarize;
    private RowPanel thirdTextPanel;
    private OptionTextField thirdTextField;
    private RowPanel fourthTextPanel;
    private OptionTextField fourthTextField;
    private RowPanel fifthTextPanel;
    private OptionTextField fifthTextField;
    private RowPanel chooserPanel;
    private OptionTextField chooserTextField;
    private OptionButton chooserButton;
    private RowPanel secondTextPanel;
    private OptionTextField secondTextField;
    private OptionLabel blankLabel;
    private OptionLabel ownerLabel;
    private OptionLabel groupLabel;
    private OptionLabel otherLabel;
    private OptionLabel readLabel;
    private OptionLabel writeLabel;
    private OptionLabel executeLabel;
    private OptionCheckBox ownerReadBox;
    private OptionCheckBox ownerWriteBox;
    private OptionCheckBox ownerExecBox;
    private OptionCheckBox otherReadBox;
    private OptionCheckBox otherWriteBox;
    private OptionCheckBox otherExecBox;
    private RowPanel magicFolderPanel;
    private JZGMagicFolderComboBox magicFolderCombo;
    private OptionLabel pathSeparatorLabel;
    private OptionTextField magicFolderSubpathField;
    private RowPanel altMagicFolderPanel;
    private JZGMagicFolderComboBox altMagicFolderCombo;
    private OptionTextField altMagicFolderSubpathField;
    private RowPanel firstOptionalComboPanel;
    private OptionComboBox firstOptionalCombo;
    private RowPanel secondOptionalComboPanel;
    private OptionComboBox secondOptionalCombo;
    private OptionButton altPermissionsButton;
    private RowPanel firstChoicePanel;
    private OptionComboBox firstChoiceCombo;
    private RowPanel firstTextPanel;
    private OptionTextField firstTextField;
    private RowPanel extraChoicePanel;
    private OptionComboBox extraChoiceCombo;
    private OptionButton extraButton;
    private RPMSpecCustomizer rpmSpecCustomizer;
    private PropertyDialog auxDialog;
    public boolean changeFlag = false;
    private RowPanel entryPanel;
    private OptionComboBox entryCombo;
    private OptionButton entryButton;
    private OptionLabel altOwnerLabel;
    private OptionLabel altGroupLabel;
    private OptionLabel altOtherLabel;
    private OptionLabel altReadLabel;
    private OptionLabel altWriteLabel;
    private OptionLabel altExecuteLabel;
    private RowPanel secondChoicePanel;
    private OptionComboBox secondChoiceCombo;
    private RowPanel thirdChoicePanel;
    private OptionComboBox thirdChoiceCombo;
    private RowPanel thirdOptionalComboPanel;
    private OptionComboBox thirdOptionalCombo;
    private RowPanel fourthOptionalComboPanel;
    private OptionComboBox fourthOptionalCombo;
    private FieldChangeListener textChangeListener;

    // Modal dialog for editing the alternate permission bits, with an enabling check box above the grid.
    private void showOwnerPermissionsDialog() {
        GridBagPanel permissionPanel = new GridBagPanel();
        // Filled row by row into a 4 by 4 grid: a header of blank, read, write and execute labels,
        // then one row each for owner, group and other with their read, write and execute boxes.
        permissionPanel.setLayout(new GridLayout(4, 4, 5, 5));
        permissionPanel.add(blankLabel);
        permissionPanel.add(buttonM);
        permissionPanel.add(buttonN);
        permissionPanel.add(buttonO);
        permissionPanel.add(buttonJ);
        permissionPanel.add(altOwnerReadBox);
        permissionPanel.add(altOwnerWriteBox);
        permissionPanel.add(altOwnerExecBox);
        permissionPanel.add(buttonK);
        permissionPanel.add(altGroupReadBox);
        permissionPanel.add(altGroupWriteBox);
        permissionPanel.add(altGroupExecBox);
        permissionPanel.add(buttonL);
        permissionPanel.add(altOtherReadBox);
        permissionPanel.add(altOtherWriteBox);
        permissionPanel.add(altOtherExecBox);
        // Alternate owner write and execute are the only grid boxes given no listener here. The
        // boxes outlive the dialog, so they are given it on the first opening only.
        if (altOwnerReadBox.getActionListeners().length == 0) {
            altOwnerReadBox.addActionListener(actionListener);
            altGroupReadBox.addActionListener(actionListener);
            altGroupWriteBox.addActionListener(actionListener);
            altGroupExecBox.addActionListener(actionListener);
            altOtherReadBox.addActionListener(actionListener);
            altOtherWriteBox.addActionListener(actionListener);
            altOtherExecBox.addActionListener(actionListener);
        }
        final PropertyDialog thisDialog = new PropertyDialog(WindowUtil.getOwnerFrame(permissionsButton), "Permissions", true);
        OptionButton okButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        // OK only rewrites the row field from the current boxes and refreshes the table. Changes
        // to the boxes that carry actionListener were already stored as unixPermissions by their
        // handler, which also reran unixSetup.
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TPlatformsPropertySheet.altPermissionField(TPlatformsPropertySheet.this)
                        .setText(TPlatformsPropertySheet.buildAltPermissionString(TPlatformsPropertySheet.this));
                TPlatformsPropertySheet.syncPermissionField(TPlatformsPropertySheet.this);
                thisDialog.dispose();
            }
        });
        // Closing the window disposes it without touching the row field; values stored by the box
        // handlers stay in effect.
        thisDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                thisDialog.dispose();
            }
        });
        GridBagPanel dialogPanel = new GridBagPanel();
        // The enabling check box has a 20-pixel top inset and the grid sits right below it. The OK
        // button has the row under the grid to itself, across every column, at its bottom right.
        dialogPanel.add(enablePermissionsCheck, 0, 0, 1, 1, 0, new Insets(20, 0, 0, 0), 17, 0.0, 0.0);
        dialogPanel.add(permissionPanel, 0, 1, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
        dialogPanel.add(okButton, 0, 2, 0, 1, 0, new Insets(10, 5, 10, 10), 14, 1.0, 1.0);

        // Unix hosts get a 350-pixel-wide dialog and other hosts 300; the height is 220 everywhere
        // and the size cannot be changed by the user.
        if (ZGUtil.UNIX) {
            thisDialog.setSize(350, 220);
        } else {
            thisDialog.setSize(300, 220);
        }
        thisDialog.setResizable(false);
        thisDialog.getContentPane().add(dialogPanel);
        thisDialog.show();
        refreshDependents();
    }

    /**
     * Builds the Unix uninstaller UI-mode row only when FeatureCheck.PLATFORM_OPTIONS is on;
     * otherwise checkH and its panel stay null. populateUnixUIModes fills it with
     * SAME_AS_INSTALLER followed by the supported modes.
     */
    private void initSecondOptionalComboPanel() {
        secondOptionalComboPanel = null;
        checkH = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            checkH = new OptionComboBox();
            checkH.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            secondOptionalComboPanel = new RowPanel();
            secondOptionalComboPanel.add(checkH, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    /**
     * Builds the Unix installer UI-mode row under the same flag; populateUnixUIModes fills it with
     * the supported modes only.
     */
    private void initFirstOptionalComboPanel() {
        firstOptionalComboPanel = null;
        checkG = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            checkG = new OptionComboBox();
            checkG.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            firstOptionalComboPanel = new RowPanel();
            firstOptionalComboPanel.add(checkG, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    /**
     * Builds the Unix link folder row. The combo is stored as the shortcuts folder's
     * solarisMagicFolder and the subpath as its solarisMagicFolderPath. Unlike the Windows rows,
     * "/" is allowed in the subpath and the backslash refused.
     */
    private void initAltMagicFolderPanel() {
        altMagicFolderPanel = new RowPanel();
        altMagicFolderCombo = new JZGMagicFolderComboBox();
        // pathSeparatorLabel was already set by initMagicFolderPanel; assigning it again leaves
        // that panel with its own label and this field pointing at the link folder's label,
        // because createUI runs this method later.
        pathSeparatorLabel = new OptionLabel("/");
        altMagicFolderSubpathField = new OptionTextField(20);
        altMagicFolderSubpathField.setInvalidCharacters("\\:*?\"<>|");

        altMagicFolderCombo.setFolderMask(132612);
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(158));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(20));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(1111));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(998));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(997));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(999));

        altMagicFolderCombo.addItemListener(itemChangeListener);
        altMagicFolderSubpathField.addFieldChangeListener(certSettings);
        altMagicFolderPanel.add(altMagicFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        altMagicFolderPanel.add(pathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        altMagicFolderPanel.add(altMagicFolderSubpathField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }

    /**
     * Builds the Unix install folder row, stored on the install-directory folder's
     * solarisMagicFolder and solarisMagicFolderPath. This combo offers a longer folder list than
     * the link folder combo.
     */
    private void initMagicFolderPanel() {
        magicFolderPanel = new RowPanel();
        magicFolderCombo = new JZGMagicFolderComboBox();
        pathSeparatorLabel = new OptionLabel("/");
        magicFolderSubpathField = new OptionTextField(20);
        magicFolderSubpathField.setInvalidCharacters("\\:*?\"<>|");

        magicFolderCombo.setFolderMask(139023);
        magicFolderCombo.addMagicFolder(MagicFolder.get(155));
        magicFolderCombo.addMagicFolder(MagicFolder.get(996));
        magicFolderCombo.addMagicFolder(MagicFolder.get(156));
        magicFolderCombo.addMagicFolder(MagicFolder.get(158));
        magicFolderCombo.addMagicFolder(MagicFolder.get(993));
        magicFolderCombo.addMagicFolder(MagicFolder.get(22));
        magicFolderCombo.addMagicFolder(MagicFolder.get(23));
        magicFolderCombo.addMagicFolder(MagicFolder.get(24));
        magicFolderCombo.addMagicFolder(MagicFolder.get(25));
        magicFolderCombo.addMagicFolder(MagicFolder.get(255));
        magicFolderCombo.addMagicFolder(MagicFolder.get(11));
        magicFolderCombo.addMagicFolder(MagicFolder.get(2));
        magicFolderCombo.addMagicFolder(MagicFolder.get(998));
        magicFolderCombo.addMagicFolder(MagicFolder.get(997));
        magicFolderCombo.addMagicFolder(MagicFolder.get(999));
        magicFolderCombo.addMagicFolder(MagicFolder.get(983));
        magicFolderCombo.addMagicFolder(MagicFolder.get(981));
        magicFolderCombo.addMagicFolder(MagicFolder.get(1111));
        magicFolderCombo.addMagicFolder(MagicFolder.get(1112));
        magicFolderCombo.addMagicFolder(MagicFolder.get(20));
        magicFolderCombo.addItemListener(itemChangeListener);
        magicFolderSubpathField.addFieldChangeListener(certSettings);
        magicFolderPanel.add(magicFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        magicFolderPanel.add(pathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        magicFolderPanel.add(magicFolderSubpathField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }

    /**
     * Builds the Pure Java uninstaller UI-mode row when PLATFORM_OPTIONS is on. pureJavasetup
     * fills it with SAME_AS_INSTALLER plus the supported modes and disables it while Pure Java
     * follows the platform settings.
     */
    private void initFourthOptionalComboPanel() {
        fourthOptionalComboPanel = null;
        checkO = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            checkO = new OptionComboBox();
            checkO.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            fourthOptionalComboPanel = new RowPanel();
            fourthOptionalComboPanel.add(checkO, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    /**
     * Builds the Pure Java installer UI-mode row under the same flag; pureJavasetup fills it and
     * disables it while Pure Java follows the platform settings.
     */
    private void initThirdOptionalComboPanel() {
        thirdOptionalComboPanel = null;
        checkN = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            checkN = new OptionComboBox();
            checkN.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            thirdOptionalComboPanel = new RowPanel();
            thirdOptionalComboPanel.add(checkN, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    /**
     * Builds the Pure Java "follow platform settings" yes/no row when PLATFORM_OPTIONS is on. The
     * same flag gates checkN and checkO, so pureJavasetup can read this combo's index whenever
     * either of those exists.
     */
    private void initThirdChoicePanel() {
        thirdChoicePanel = null;
        thirdChoiceCombo = null;

        int gap = 10;

        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            thirdChoiceCombo = new OptionComboBox();
            thirdChoiceCombo.addItem(yesOption);
            thirdChoiceCombo.addItem(noOptionText);
            thirdChoiceCombo.addActionListener(actionListener);
        }

        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            thirdChoicePanel = new RowPanel();
            thirdChoicePanel.add(thirdChoiceCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    /**
     * Builds the i5/OS RAIR registration row. tSystemIsetup selects yes only when a RAIRSpec
     * exists and is enabled, and the handler creates and attaches a RAIRSpec on the first choice
     * when none exists.
     */
    private void initSecondChoicePanel() {
        secondChoicePanel = new RowPanel();
        secondChoiceCombo = new OptionComboBox();
        secondChoiceCombo.addItem(yesOption);
        secondChoiceCombo.addItem(noOptionText);
        secondChoiceCombo.addActionListener(actionListener);
        secondChoicePanel.add(secondChoiceCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the Unix require-root row. Yes stores unixAuthentication true and enables the
     * error-message field; no stores false and disables it.
     */
    private void initFirstChoicePanel() {
        firstChoicePanel = new RowPanel();
        firstChoiceCombo = new OptionComboBox();
        firstChoiceCombo.addItem(yesOption);
        firstChoiceCombo.addItem(noOptionText);
        firstChoiceCombo.addActionListener(actionListener);
        firstChoicePanel.add(firstChoiceCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the macOS keystore password row, stored as keystorePassword. It is enabled only while
     * macOS code signing is checked, both on load and when that box is toggled.
     */
    private void initFirstTextPanel() {
        firstTextPanel = new RowPanel();
        iconPanel2 = new OptionTextField();
        iconPanel2.setEditable(true);
        iconPanel2.addFieldChangeListener(certSettings);
        firstTextPanel.add(iconPanel2, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the macOS default permissions controls and their row: nine boxes with labels, a
     * read-only digits field and a "..." button that opens showPermissionsDialog. Owner write and
     * execute start checked and disabled.
     */
    private void initPermissionControls() {
        blankLabel = new OptionLabel("");
        ownerLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        groupLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        otherLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        readLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        writeLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        executeLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));
        listA = new OptionCheckBox();
        listB = new OptionCheckBox();
        listB.setSelected(true);
        listB.setEnabled(false);
        listC = new OptionCheckBox();
        listC.setSelected(true);
        listC.setEnabled(false);
        groupReadBox = new OptionCheckBox();
        groupWriteBox = new OptionCheckBox();
        groupExecBox = new OptionCheckBox();
        listG = new OptionCheckBox();
        listH = new OptionCheckBox();
        listI = new OptionCheckBox();

        // macPermissionsPanel is declared further down with the other row panels; prepareTableData
        // wraps it in the macOS default permissions item.
        macPermissionsPanel = new RowPanel();
        panelC = new OptionTextField();
        panelC.setEditable(false);
        browseButton2 = new OptionButton("...");
        browseButton2.setButtonStyle(ButtonStyle.COMPACT);
        browseButton2.setMargin(new Insets(2, 2, 2, 2));
        browseButton2.setToolTipText("View / Edit");
        // Unlike the Unix "..." button, this one opens a dialog method that does not call
        // refreshDependents after show returns.
        browseButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TPlatformsPropertySheet.this.showPermissionsDialog();
            }
        });
        macPermissionsPanel.add(panelC, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        macPermissionsPanel.add(browseButton2, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0, 0.0);
    }

    /**
     * Shows the macOS permission grid. Each change to a box carrying actionListener is stored as
     * macOSXPermissions by that listener, which then reruns macOSXSetup; OK copies
     * getPermissionString into the row field and refreshes the table.
     */
    private void showPermissionsDialog() {
        GridBagPanel permissionPanel = new GridBagPanel();
        permissionPanel.setLayout(new GridLayout(4, 4, 5, 5));
        permissionPanel.add(blankLabel);
        permissionPanel.add(readLabel);
        permissionPanel.add(writeLabel);
        permissionPanel.add(executeLabel);
        permissionPanel.add(ownerLabel);
        permissionPanel.add(listA);
        permissionPanel.add(listB);
        permissionPanel.add(listC);
        permissionPanel.add(groupLabel);
        permissionPanel.add(groupReadBox);
        permissionPanel.add(groupWriteBox);
        permissionPanel.add(groupExecBox);
        permissionPanel.add(otherLabel);
        permissionPanel.add(listG);
        permissionPanel.add(listH);
        permissionPanel.add(listI);
        // Owner write and execute get no listener because this class creates them disabled, so the
        // user cannot toggle them. The boxes outlive the dialog, so they are given it on the first
        // opening only.
        if (listA.getActionListeners().length == 0) {
            listA.addActionListener(actionListener);
            groupReadBox.addActionListener(actionListener);
            groupWriteBox.addActionListener(actionListener);
            groupExecBox.addActionListener(actionListener);
            listG.addActionListener(actionListener);
            listH.addActionListener(actionListener);
            listI.addActionListener(actionListener);
        }
        // Built new on every opening; the grid components inside it are the long-lived fields from
        // initPermissionControls.
        final PropertyDialog optionsDialog = new PropertyDialog(WindowUtil.getOwnerFrame(browseButton2), "Permissions", true);
        OptionButton okButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TPlatformsPropertySheet.permissionField(TPlatformsPropertySheet.this)
                        .setText(TPlatformsPropertySheet.buildPermissionString(TPlatformsPropertySheet.this));
                TPlatformsPropertySheet.syncPermissionField(TPlatformsPropertySheet.this);
                optionsDialog.dispose();
            }
        });
        optionsDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                optionsDialog.dispose();
            }
        });
        GridBagPanel dialogPanel = new GridBagPanel();
        // This dialog has no enabling switch, so the grid sits in the first row with OK in the row
        // below it.
        dialogPanel.add(permissionPanel, 0, 0, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
        dialogPanel.add(okButton, 1, 1, 1, 1, 0, new Insets(10, 5, 10, 10), 14, 0.0, 0.0);
        if (ZGUtil.UNIX) {
            optionsDialog.setSize(350, 220);
        } else {
            optionsDialog.setSize(300, 220);
        }
        optionsDialog.setResizable(false);
        optionsDialog.getContentPane().add(dialogPanel);
        optionsDialog.show();
    }

    /**
     * Builds the field for the Unix root error message, stored as unixAuthenticationErrMessage and
     * nested under the require-root item. unixSetup enables it only while root is required but
     * fills its text in both cases.
     */
    private void initSecondTextPanel() {
        secondTextPanel = new RowPanel();
        textField12 = new OptionTextField();
        textField12.setEditable(true);
        textField12.addFieldChangeListener(certSettings);
        secondTextPanel.add(textField12, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the notarization developer username row, stored as developerUsername. On load it is
     * enabled while signing is checked; when the notarize box is toggled, it follows that box.
     */
    private void initThirdTextPanel() {
        thirdTextPanel = new RowPanel();
        developerUsernameTextBox = new OptionTextField();
        developerUsernameTextBox.setEditable(true);
        developerUsernameTextBox.addFieldChangeListener(certSettings);
        thirdTextPanel.add(developerUsernameTextBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the notarization app password row, stored as developerAppPassword, with the same
     * enabling rules as the username field.
     */
    private void initFourthTextPanel() {
        fourthTextPanel = new RowPanel();
        developerAppPasswordTextBox = new OptionTextField();
        developerAppPasswordTextBox.setEditable(true);
        developerAppPasswordTextBox.addFieldChangeListener(certSettings);
        fourthTextPanel.add(developerAppPasswordTextBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the notarization timeout row. The property name is notaizationResponseTimeout, the
     * same spelling as the installer getter getNotaizationResponseTimeout, so the name must be
     * kept as written.
     */
    private void initFifthTextPanel() {
        fifthTextPanel = new RowPanel();
        notarizationTimeoutTextBox = new OptionTextField();
        notarizationTimeoutTextBox.setEditable(true);
        notarizationTimeoutTextBox.addFieldChangeListener(certSettings);
        fifthTextPanel.add(notarizationTimeoutTextBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the macOS PKCS12 certificate row: a field stored as pkcs12Certificate and a "..."
     * button whose handler opens a chooser filtered to .p12 files.
     */
    private void initChooserTextPanel() {
        chooserPanel = new RowPanel();
        macOSXPermissionsTarget = new OptionTextField();
        macOSXPermissionsTarget.setEditable(true);
        chooserButton = new OptionButton("...");
        chooserButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        chooserButton.setButtonStyle(ButtonStyle.COMPACT);
        chooserButton.setMargin(new Insets(2, 2, 2, 2));
        chooserButton.addActionListener(actionListener);
        macOSXPermissionsTarget.addFieldChangeListener(certSettings);
        chooserPanel.add(macOSXPermissionsTarget, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        chooserPanel.add(chooserButton, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0, 0.0);
    }

    /**
     * Builds the macOS code-signing box, used as the code-sign category's own row. Toggling it
     * stores codeSignOnMacEnabled and enables or disables the certificate, password and notarize
     * controls; unchecking it also clears notarization.
     */
    private void initCodeSignPanel() {
        codeSignPanel = new RowPanel();
        certClearField = new OptionCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.codesign.chk"));
        certClearField.addActionListener(actionListener);
        codeSignPanel.add(certClearField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the notarize box, shown as the notarization category's row under code signing. It
     * stores notarizeOnMacEnabled and enables the developer fields.
     */
    private void initNotarizePanel() {
        notarizePanel = new RowPanel();
        checkBox2 = new OptionCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.chk"));
        checkBox2.addActionListener(actionListener);
        notarizePanel.add(checkBox2, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the macOS "always show GUI" row. It reports through itemChangeListener, stores
     * wantAuthenticationMacOSXShowGUI, and is enabled only while the admin-login combo is yes.
     */
    private void initAuthMacOSXGuiPanel() {
        authMacOSXGuiPanel = new RowPanel();
        authMacOSXGuiChoice = new OptionComboBox();
        authMacOSXGuiChoice.addItem(yesOption);
        authMacOSXGuiChoice.addItem(noOptionText);
        authMacOSXGuiChoice.addItemListener(itemChangeListener);
        authMacOSXGuiPanel.add(authMacOSXGuiChoice, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Builds the macOS "requires admin login" row. Yes stores wantAuthenticationMacOSX true and
     * enables the always-show-GUI combo; no does the reverse.
     */
    private void initAuthMacOSXPanel() {
        authMacOSXPanel = new RowPanel();
        authMacOSXChoice = new OptionComboBox();
        authMacOSXChoice.addItem(yesOption);
        authMacOSXChoice.addItem(noOptionText);
        authMacOSXChoice.addItemListener(itemChangeListener);
        authMacOSXPanel.add(authMacOSXChoice, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
		
	// Category nodes
	private PropertyCategory macOsNode;
	private PropertyCategory windowsNode;
	private PropertyCategory pureJavaNode;
	private PropertyCategory unixNode;
	private PropertyCategory unixInstallerUiNode;
	private PropertyCategory macCodeSignNode;
	private PropertyCategory notarizeNode;
	private PropertyCategory windowsInstallerUiNode;
	private PropertyCategory macInstallerUiNode;
	private PropertyCategory windowsSigningNode;

	// Property nodes
	private PropertyItem macInstallFolderNode;
	private PropertyItem selectJavaVmNode;
	private PropertyItem requiresAdminLoginNode;
	private PropertyItem pkcs12FileNode;
	private PropertyItem pkcs12PasswordNode;
	private PropertyItem developerUsernameNode;
	private PropertyItem developerAppPasswordNode;
	private PropertyItem notarizationTimeoutNode;
	private PropertyItem macPermissionsNode;
	private PropertyItem unixPermissionsNode;
	private PropertyItem rpmRegistrationNode;
	private PropertyItem macInstallerUiModeNode;
	private PropertyItem macUninstallerUiModeNode;
	private PropertyItem winInstallFolderNode;
	private PropertyItem winShortcutFolderNode;
	private PropertyItem winLauncherNode;
	private PropertyItem winExecutionLevelNode;
	private PropertyItem winInstallerUiModeNode;
	private PropertyItem winUninstallerUiModeNode;
	private PropertyItem winCertificateNode;
	private PropertyItem winPasswordNode;
	private PropertyItem winTimestampUrlNode;
	private PropertyItem estimatedSizeNode;
	private PropertyItem unixInstallFolderNode;
	private PropertyItem unixLinkFolderNode;
	private PropertyItem unixInstallerUiModeNode;
	private PropertyItem unixUninstallerUiModeNode;
	private PropertyItem requireRootNode;
	private PropertyItem rootErrorMessageNode;
	private PropertyItem rairRegistrationNode;
	private PropertyItem pureJavaDefaultInstallerNode;
	private PropertyItem pureJavaInstallerUiModeNode;
	private PropertyItem pureJavaUninstallerUiModeNode;
	private JZGMagicFolderComboBox macInstallFolderCombo;
	private PlainLabel macPathSeparatorLabel;
	private PopupTextField macInstallFolderField;

	private GridBagPanel javaVmPanel;
	private ChoiceComboBox javaVmComboBox;

	private GridBagPanel requiresAdminLoginPanel;
	private GridBagPanel macCodeSignPanel;
	private GridBagPanel developerUsernamePanel;
	private GridBagPanel pkcs12PasswordPanel;
	private GridBagPanel macInstallerUiModePanel;
	private ChoiceComboBox macInstallerUiModeCombo;
	private GridBagPanel macUninstallerUiModePanel;
	private ChoiceComboBox macUninstallerUiModeCombo;
	private GridBagPanel macPermissionsPanel;
	private GridBagPanel winInstallFolderPanel;
	private JZGMagicFolderComboBox winInstallFolderCombo;
	private PlainLabel winPathSeparatorLabel;
	private PopupTextField winInstallFolderField;
	private GridBagPanel winShortcutFolderPanel;
	private GridBagPanel winLauncherPanel;
	private GridBagPanel winExecutionLevelPanel;
	private GridBagPanel winInstallerUiModePanel;
	private GridBagPanel winUninstallerUiModePanel;
	private GridBagPanel winCertificatePanel;
	private GridBagPanel winPasswordPanel;
	private GridBagPanel winTimestampUrlPanel;
	private GridBagPanel estimatedSizePanel;
	private GridBagPanel unixInstallFolderPanel;
	private GridBagPanel unixLinkFolderPanel;
	private GridBagPanel unixInstallerUiModePanel;
	private GridBagPanel unixUninstallerUiModePanel;
	private GridBagPanel unixPermissionsPanel;
	private GridBagPanel rpmRegistrationPanel;
	private GridBagPanel rairRegistrationPanel;
	private GridBagPanel pureJavaDefaultInstallerPanel;
	private GridBagPanel pureJavaInstallerUiModePanel;
	private GridBagPanel pureJavaUninstallerUiModePanel;
	
	
	private FieldListener folderFieldListener;

	/**
	 * Builds the macOS uninstaller UI-mode row only under FeatureCheck.EXTENDED_PLATFORM_OPTIONS,
	 * the same flag that decides whether prepareTableData creates its table item. macOSXSetup
	 * fills it with SAME_AS_INSTALLER plus the supported macOS modes.
	 */
	private void createOsxUninstallerUiModePanel() {
		macUninstallerUiModePanel = null;
		checkB = null;
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			checkB = new ChoiceComboBox();
			checkB.addActionListener(actionListener);
		}
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macUninstallerUiModePanel = new GridBagPanel();
			macUninstallerUiModePanel.add(checkB, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
		}
	}
	
	/**
	 * Builds the macOS installer UI-mode row under the same flag; macOSXSetup fills it with the
	 * supported macOS modes only.
	 */
	private void createOsxInstallerUiModePanel(){
		macInstallerUiModePanel = null;
		checkA = null;
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			checkA = new ChoiceComboBox();
			checkA.addActionListener(actionListener);
		}
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macInstallerUiModePanel = new GridBagPanel();
			macInstallerUiModePanel.add(checkA, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
		}
	}
	
	
	private void createJavaVmPanel() {
		javaVmPanel = new GridBagPanel();
		// Starts on defaultVersion; macOSXSetup later selects the stored macOSXPlatformVMVersion
		// while listenersAttached is raised.
		javaVmComboBox = new ChoiceComboBox(javaVmList);
		javaVmComboBox.selectItemByText(defaultVersion);
		// The listener is added after selectItemByText, so the initial selection is never reported to
		// itemChangeListener.
		javaVmComboBox.addItemListener(itemChangeListener);
		javaVmPanel.add(javaVmComboBox, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
	}

	/**
	 * Builds the macOS alias folder row, stored on the shortcuts folder's macXMagicFolder and
	 * macXMagicFolderPath. The subpath allows "/" and refuses the backslash.
	 */
	private void createAliasFolderPanel() {
		aliasFolderPanel = new GridBagPanel();
		aliasFolderCombo = new JZGMagicFolderComboBox();
		// createMacInstallFolderPanel assigns macPathSeparatorLabel again later, so this panel
		// keeps its own label while the field ends up referring to the install folder's label.
		macPathSeparatorLabel = new PlainLabel("/");
		aliasFolderField = new PopupTextField();
		aliasFolderField.setInvalidCharacters("\\:*?\"<>|");
		aliasFolderField.setEditable(true);

		aliasFolderCombo.setFolderMask(134668);

		aliasFolderCombo.addMagicFolder(MagicFolder.get(158));
		aliasFolderCombo.addMagicFolder(MagicFolder.get(998));
		aliasFolderCombo.addMagicFolder(MagicFolder.get(997));
		aliasFolderCombo.addMagicFolder(MagicFolder.get(999));
		aliasFolderCombo.addItemListener(itemChangeListener);
		aliasFolderField.addFieldChangeListener(certSettings);

		aliasFolderPanel.add(aliasFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
		aliasFolderPanel.add(macPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
		GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
		aliasFolderPanel.add(aliasFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
	}

	/**
	 * Builds the Windows install folder row, stored on the install-directory folder's
	 * win32MagicFolder and win32MagicFolderPath. As in the shortcut row, the subpath allows the
	 * backslash and refuses "/".
	 */
	private void createWinInstallFolderPanel() {
		winInstallFolderPanel = new GridBagPanel();
		winPathSeparatorLabel = new PlainLabel("\\");
		winInstallFolderField = new PopupTextField(20);
		winInstallFolderField.setInvalidCharacters("/:*?\"<>|");
		winInstallFolderField.setEditable(true);
		winInstallFolderCombo = new JZGMagicFolderComboBox();

		winInstallFolderCombo.setFolderMask(139023);

		winInstallFolderCombo.addMagicFolder(MagicFolder.get(155));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(996));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(156));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(158));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(993));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(1111));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(1112));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(995));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(987));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(986));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(983));
		
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(998));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(997));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(999));
		winInstallFolderCombo.addMagicFolder(MagicFolder.get(981));
		winInstallFolderCombo.addItemListener(itemChangeListener);
		winInstallFolderField.addFieldChangeListener(certSettings);

		winInstallFolderPanel.add(winInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
		winInstallFolderPanel.add(winPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
		GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
		winInstallFolderPanel.add(winInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
	}

	/**
	 * Builds the macOS install folder row, stored on the install-directory folder's
	 * macXMagicFolder and macXMagicFolderPath; the subpath allows "/" and refuses the backslash.
	 */
	private void createMacInstallFolderPanel() {
		macInstallFolderPanel = new GridBagPanel();
		macPathSeparatorLabel = new PlainLabel("/");
		macInstallFolderField = new PopupTextField();
		macInstallFolderField.setInvalidCharacters("\\:*?\"<>|");
		macInstallFolderField.setEditable(true);

		macInstallFolderCombo = new JZGMagicFolderComboBox();
	
		macInstallFolderCombo.setFolderMask(139023);

		macInstallFolderCombo.addMagicFolder(MagicFolder.get(155));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(996));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(156));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(158));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(993));
		
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(22));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(23));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(24));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(25));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(255));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(11));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(2));
		
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(998));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(997));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(999));
		macInstallFolderCombo.addMagicFolder(MagicFolder.get(1111));

		macInstallFolderCombo.addItemListener(itemChangeListener);
		macInstallFolderField.addFieldChangeListener(certSettings);
		
		macInstallFolderPanel.add(macInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
		macInstallFolderPanel.add(macPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
		GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
		macInstallFolderPanel.add(macInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
	}



	/**
	 * Turns the row panels into the table's category tree. Feature flags only decide what is
	 * attached: MAC_AUTHENTICATION_OPTIONS gates linking the authentication category, and
	 * EXTENDED_PLATFORM_OPTIONS gates every UI-mode item, the UI-mode categories, the Pure Java
	 * follow-platform item and the whole Pure Java category. It is public and appends to
	 * choiceOptions on each call.
	 */
	public void prepareTableData()
	{
		//We put "Yes", "No" into the choiceOptions vector.
		choiceOptions.addElement(yesOption);
		choiceOptions.addElement(noOptionText);
		
		//OSX
			macOsNode = PropertyItemFactory.getInstance()
					.createCategory("platformsProperties.macOS"
							, IAResourceBundle.getValue("Designer.Customizer.macOSX"), null);
			
			macInstallFolderNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.defaultInstallFolderP", IAResourceBundle.
					getValue("Designer.Customizer.defaultInstallFolder"), 
					macInstallFolderPanel);
			macOsNode.addChild(macInstallFolderNode);

			aliasFolderNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.defaultAliasFolder", 
					IAResourceBundle.getValue("Designer.Customizer.TMac.defaultAliasFolder"), 
					aliasFolderPanel);
			macOsNode.addChild(aliasFolderNode);

			selectJavaVmNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.selectJavaVM", 
					IAResourceBundle.getValue("Designer.Customizer.TMacOSX.selectJavaVM"), 
					javaVmPanel);
			macOsNode.addChild(selectJavaVmNode);

			// The authentication category and its two items are built and linked together whatever
			// the flag; only attaching the category to macOS depends on it.
			authenticationNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.autentication", 
					IAResourceBundle.getValue("Designer.Customizer.TMacOSX.autentication"), 
					null);
			if (FeatureCheck.isEnabled(FeatureCheck.MAC_AUTHENTICATION_OPTIONS)) {
			macOsNode.addChild(authenticationNode);
			}
			//Authentication child nodes:
			requiresAdminLoginNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.requiresAdminLogin", 
					IAResourceBundle.getValue("Designer.Customizer.TMacOSX.requiresAdminLogin"), 
					authMacOSXPanel);
			authenticationNode.addChild(requiresAdminLoginNode);

			alwaysShowGuiNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.alwaysShowGUI", 
					IAResourceBundle.getValue("Designer.Customizer.TMacOSX.alwaysShowGUI"), 
					authMacOSXGuiPanel);
			authenticationNode.addChild(alwaysShowGuiNode);
			//End of dealing with Authentication child nodes.

			macPermissionsNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.defaultPermissions", 
					IAResourceBundle.getValue("Designer.Customizer.defaultPermissions"), 
					macPermissionsPanel);
			macOsNode.addChild(macPermissionsNode);

			// The code-sign category carries codeSignPanel, the signing box, as its own row, and
			// notarization is added as its child, so the notarize category and its fields appear
			// nested under code signing.
			macCodeSignNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.title", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.title"), 
					codeSignPanel);
			macOsNode.addChild(macCodeSignNode);

			//Code Signing Child Nodes:
			pkcs12FileNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.pkcs12file", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file"), 
					chooserPanel);
			macCodeSignNode.addChild(pkcs12FileNode);

			pkcs12PasswordNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.pkcs12KeyStorePassword", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12KeyStorePassword"), 
					firstTextPanel);
			macCodeSignNode.addChild(pkcs12PasswordNode);
			//End of Code Signing Child Nodes.

			
			notarizeNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.notarizetitle", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizetitle"), 
					notarizePanel);
			macCodeSignNode.addChild(notarizeNode);

			//Notarize Child Nodes:
			developerUsernameNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.developerUsername", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.developerUsername"), 
					thirdTextPanel);
			notarizeNode.addChild(developerUsernameNode);

			developerAppPasswordNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.developerAppPassword", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.developerAppPassword"), 
					fourthTextPanel);
			notarizeNode.addChild(developerAppPasswordNode);

			notarizationTimeoutNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.notaizationResponseTimeout", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizationResponseTimeout"), 
					fifthTextPanel);
			notarizeNode.addChild(notarizationTimeoutNode);
			//End of Notarize Child Nodes.
		
			
			macInstallerUiNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.catDefaultOSXInstallerUI", 
					IAResourceBundle.getValue("Designer.Customizer.OSX.defaultOSXInstallerUI"),
					null);
					
					
			// UI-mode items exist only under the flag; with it off, macInstallerUiModeNode and
			// macUninstallerUiModeNode stay null and the empty category is never attached.
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.osxInstallerUIMode", 
					IAResourceBundle.getValue("Designer.Customizer.OSX.installerUIMode"), 
					macInstallerUiModePanel
				);
			macInstallerUiNode.addChild(macInstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				macUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.osxUninstallerUIMode", 
						IAResourceBundle.getValue("Designer.Customizer.OSX.uninstallerUIMode"), 
						macUninstallerUiModePanel
					);
			macInstallerUiNode.addChild(macUninstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macOsNode.addChild(macInstallerUiNode);
			}
		//END OSXNode
		
		
		//WindowsNode
		windowsNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.windows"
						, IAResourceBundle.getValue("Designer.Customizer.windows"), null);
		
			// Child Nodes :
			winInstallFolderNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winDefaultInstallFolderP", IAResourceBundle.
					getValue("Designer.Customizer.defaultInstallFolder"), 
					winInstallFolderPanel);
			windowsNode.addChild(winInstallFolderNode);
	
			// The shortcut folder item shows installFolderPanel, whose combo and field write the
			// shortcuts folder's win32 settings.
			winShortcutFolderNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winDefaultShortcutFolder", 
					IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultShortcutFolder"), 
					installFolderPanel);
			windowsNode.addChild(winShortcutFolderNode);
	
			winLauncherNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winLauncherCombo", 
					IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.desc"), 
					jvmBitnessPanel);		
			windowsNode.addChild(winLauncherNode);
	
			winExecutionLevelNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winexecutionLevel", 
					IAResourceBundle.getValue("Designer.Customizer.TWin32.executionLevel"), 
					labelF);
			windowsNode.addChild(winExecutionLevelNode);
	
			estimatedSizeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.estimatedSize",
					IAResourceBundle.getValue("Designer.Customizer.TWin32.estimatedSize"), 
					labelL);
			windowsNode.addChild(estimatedSizeNode);

			windowsInstallerUiNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.catDefaultWindowsInstallerUI", 
					IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultWindowsInstallerUI"), 
					null);
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				winInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.winInstallerUIMode", 
						IAResourceBundle.getValue("Designer.Customizer.TWin32.installerUIMode"), 
						labelG);
		
				windowsInstallerUiNode.addChild(winInstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				winUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.winUninstallerUIMode",
						IAResourceBundle.getValue("Designer.Customizer.TWin32.uninstallerUIMode"), 
						labelH);
		
				windowsInstallerUiNode.addChild(winUninstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				windowsNode.addChild(windowsInstallerUiNode);
			}
			// Unlike the UI-mode category, the digital signing category is always attached, with
			// certificate, timestamp and password items in that order.
			windowsSigningNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.winDigitalSigning",
					IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.title"), 
					null);
			
			// Digital signing sub-nodes
			
			winCertificateNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winCertificate", 
					IAResourceBundle.getValue("Designer.Project.Platform.Windows.CodeSign.Certificate"), 
					certificatePanel);
			windowsSigningNode.addChild(winCertificateNode);
	
			winTimestampUrlNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winTimestampURL", 
					IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.timestampURL"), 
					labelK);	
			windowsSigningNode.addChild(winTimestampUrlNode);
	
			winPasswordNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winPassword", 
					IAResourceBundle.getValue("Designer.Project.Platform.Windows.CodeSign.Password"), 
					authGuiBox);
			windowsSigningNode.addChild(winPasswordNode);
			windowsNode.addChild(windowsSigningNode);


		//i5OsNode
		i5OsNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.i5OS", 
				IAResourceBundle.getValue("Designer.Customizer.os400"),
				null);
						
		// i5/OS holds a single item, RAIR registration, and is always added to the table.
		rairRegistrationNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.enableRAIRregistration",
				IAResourceBundle.getValue("Designer.Customizer.TSystemi.enableRAIRregistration"), 
				secondChoicePanel);		
		i5OsNode.addChild(rairRegistrationNode);
		
		
		//Pure JavaNode
		pureJavaNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.pureJava",
				IAResourceBundle.getValue("Designer.Customizer.pureJava"), 
				null);
		// Each Pure Java item is created only under the flag, and the category itself is added to
		// the table only under the same flag.
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				pureJavaDefaultInstallerNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.defaultPureJavaInstaller", 
						IAResourceBundle.getValue("Designer.Customizer.TPureJava.followPlatformSettings"), 
						thirdChoicePanel);
				pureJavaNode.addChild(pureJavaDefaultInstallerNode);
		}
		
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			pureJavaInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.InstallerUIMode", 
					IAResourceBundle.getValue("Designer.Customizer.TPureJava.installerUIMode"), 
					thirdOptionalComboPanel);
			pureJavaNode.addChild(pureJavaInstallerUiModeNode);
		}
			
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			pureJavaUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.UninstallerUIMode",
					IAResourceBundle.getValue("Designer.Customizer.TPureJava.uninstallerUIMode"), 
					fourthOptionalComboPanel);
			pureJavaNode.addChild(pureJavaUninstallerUiModeNode);
		}

		//Unix node
		unixNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.unix",
				 IAResourceBundle.getValue("Designer.Customizer.unix"), 
				 null);
		
		unixInstallFolderNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.udefaultInstallFolder",
				IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder"), 
				magicFolderPanel);
		unixNode.addChild(unixInstallFolderNode);
			
		unixLinkFolderNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.udefaultLinkFolder",
				 IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultLinkFolder"), 
				 altMagicFolderPanel);
		unixNode.addChild(unixLinkFolderNode);
		
		
		unixInstallerUiNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.defaultUnixInstallerUIMode",
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultUnixInstallerUI"), 
				null
			);
					
					
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			unixInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.uInstallerUIMode", 
					IAResourceBundle.getValue("Designer.Customizer.TSolaris.installerUIMode"), 
					firstOptionalComboPanel
				);
			unixInstallerUiNode.addChild(unixInstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				unixUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.uuninstallerUIMode", 
						IAResourceBundle.getValue("Designer.Customizer.TSolaris.uninstallerUIMode"), 
						secondOptionalComboPanel
					);
			unixInstallerUiNode.addChild(unixUninstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			unixNode.addChild(unixInstallerUiNode);
			}
		
		// The Unix permissions item shows permissionsPanel, the read-only digits field with its
		// "..." button.
		unixPermissionsNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.udefaultPermissions",
				IAResourceBundle.getValue("Designer.Customizer.defaultPermissions"), 
				permissionsPanel
			);
		unixNode.addChild(unixPermissionsNode);

		
		rpmRegistrationNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.urpmSpecification",
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableRPMregistration"), 
				secondEnablePanel);
		unixNode.addChild(rpmRegistrationNode);
		
		aixRegistryNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.aixRegistryIntegration", 
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableAIXregistration"), 
				aixRegistryPanel);
		unixNode.addChild(aixRegistryNode);
				
		requireRootNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.enableRequireRoot",
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableRequireRoot"), 
				firstChoicePanel
			);
		unixNode.addChild(requireRootNode);
		
		rootErrorMessageNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.rootErrorMessage", 
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.rootErrorMessage"), 
				secondTextPanel
			);
		// Added as a child of the require-root item, not of the Unix category, so the error
		// message appears nested under that row.
		requireRootNode.addChild(rootErrorMessageNode);
		

		// Register the platform categories with the property manager
		initializer.addCategory(macOsNode);
		initializer.addCategory(windowsNode);
		initializer.addCategory(unixNode);
		initializer.addCategory(i5OsNode);
		
		// Categories reach the table in the order macOS, Windows, Unix, i5/OS, then Pure Java when
		// enabled.
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			initializer.addCategory(pureJavaNode);
		}
		// Runs after every category has been added, then lays out and refreshes the table.
		initializer.buildRows();
		initializer.updateLayout();
		refreshDependents();
	}

  private PropertyGroup primaryGroup;
  private PropertyGroup secondaryGroup;

  /**
   * Loads the installer's values into every section. Each platform method raises listenersAttached
   * while filling its controls and lowers it when done, so the combo and box events caused by
   * loading are not stored. pureJavasetup calls initializer.initialize again itself, and unixSetup
   * builds the RPM dialog on its first run.
   */
  @Override
  public void setup()
  {
      initializer.initialize();
    macOSXSetup();
    tSystemIsetup();
    pureJavasetup();
    unixSetup();
    winSetup();
    refreshDependents();
  }

/**
 * Loads the Windows section: shortcut and install folders with their subpaths, certificate
 * location, timestamp server, password, launcher JVM index, execution level, UI modes and
 * estimated size. It is synchronized on the sheet, like unixSetup, pureJavasetup and
 * tSystemIsetup, and actionListener calls it again after a Windows UI-mode change to rebuild both
 * mode combos.
 */
public synchronized void winSetup(){
    listenersAttached = true;

    WindowsCodeSign winCodeSign;
    installFolderCombo.setMagicFolder(getShortcutsFolder().getWin32MagicFolder());
    installFolderField.setText(getShortcutsFolder().getWin32MagicFolderPath());
    winInstallFolderCombo.setMagicFolder(getInstallDirFolder().getWin32MagicFolder());
    winInstallFolderField.setText(getInstallDirFolder().getWin32MagicFolderPath());
    // getTask, getController and getInstaller all return the same installer.
    winCodeSign = getTask().getWinCodeSign();
    certificateField.setText(winCodeSign.getCertificationFileLoc());
    certificateField.setCaretPosition(0);
    defaultDirField.setText(winCodeSign.getTimestampServer());
    // The stored password is encrypted; decrypt receives the same installer that certSettings
    // passes to encrypt.
    panelI.setText(PasswordCipher.decrypt(winCodeSign.getPassword(),getTask()));
    int launcher64BitLaunchSetting = getTask().getLauncher64BitLaunchSetting();
    // The stored launcher setting is used directly as the combo index, so it is expected to lie
    // between 0 and 3.
    checkC.setSelectedIndex(launcher64BitLaunchSetting);
    
    // Stored levels 0, 1 and 2 select the matching item; any other value leaves the combo's
    // current selection unchanged.
    int windowsVistaExecLevel = getTask().getBuildSettings().getWindowsVistaExecLevel();
    if ( windowsVistaExecLevel == 0)
    {
    	checkD.setSelectedIndex(0);
    }
    else if ( windowsVistaExecLevel == 1)
    {
    	checkD.setSelectedIndex(1);
    }
    else if ( windowsVistaExecLevel == 2)
    {
    	checkD.setSelectedIndex(2);
    }
    
    
    populateWinUIModes();
    
    // Lowered before the refresh, so later user events on these controls are stored again.
    listenersAttached = false;
    refreshDependents();
  }
  /**
   * Builds the list of mode ids the installer supports, in the order GUI (when AWT or Swing UI is
   * supported), Console, Silent, and fills the Windows installer and uninstaller combos with their
   * display names from TPanelLF.getUIModeName. Its caller winSetup raises listenersAttached first,
   * so events from clearing and refilling the combos are dropped.
   */
  private void populateWinUIModes()
  {
    Vector modes = new Vector();
    if (getTask().getSupportsAWTUI() || getTask().getSupportsSwingUI())
    {
    		modes.add("GUI");
    }
    if (getTask().getSupportsConsoleUI())
    {
    	modes.add("Console");
    }
    if (getTask().getSupportsSilentUI())
    {
    	modes.add("Silent");
    }
    // The installer combo is rebuilt only when it exists; with Features.OPTIONAL_ROWS off, checkE
    // is null and this block is skipped.
    if (checkE != null)
    {
    	String currentMode = getTask().getRuntimeUIMode().getDefaultWinInstallerUIMode();
        checkE.removeAllItems();

        for (int i = 0; i < modes.size(); i++)
        {
        	 String uiString = TPanelLF.getUIModeName((String)modes.get(i));
             checkE.addItem(uiString);
        }
        // modes holds raw ids while the combo holds display names, so membership is tested on the
        // id and selection is made by name. A stored Console that is still supported is
        // reselected; a stored Silent after silent support is turned off falls back to the first
        // listed mode.
        if (modes.contains(currentMode))
        {
        	checkE.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
        	checkE.setSelectedItem(TPanelLF.getUIModeName((String) modes.get(0)));
        }
    }
    if (checkF != null)
    {
    	String currentMode = getTask().getRuntimeUIMode().getDefaultWinUninstallerUIMode();
        // Prepended only after the installer combo is filled, so SAME_AS_INSTALLER appears in the
        // uninstaller combo alone. It becomes modes.get(0), so an unsupported stored uninstaller
        // mode falls back to SAME_AS_INSTALLER rather than to GUI.
        modes.add(0, "SAME_AS_INSTALLER");//must appear first
        checkF.removeAllItems();
        for (int i = 0; i < modes.size(); i++)
        {
        	String uiString = TPanelLF.getUIModeName((String)modes.get(i));
            checkF.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
        	checkF.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
        	checkF.setSelectedItem(TPanelLF.getUIModeName((String) modes.get(0)));
        }
    }
    // Estimated size is reloaded here, so every caller of populateWinUIModes also refreshes that
    // field.
    descriptionField.setText(getTask().getEstimatedSize());
    
    refreshDependents();
  }

/**
 * The Unix permissions dialog's boxes and labels, which the switch that sets permissions on
 * installed files enables and disables.
 */
private Component[] unixPermissionControls() {
    return new Component[] {unixOwnerWriteBox(TPlatformsPropertySheet.this),
            unixGroupReadBox(TPlatformsPropertySheet.this),
            unixGroupWriteBox(TPlatformsPropertySheet.this),
            unixGroupExecuteBox(TPlatformsPropertySheet.this),
            unixOtherReadBox(TPlatformsPropertySheet.this),
            unixOtherWriteBox(TPlatformsPropertySheet.this),
            unixOtherExecuteBox(TPlatformsPropertySheet.this),
            unixReadLabel(TPlatformsPropertySheet.this),
            unixWriteLabel(TPlatformsPropertySheet.this),
            unixExecuteLabel(TPlatformsPropertySheet.this),
            unixOwnerLabel(TPlatformsPropertySheet.this),
            unixGroupLabel(TPlatformsPropertySheet.this),
            unixOtherLabel(TPlatformsPropertySheet.this)};
}

/**
 * Loads the Unix section: link and install folders, the permission grid decoded from the stored
 * digits, the enabling switch, UI modes, RPM, require-root and AIX rows. actionListener reruns
 * this method after a Unix UI-mode or permission box change.
 */
public synchronized void unixSetup(){
    listenersAttached = true;
    // loadingFlag guards buildDialog so the RPM dialog and its customizer are built once per
    // sheet, however often the section is reloaded.
    if (!loadingFlag) 
   {
 	  loadingFlag = true;
	  	buildDialog(); 
   }
    altMagicFolderCombo.setMagicFolder(getShortcutsFolder().getSolarisMagicFolder());
    altMagicFolderSubpathField.setText(getShortcutsFolder().getSolarisMagicFolderPath());
    magicFolderCombo.setMagicFolder(getInstallDirFolder().getSolarisMagicFolder());
    magicFolderSubpathField.setText(getInstallDirFolder().getSolarisMagicFolderPath());
    

    String inPermissionString;
    inPermissionString = getTask().getUnixPermissions();
    // A missing or shorter value is replaced by 775 and written back to the installer, so the code
    // below can always read three digits. With 775, owner and group get read, write and execute,
    // and other gets read and execute.
    if (inPermissionString == null || inPermissionString.length() < 3){
	    inPermissionString ="775";
	    getTask().setUnixPermissions(inPermissionString); // to avoid null
    }
    // Longer values keep only their last three characters, so "0644" becomes "644".
    if (inPermissionString.length() > 3){
	    //Only take three from the end to be sure to get the permission string
	    inPermissionString= inPermissionString.substring(inPermissionString.length() - 3, inPermissionString.length());
    }
    // checking the owner
    int owner = new Integer(inPermissionString.substring(0, 1)).intValue();
    // Each digit is parsed on its own; a non-digit character throws NumberFormatException, and 8
    // or 9 match none of the tests below, which clears all three boxes for that class.
    int group = new Integer(inPermissionString.substring(1, 2)).intValue();
    int other = new Integer(inPermissionString.substring(2, 3)).intValue();
    // The membership lists stand for the octal bits, read 4, write 2 and execute 1: read is set
    // for 4 to 7, write for 2, 3, 6 and 7, execute for odd digits. For 754, owner gets all three,
    // group read and execute, other read only.
    if (owner == 4 || owner == 5 || owner == 6 || owner == 7){
      altOwnerReadBox.setSelected(true);
    } else {
      altOwnerReadBox.setSelected(false);
    }
    if (owner == 2 || owner == 3 || owner == 6 || owner == 7){
      altOwnerWriteBox.setSelected(true);
    } else {
			altOwnerWriteBox.setSelected(false);
    }
    if ((owner == 1) || (owner == 3) || (owner == 5) || (owner == 7)){
      altOwnerExecBox.setSelected(true);
    } else {
      altOwnerExecBox.setSelected(false);
    }
    if ((group == 4) || (group == 5) || (group == 6) || (group == 7)){
      altGroupReadBox.setSelected(true);
    } else {
      altGroupReadBox.setSelected(false);
    }
    if ((group == 2) || (group == 3) || (group == 6) || (group == 7)){
      altGroupWriteBox.setSelected(true);
    } else {
      altGroupWriteBox.setSelected(false);
    }
    if ((group == 1) || (group == 3) || (group == 5) || (group == 7)){
      altGroupExecBox.setSelected(true);
    } else {
      altGroupExecBox.setSelected(false);
    }
    if ((other == 4) || (other == 5) || (other == 6) || (other == 7) ){
      altOtherReadBox.setSelected(true);
    } else {
      altOtherReadBox.setSelected(false);
    }
    if ((other == 2) || (other == 3) || (other == 6) || (other == 7) ){
      altOtherWriteBox.setSelected(true);
    } else {
      altOtherWriteBox.setSelected(false);
    }
    if ((other == 1) || (other == 3) || (other == 5) || (other == 7) ){
      altOtherExecBox.setSelected(true);
    } else {
      altOtherExecBox.setSelected(false);
    }
    // The switch shows the inverse of disableUnixPermissions.
    enablePermissionsCheck.setSelected(!getTask().getDisableUnixPermissions());
    
    //set the buttons and checkboxes to disabled if necessary
    Component []componentsToBeEnabled= unixPermissionControls();

  	// Each control from unixPermissionControls follows the switch, so with permissions disabled
  	// those boxes and labels are greyed out in the dialog.
  	for(int i=0; i< componentsToBeEnabled.length; i++){
  		componentsToBeEnabled[i].setEnabled( enablePermissionsCheck.isSelected());
  	}

    // The row field shows the digits just decoded, rebuilt from the boxes by
    // getAltPermissionString, followed by the Unix permissions label.
    permissionsField.setText(getAltPermissionString());
    populateUnixUIModes();
	// RPM shows yes only when an RPMSpec exists and is enabled; a missing spec shows no until the
	// user picks a choice, which creates one.
	RPMSpec spec = getTask().getRPMSpec();
    boolean enableRPM = spec != null && spec.getEnabled();

    if (enableRPM) 
	{
       checkJ.setSelectedIndex(0);
	}
    else 
	{
       checkJ.setSelectedIndex(1);
	}
	panelL.setEnabled(enableRPM);
	// The error-message field is enabled only while root is required, but its text is loaded
	// either way.
	if (getTask().isUnixAuthentication()) 
	{
        firstChoiceCombo.setSelectedIndex(0);
        textField12.setEnabled(true);
	}
	else 
	{
        firstChoiceCombo.setSelectedIndex(1);
        textField12.setEnabled(false);
    }
	textField12.setText(getTask().getUnixAuthenticationErrMessage());

	AIXEntry entry = getTask().getAIXEntry();
    boolean enableAIX = entry != null && entry.getEnabled();
    if (enableAIX) 
	{
       aixEnabledCombo.setSelectedIndex(0);
    }
    else 
	{
       aixEnabledCombo.setSelectedIndex(1);
    }
	aixPanel.setEnabled(enableAIX);
	// A new controller is made from the current installer on each load, replacing the one the AIX
	// handlers used before.
	aixEntryController = new AIXEntryController(getTask(), this);
	listenersAttached = false;
	    

    refreshDependents();
  }

  /**
   * Fills the Unix installer and uninstaller combos the same way populateWinUIModes fills the
   * Windows ones, with SAME_AS_INSTALLER first in the uninstaller list only.
   */
  private void populateUnixUIModes()
  {
    Vector modes = new Vector();
    if (getTask().getSupportsAWTUI() || getTask().getSupportsSwingUI())
    {
        modes.add("GUI");
    }
    if (getTask().getSupportsConsoleUI())
    {
        modes.add("Console");
    }
    if (getTask().getSupportsSilentUI())
    {
        modes.add("Silent");
    }
    // Only when FeatureCheck.isAvailable reports UNIX_UI_MODE_SELECTION; otherwise both combos
    // keep whatever items they already have.
    if(FeatureCheck.isAvailable(FeatureCheck.UNIX_UI_MODE_SELECTION)) {
	    // Unix installer UI customizer
	    if (checkG != null)
	    {
	        String currentMode = getTask().getRuntimeUIMode().getDefaultUnixInstallerUIMode();
	        checkG.removeAllItems();
	        for (int i = 0; i < modes.size(); i++)
	        {
	        	String uiString = TPanelLF.getUIModeName((String)modes.get(i));
	            checkG.addItem(uiString);
	        }
	        if (modes.contains(currentMode))
	        {
	            checkG.selectItemByText(TPanelLF.getUIModeName(currentMode));
	        }
	        else
	        {
	            checkG.setSelectedItem(TPanelLF.getUIModeName((String) modes.get(0)));
	        }
	    }

	    // Unix Uninstaller UI customizer
	    if (checkH != null)
	    {
	        String currentMode = getTask().getRuntimeUIMode().getDefaultUnixUninstallerUIMode();
	        modes.add(0, "SAME_AS_INSTALLER");// must appear first
	        checkH.removeAllItems();
	        for (int i = 0; i < modes.size(); i++)
	        {
	        	String uiString = TPanelLF.getUIModeName((String)modes.get(i));
	        	checkH.addItem(uiString);
	        }
	        if (modes.contains(currentMode))
	        {
	            checkH.selectItemByText(TPanelLF.getUIModeName(currentMode));
	        }
	        else
	        {
	            checkH.setSelectedItem(TPanelLF.getUIModeName((String) modes.get(0)));
	        }
	    }
    }

    refreshDependents();
  }

/**
 * Loads the Pure Java section: the follow-platform choice and the installer and uninstaller mode
 * combos. Before raising listenersAttached it reinitialises the table and resets the sheet's
 * colours, and it does so on every call, including those from actionListener after a Pure Java
 * change.
 */
public synchronized void pureJavasetup(){
    
    initializer.initialize();
    initColors(DesignerColorPalette.getDesignerColorThree());
    setForeground(Color.black);
    setBackground(Dashboard.backgroundColor);
	
    // Raised only after the table and colour calls, so only the combo changes below are shielded
    // from the listeners.
    listenersAttached=true;
    Vector modes = new Vector();
    if (getTask().getSupportsAWTUI() || getTask().getSupportsSwingUI())
    {
        modes.add("GUI");
    }
    if (getTask().getSupportsConsoleUI())
    {
        modes.add("Console");
    }
    if (getTask().getSupportsSilentUI())
    {
        modes.add("Silent");
    }

    // Check if Pure Java UI and platform UI is same
    if (thirdChoiceCombo != null)
    {
		// Yes (index 0) when the runtime UI mode says Pure Java follows the platform settings;
		// this index also decides below whether the two mode combos are disabled.
		if ( getTask().getRuntimeUIMode().getPureJavaFollowsPlatformUIMode())
			thirdChoiceCombo.setSelectedIndex(0);
		else
			thirdChoiceCombo.setSelectedIndex(1);
    }

    // Pure Java installer UI customizer
    if (checkN != null)
    {
        // The same PLATFORM_OPTIONS flag creates thirdChoiceCombo, checkN and checkO, so whenever
        // this combo exists the follow-platform combo does too and its index can be read below.
        // Following the platform (index 0) disables the combo while it still shows the stored
        // mode.
        String currentMode = getTask().getRuntimeUIMode().getDefaultPureJavaInstallerUIMode();
        checkN.removeAllItems();
        for (int i = 0; i < modes.size(); i++)
        {
          	String uiString = TPanelLF.getUIModeName((String)modes.get(i));      
            checkN.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
            checkN.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
            checkN.setSelectedItem(TPanelLF.getUIModeName((String) modes.get(0)));
        }
        //make it disabled in case
        if(thirdChoiceCombo.getSelectedIndex() == 0)//make it disabled
        	checkN.setEnabled(false);
        else//enabled
        	checkN.setEnabled(true);
    }

    // Pure Java Uninstaller UI customizer
    if (checkO != null)
    {
        String currentMode = getTask().getRuntimeUIMode().getDefaultPureJavaUninstallerUIMode();
        // SAME_AS_INSTALLER is prepended only after the installer combo is filled, so it appears
        // in the uninstaller list alone and is the fallback for an unsupported stored mode.
        modes.add(0, "SAME_AS_INSTALLER");// must appear first
        checkO.removeAllItems();
        for (int i = 0; i < modes.size(); i++)
        {
        	  String uiString = TPanelLF.getUIModeName((String)modes.get(i));
            checkO.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
            checkO.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
            checkO.setSelectedItem(TPanelLF.getUIModeName((String) modes.get(0)));
        }
        //make it disabled in case
        if(thirdChoiceCombo.getSelectedIndex() == 0)//make it disabled
        	checkO.setEnabled(false);
        else//enabled
        	checkO.setEnabled(true);
    }

    listenersAttached=false;
    refreshDependents();
  }

  /**
   * Loads the i5/OS section: the RAIR row shows yes only when a RAIRSpec exists and is enabled,
   * otherwise no.
   */
  public synchronized void tSystemIsetup(){
	listenersAttached = true;
	RAIRSpec rairSpec = getTask().getRAIRSpec();
	boolean enableRAIR = rairSpec != null && rairSpec.getEnabled();

    if (enableRAIR) 
	{
       secondChoiceCombo.setSelectedIndex(0);
	}
    else 
	{
       secondChoiceCombo.setSelectedIndex(1);
	}
	listenersAttached = false;
	refreshDependents();
  }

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
	private MirebexCheckBox checkBox1;
	private MirebexOptionGroup primaryOptionGroup;
	private MirebexComboBox authSolarisChoice;
	private MirebexOptionGroup secondaryOptionGroup;
	private MirebexComboBox authSolarisGuiChoice;
	private MirebexTextActionListener textListener;

    /**
     * Loads the macOS section: alias and install folders, the authentication combos, the
     * permission grid, the Java VM, the code-signing and notarization boxes and fields, and the
     * installer and uninstaller UI-mode combos. actionListener reruns it after a Mac permission
     * box or macOS installer-mode change.
     */
    public void macOSXSetup()
    {
        listenersAttached = true;
        aliasFolderCombo.setMagicFolder(getShortcutsFolder().getMacXMagicFolder());
        aliasFolderField.setText(getShortcutsFolder().getMacXMagicFolderPath());

        macInstallFolderCombo.setMagicFolder(getInstallDirFolder().getMacXMagicFolder());
        macInstallFolderField.setText(getInstallDirFolder().getMacXMagicFolderPath());

        if (getInstaller().getBuildSettings().getWantAuthenticationMacOSX())
        {
            authMacOSXChoice.setSelectedIndex(0);
        }
        else
        {
            authMacOSXChoice.setSelectedIndex(1);
        }
        // The always-show-GUI combo is usable only while admin login is required, the same rule
        // itemChangeListener applies when the admin-login combo changes.
        authMacOSXGuiChoice.setEnabled( getInstaller().getBuildSettings().getWantAuthenticationMacOSX() );
        if (getInstaller().getBuildSettings().getWantAuthenticationMacOSXShowGUI())
        {
            authMacOSXGuiChoice.setSelectedIndex(0);
        }
        else
        {
            authMacOSXGuiChoice.setSelectedIndex(1);
        }

        // Same normalisation as the Unix permissions: fewer than three characters become 775 and
        // are written back, more than three keep the last three.
        String permString = getInstaller().getMacOSXPermissions();
        if (permString == null || permString.length() < 3)
        {
            permString = "775";
            getInstaller().setMacOSXPermissions(permString);
        }
        if (permString.length() > 3)
        {
            permString = permString.substring(permString.length() - 3, permString.length());
        }

        // Each digit is an owner/group/others octal triple: 4 read, 2 write, 1 execute.
        int permInt = new Integer(permString.substring(0, 1)).intValue();
        int Group = new Integer(permString.substring(1, 2)).intValue();
        int Others = new Integer(permString.substring(2, 3)).intValue();
	    // These tests use negated lists with the same bit meanings as unixSetup; for a digit 6,
	    // read and write are checked and execute cleared.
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

		// Reselects the stored VM version by its text, so it shows as selected only when it
		// matches one of the javaVmList strings exactly, for example "1.8+".
		javaVmComboBox.selectItemByText(getInstaller().getBuildSettings().getMacOSXPlatformVMVersion());
    	// panelC shows the digits rebuilt from the boxes just set, followed by the Unix
    	// permissions label.
    	panelC.setText(getPermissionString());

		// The certificate, password, developer account and timeout fields are only usable while signing is selected.
		certClearField.setSelected(getInstaller().isCodeSignOnMacEnabled());
		checkBox2.setSelected(getInstaller().isNotarizeOnMacEnabled());
		chooserButton.setEnabled(certClearField.isSelected());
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
		// Fields are filled here only while enabled, but the unconditional setText calls further
		// down fill them in every case, so disabled fields still show the stored values.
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
		// Disabled whenever old-style installers are enabled; its checked state stays as stored.
		certClearField.setEnabled(!getInstaller().isOldStyleInstallersEnabled());
		// With signing on, the notarize box is enabled here even when notarization is off, so
		// after this block the notarize box is enabled exactly when signing is checked.
		if (certClearField.isSelected()){
			chooserButton.setEnabled(certClearField.isSelected());
			macOSXPermissionsTarget.setEnabled(certClearField.isSelected());
			macOSXPermissionsTarget.setEditable(certClearField.isSelected()); 
			iconPanel2.setEnabled(certClearField.isSelected());
			checkBox2.setEnabled(certClearField.isSelected());
			macOSXPermissionsTarget.setText(getInstaller().getPkcs12Certificate());
			iconPanel2.setText(getInstaller().getKeystorePassword());
			}
		iconPanel2.setText(getInstaller().getKeystorePassword());
		macOSXPermissionsTarget.setText(getInstaller().getPkcs12Certificate());
		developerUsernameTextBox.setText(getInstaller().getDeveloperUsername());
		developerAppPasswordTextBox.setText(getInstaller().getDeveloperAppPassword());
		notarizationTimeoutTextBox.setText(getInstaller().getNotaizationResponseTimeout());


		// Only GUI (from AWT or Swing support) and Silent are offered for macOS; console support
		// is not consulted, unlike the Windows, Unix and Pure Java lists.
		Vector vuis = new Vector();
		if (getInstaller().getSupportsAWTUI() || getInstaller().getSupportsSwingUI())
		{
			vuis.add("GUI");
		}
		if (getInstaller().getSupportsSilentUI())
		{
			vuis.add("Silent");
		}

		// With at least one mode, the combo is enabled and setShouldBuildOSXTargets(true) is
		// written straight to the runtime UI mode, not through propertyChange. With no mode and
		// Features.DESIGNER_OPTION on, the combo is disabled, that flag is set false and the combo
		// shows only the stored mode's name; with the option off, nothing changes.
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
				checkA.selectItemByText(TPanelLF.getUIModeName(old));

			}
			else
			{
				checkA.setSelectedItem(TPanelLF.getUIModeName((String) vuis.get(0)));
			}
		} else if (checkA != null && Features.isEnabled(Features.DESIGNER_OPTION)) {
			checkA.setEnabled(false);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(false);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXInstallerUIMode();
			checkA.removeAllItems();
			checkA.addItem(TPanelLF.getUIModeName(old));

		}
		if(                  (checkB != null) && !vuis.isEmpty())
		{
			checkB.setEnabled(true);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(true);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXUninstallerUIMode();
			// Prepended only now, after the installer combo was filled, so only the uninstaller
			// list contains SAME_AS_INSTALLER.
			vuis.add(0, "SAME_AS_INSTALLER");
			checkB.removeAllItems();
			for (int i = 0; i < vuis.size(); i++)
			{
				String nuevo = TPanelLF.getUIModeName((String) vuis.get(i));
				checkB.addItem(nuevo);
			}
			if (vuis.contains(old))
			{
				checkB.selectItemByText(TPanelLF.getUIModeName(old));
			}
			else
			{
				// An unsupported stored uninstaller mode is added as an extra item at the end, but
				// the selection still goes to the first entry, SAME_AS_INSTALLER.
				checkB.addItem(TPanelLF.getUIModeName(old));
				checkB.setSelectedItem(TPanelLF.getUIModeName((String) vuis.get(0)));
			}
		} else if (checkB != null && Features.isEnabled(Features.DESIGNER_OPTION)) {
			// With no supported mode the list holds only SAME_AS_INSTALLER, so the disabled combo
			// ends with that as its single item and its selection, whatever mode was stored.
			checkB.setEnabled(false);
			getInstaller().getRuntimeUIMode().setShouldBuildOSXTargets(false);
			String old = getInstaller().getRuntimeUIMode().getDefaultOSXUninstallerUIMode();
			vuis.add(0, "SAME_AS_INSTALLER");
			checkB.removeAllItems();
			for (int i = 0; i < vuis.size(); i++)
			{
				String nuevo = TPanelLF.getUIModeName((String) vuis.get(i));
				checkB.addItem(nuevo);
			}
			if (vuis.contains(old))
			{
				checkB.selectItemByText(TPanelLF.getUIModeName(old));
			}
			else
			{
				checkB.setSelectedItem(TPanelLF.getUIModeName((String) vuis.get(0)));
			}
		}

		listenersAttached = false;
		refreshDependents();
	}

	/**
	 * refreshState, updateControls, refreshPanels and syncPermissionField all end here, so every
	 * refresh path on the sheet is a refresh of the table.
	 */
	private void refreshDependents()
	{
		initializer.refresh();
	}

	/**
	 * This adds listeners for text fields that need it.
	 */
	private void createTextListener()
	{
		// Dispatches each text event by source: the matching field's text goes to one installer
		// property through propertyChange, followed by a table refresh. The macOS and general
		// fields, the Unix folder fields and the Windows fields are three separate if-chains, so
		// each event is tested against all three.
		certSettings = new FieldChangeListener()
		{
			@Override
			public void textActionPerformed(MirebexTextActionEvent event) {
				Component source = (Component) event.getSource();

				if (source == getMacAliasFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getShortcutsFolder(), "macXMagicFolderPath", null, getMacAliasFolderField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getMacInstallFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getInstallDirFolder(), "macXMagicFolderPath", null, getMacInstallFolderField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == pkcs12CertificateInput(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "pkcs12Certificate", null, pkcs12CertificateInput(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == keystorePasswordInput(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "keystorePassword", null, keystorePasswordInput(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == developerUsernameInput(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "developerUsername", null, developerUsernameInput(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == developerAppPasswordInput(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "developerAppPassword", null, developerAppPasswordInput(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == notarizationTimeoutInput(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "notaizationResponseTimeout", null, notarizationTimeoutInput(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == unixAuthenticationErrMessageInput(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller() , "unixAuthenticationErrMessage", null , unixAuthenticationErrMessageInput(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getEstimatedSizeField(TPlatformsPropertySheet.this))
				{
					// Trimmed before storing, so "  120 " is saved as "120"; the other fields
					// store their text as typed.
					String nue = getEstimatedSizeField(TPlatformsPropertySheet.this).getText().trim();
					TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller() , "estimatedSize", null, nue);
					refreshState(TPlatformsPropertySheet.this);
				}

				// The Unix folder chain starts a new if rather than continuing the else-if chain
				// above.
				if (source == getUnixLinkFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getShortcutsFolder(), "solarisMagicFolderPath", null, getUnixLinkFolderField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getUnixInstallFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getInstallDirFolder(), "solarisMagicFolderPath", null, getUnixInstallFolderField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}

				// Fetched for every text event, because the write-back at the end runs whichever
				// field fired.
				WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
				if (source == getWinShortcutFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getShortcutsFolder(), "win32MagicFolderPath", null , getWinShortcutFolderField(TPlatformsPropertySheet.this).getText());
					refreshState(TPlatformsPropertySheet.this);
				}
				else if (source == getWinInstallFolderField(TPlatformsPropertySheet.this))
				{
					TPlatformsPropertySheet.this.propertyChange(getInstallDirFolder(), "win32MagicFolderPath", null, getWinInstallFolderField(TPlatformsPropertySheet.this).getText()) ;
					refreshState(TPlatformsPropertySheet.this);
				} else if (source == certFileField(TPlatformsPropertySheet.this)) {
					// A leading "*" means the certificate comes from the certificate store; any
					// other text is a certificate file, so a file path replacing a store entry
					// turns store signing off again.
					if (certFileField(TPlatformsPropertySheet.this).getText().trim().startsWith("*"))
					{
						winCodeSign.setSigningFromCertStore(true);
					}
					else
					{
						winCodeSign.setSigningFromCertStore(false);
					}

					// The same text is then stored either as the thumbprint in store mode or as
					// the file location otherwise, never both. For example
					// "*My*Machine:|AB12?auto" turns store signing on and becomes the thumbprint,
					// while a path such as certs/a.pfx turns it off and becomes the location.
					if (winCodeSign.getSigningFromCertStore())
					{
						winCodeSign.setCertThumbPrint(certFileField(TPlatformsPropertySheet.this).getText());
					}
					else
					{
						winCodeSign.setCertificationFileLoc(certFileField(TPlatformsPropertySheet.this).getText());
					}
				} else if (source == getTimestampServerField(TPlatformsPropertySheet.this)) {
					// The timestamp server is set directly on WindowsCodeSign, not through
					// propertyChange; the save flag set at the end marks the change.
					winCodeSign.setTimestampServer(getTimestampServerField(TPlatformsPropertySheet.this).getText());
				} else if (source == getCertPasswordField(TPlatformsPropertySheet.this)) {
					// Only the encrypted form is kept; encrypt takes the same installer that
					// winSetup passes to decrypt.
					winCodeSign.setPassword(PasswordCipher.encrypt(getCertPasswordField(TPlatformsPropertySheet.this).getText(), TPlatformsPropertySheet.this.getInstaller()).toString());
				}

				// Writes the code-sign settings back to the installer after every text event. They
				// do not go through propertyChange, so the save-dirty flag is set here.
				TPlatformsPropertySheet.this.getInstaller().setWinCodeSign(winCodeSign);
				TPlatformsPropertySheet.this.getInstaller().setSaveDirty(true);
			}
		};
	}

    // ---------- SIGN enum ----------
    /**
     * Constant names are the digest modes written into the spec.
     * Signing digest modes.
     * Enum valueOf is case-sensitive, so "SHA256" or "Auto" throws IllegalArgumentException.
     * Only the exact lowercase names match.
     */
    public enum SIGN
    {
        sha1, sha256, auto, dual
    }

    // ---------- STORE enum ----------
    /**
     * Constant names are the store names passed to Win32File.getCertificatesInfo and written into
     * the spec.
     * Certificate stores.
     * These names are matched exactly as written, in mixed case. valueOf("my") or
     * valueOf("ca") throws IllegalArgumentException.
     */
    public enum STORE
    {
        /**
         * Each STORE name pairs with one dialog label through resolveOs and storeNameFor: My with
         * Personal, Root with the Trusted Root label, Trust with Enterprise Trust, and CA with the
         * Intermediate label.
         */
        My, Root, CA, Trust
    }
    private Vector certSubjectItems = new Vector();
    private Vector certThumbprintItems = new Vector();
    private HashMap editTextControls = new HashMap();

    private MirebexTextField macOSXPermissionsField;
    private MirebexTextField pkcs12CertificateField;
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
    private MirebexLabel installDirLabel;
    private JZGMagicFolderComboBox installDirFolderBox;
    private MirebexLabel shortcutDirLabel;
    private MirebexComboBox shortcutDirCombo;
    private static Vector platformEntries = new Vector();
    private MirebexLabel installerModeLabel;
    private MirebexComboBox installerModeCombo;
    private MirebexLabel uninstallerModeLabel;
    private MirebexComboBox uninstallerModeCombo;
    private MirebexButton codeSignButton;
    private MirebexButton notarizeButton;
    private MirebexCheckBox signCheckBox;
    private MirebexLabel authenticationLabel;
    private MirebexLabel unixInstallerModeLabel;
    private MirebexComboBox unixInstallerModeCombo;
    private MirebexLabel unixUninstallerModeLabel;
    private MirebexComboBox unixUninstallerModeCombo;
    private MirebexLabel unixPermissionsLabel;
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
    private MirebexButton ownerButton;
    private MirebexButton groupButton;
    private MirebexButton folderButton;
    private MirebexLabel unixFolderLabel;
    private JZGMagicFolderComboBox unixFolderBox;
    private MirebexChoice unixFolderChoice;
    private MirebexLabel pureJavaLabel;
    private JZGMagicFolderComboBox pureJavaFolderBox;
    private MirebexChoice pureJavaChoice;
    private MirebexLabel osxInstallerModeLabel;
    private MirebexComboBox osxInstallerModeCombo;
    private MirebexLabel osxUninstallerModeLabel;
    private MirebexComboBox osxUninstallerModeCombo;
    private MirebexComboBox iSeriesCombo;

    // Builds the listener that applies changes made in the platform controls
    private void initListeners()
    {
        // One anonymous ActionListener serves every button, check box and combo registered with
        // actionListener, including the code-signing dialog's controls. It finds its source by
        // identity against the accessor results, applies that one change and refreshes the table
        // at the end.
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Events are dropped when isListenersAttached reports true for this sheet. In that case
                // nothing is stored and nothing is refreshed.
                if (isListenersAttached(TPlatformsPropertySheet.this)) return;
                // installer and rairSpec are read before any branch runs, so the RAIR branch
                // starts from the spec that existed when the event arrived.
                Installer installer = getController();
                RAIRSpec rairSpec = installer.getRAIRSpec();

                Component source = (Component) e.getSource();

                // The launcher JVM combo stores its index unchanged as launcher64BitLaunchSetting
                // and marks the project changed directly instead of going through propertyChange;
                // winSetup uses the stored value as the index again.
                if (source == winLauncherJvmCombo(TPlatformsPropertySheet.this)) {
                    getController().setLauncher64BitLaunchSetting(winLauncherJvmCombo(TPlatformsPropertySheet.this).getSelectedIndex());
                    getController().setSaveDirty(true);
                } else if (source == winInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    // The display name is turned back into a mode id with
                    // TPanelLF.getUIModeFromUIModeName before storing; winSetup then rebuilds both
                    // Windows mode combos from the stored values.
                    if (winInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) winInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultWinInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    winSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == winUninstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (winUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) winUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultWinUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    winSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == winCertificateButton(TPlatformsPropertySheet.this)) {
                    // Opening the dialog: the file or store mode, PFX path and parsed certificate
                    // spec are loaded from WindowsCodeSign; parseCertificateSpec also reloads the
                    // certificate list for the parsed store and location.
                    WindowsCodeSign winCodeSign = getController().getWinCodeSign();
                    applyFlag(TPlatformsPropertySheet.this, winCodeSign.getSigningFromCertStore());
                    pfxFileInput(TPlatformsPropertySheet.this).setText(winCodeSign.getPfxFile());
                    pfxFileInput(TPlatformsPropertySheet.this).setCaretPosition(0);
                    applyCertificateSpec(TPlatformsPropertySheet.this, winCodeSign.getCertThumbPrint());
                    // valid1, valid2 and valid3 are 1 when the parsed store, location and digest
                    // are known values. For the spec "*Root*User:|A1?sha256" all three are 1, so
                    // the Trusted Root label, User and SHA-256 are selected.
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
                        choice_vendor(TPlatformsPropertySheet.this).selectItemByText(lookupFormat(TPlatformsPropertySheet.this, getArchText(TPlatformsPropertySheet.this)));
                    } else {
                        // An empty or unknown store clears the selection instead of picking a
                        // default; the location is treated the same way below.
                        choice_vendor(TPlatformsPropertySheet.this).setSelectedIndex(-1);
                    }
                    if (getVendorText(TPlatformsPropertySheet.this).length() != 0 && valid2 != 0) {
                        choice_OS(TPlatformsPropertySheet.this).selectItemByText(getVendorText(TPlatformsPropertySheet.this));
                    } else {
                        choice_OS(TPlatformsPropertySheet.this).setSelectedIndex(-1);
                    }
                    // The version text has no validity check. Any non-empty value is passed to
                    // selectItemByText as it stands.
                    if (getOsText(TPlatformsPropertySheet.this).length() == 0) {
                        choice_Version(TPlatformsPropertySheet.this).setSelectedIndex(-1);
                    } else {
                        choice_Version(TPlatformsPropertySheet.this).selectItemByText(getOsText(TPlatformsPropertySheet.this));
                    }
                    // An empty or unknown digest falls back to index 0, the "Based on certificate
                    // hash" item. Because parsing starts from auto, the digest is empty only when
                    // "?" ends the spec, as in "*My*User:|A1?".
                    if (getDefaultMode(TPlatformsPropertySheet.this).length() != 0 && valid3 != 0) {
                        choice_Algo(TPlatformsPropertySheet.this).selectItemByText(translateDescription(TPlatformsPropertySheet.this, getDefaultMode(TPlatformsPropertySheet.this)));
                    } else {
                        choice_Algo(TPlatformsPropertySheet.this).setSelectedIndex(0);
                    }
                    // The same dialog instance built in showCodeSignDialog is shown every time.
                    getTreeOwner(TPlatformsPropertySheet.this).setVisible(true);
                } else if (source == codeSignDialogOkButton(TPlatformsPropertySheet.this)) {
                    WindowsCodeSign winCodeSign = getController().getWinCodeSign();
                    // The cert-store flag is saved before the branch, so it is stored even when
                    // signing from a file. In the file branch the same pfxFileInput text is written to
                    // both the certification file location and the PFX file.
                    winCodeSign.setSigningFromCertStore(checkB_SignFromCertStore(TPlatformsPropertySheet.this).isSelected());
                    if (checkA_SignFromFile(TPlatformsPropertySheet.this).isSelected()) {
                        certFileField(TPlatformsPropertySheet.this).setText(pfxFileInput(TPlatformsPropertySheet.this).getText());
                        certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
                        winCodeSign.setCertificationFileLoc(certFileField(TPlatformsPropertySheet.this).getText());
                        winCodeSign.setPfxFile(pfxFileInput(TPlatformsPropertySheet.this).getText());
                        certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
                    } else {
                        if (choice_vendor(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            // Loading shows the stored store text through lookupFormat, and saving
                            // passes the chosen label through resolveOs. The two must stay
                            // consistent or a stored value will not reselect on the next open.
                            setArchText(TPlatformsPropertySheet.this, resolveOs(TPlatformsPropertySheet.this, choice_vendor(TPlatformsPropertySheet.this).getSelectedItem().toString()));
                        }
                        // The location is stored as its label text, since Machine and User appear
                        // in the spec as written.
                        if (choice_OS(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            setVendorText(TPlatformsPropertySheet.this, choice_OS(TPlatformsPropertySheet.this).getSelectedItem().toString());
                        }
                        if (choice_Algo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            setDefaultMode(TPlatformsPropertySheet.this, resolveLabel(TPlatformsPropertySheet.this, choice_Algo(TPlatformsPropertySheet.this).getSelectedItem().toString()));
                        }
                        // The chosen subject becomes osText, and nameText takes
                        // pendingSigningFile, the id secondItemHandler stored when that
                        // certificate was picked.
                        if (choice_Version(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                            setOsText(TPlatformsPropertySheet.this, choice_Version(TPlatformsPropertySheet.this).getSelectedItem().toString());
                            setNameText(TPlatformsPropertySheet.this, getVersionText(TPlatformsPropertySheet.this));
                        }
                        // The rebuilt spec goes into the thumbprint, while the row field and
                        // certification file location get the readable text from
                        // describeCertificate. Any choice left unselected keeps the value parsed
                        // when the dialog opened.
                        winCodeSign.setCertThumbPrint(refreshChecks(TPlatformsPropertySheet.this));
                        String certLoc = certificateDescription(TPlatformsPropertySheet.this);
                        certFileField(TPlatformsPropertySheet.this).setText(certLoc);
                        certFileField(TPlatformsPropertySheet.this).setCaretPosition(0);
                        winCodeSign.setCertificationFileLoc(certLoc);
                    }
                    // The edited code-sign settings are written back to the controller, and the
                    // project marked changed, before the dialog is disposed.
                    getController().setWinCodeSign(winCodeSign);
                    getController().setSaveDirty(true);
                    getTreeOwner(TPlatformsPropertySheet.this).dispose();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == codeSignDialogCancelButton(TPlatformsPropertySheet.this)) {
                    // Cancel closes without writing WindowsCodeSign or the row field.
                    getTreeOwner(TPlatformsPropertySheet.this).dispose();
                } else if (source == pfxFileChooseButton(TPlatformsPropertySheet.this)) {
                    String url = describeHelper(TPlatformsPropertySheet.this);
                    // A cancelled chooser gives null and leaves the field as it was. A chosen file
                    // is shown in its access-path form.
                    if (url != null) {
                        url = ZGPathManager.getInstance().createPathBasedOnAccessPath(url);
                        pfxFileInput(TPlatformsPropertySheet.this).setText(url);
                        pfxFileInput(TPlatformsPropertySheet.this).setCaretPosition(0);
                    }
                } else if (source == codeSignDialogHelpButton(TPlatformsPropertySheet.this)) {
                    openHelpPage();
                } else if (source == checkA_SignFromFile(TPlatformsPropertySheet.this)) {
                    applyFlag(TPlatformsPropertySheet.this, false);
                } else if (source == checkB_SignFromCertStore(TPlatformsPropertySheet.this)) {
                    applyFlag(TPlatformsPropertySheet.this, true);
                }

                // A second if-chain, tested for every event after the Windows chain above; the two
                // chains share no source.
                if (source == macOwnerReadBox(TPlatformsPropertySheet.this) ||
                        source == macOwnerWriteBox(TPlatformsPropertySheet.this) ||
                        source == macOwnerExecuteBox(TPlatformsPropertySheet.this) ||
                        source == macGroupReadBox(TPlatformsPropertySheet.this) ||
                        source == macGroupWriteBox(TPlatformsPropertySheet.this) ||
                        source == macGroupExecuteBox(TPlatformsPropertySheet.this) ||
                        source == macOtherReadBox(TPlatformsPropertySheet.this) ||
                        source == macOtherWriteBox(TPlatformsPropertySheet.this) ||
                        source == macOtherExecuteBox(TPlatformsPropertySheet.this)) {
                    // Every Mac box stores the three digits from collectMacOSXPermissions; owner
                    // read, write and execute with group read and execute and other read stores
                    // "754". macOSXSetup then reloads the grid from that value.
                    propertyChange(getEditedObject(TPlatformsPropertySheet.this), "macOSXPermissions", null, collectMacOSXPermissions(TPlatformsPropertySheet.this));
                    macOSXSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == codeSignMacOSX(TPlatformsPropertySheet.this)) {
                    // Checking signing enables the PKCS12 chooser, keystore password, PKCS12 field
                    // and notarize box and refills the PKCS12 and password text from the
                    // installer; the developer fields follow only when notarize is already
                    // checked.
                    propertyChange(getController(), "codeSignOnMacEnabled", null, new Boolean(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected()));
                    pnlCodeSign(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    keystorePasswordInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    keystorePasswordInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    notarizeMacOSX(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    pkcs12CertificateInput(TPlatformsPropertySheet.this).setText(getController().getPkcs12Certificate());
                    keystorePasswordInput(TPlatformsPropertySheet.this).setText(getController().getKeystorePassword());
                    if (notarizeMacOSX(TPlatformsPropertySheet.this).isSelected()) {
                        developerUsernameInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        developerUsernameInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        developerAppPasswordInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        developerAppPasswordInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        notarizationTimeoutInput(TPlatformsPropertySheet.this).setEnabled(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                        notarizationTimeoutInput(TPlatformsPropertySheet.this).setEditable(codeSignMacOSX(TPlatformsPropertySheet.this).isSelected());
                    }
                    // Unchecking signing also unchecks notarize and stores notarizeOnMacEnabled
                    // false, so this path never leaves notarization stored as on with signing off.
                    if (!codeSignMacOSX(TPlatformsPropertySheet.this).isSelected()) {
                        notarizeMacOSX(TPlatformsPropertySheet.this).setSelected(false);
                        propertyChange(getController(), "notarizeOnMacEnabled", null, new Boolean(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected()));
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == notarizeMacOSX(TPlatformsPropertySheet.this)) {
                    // The developer username, app password and timeout fields follow the notarize
                    // box and are refilled from the installer.
                    propertyChange(getController(), "notarizeOnMacEnabled", null, new Boolean(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected()));
                    developerUsernameInput(TPlatformsPropertySheet.this).setEnabled(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected());
                    developerUsernameInput(TPlatformsPropertySheet.this).setEditable(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected());
                    developerAppPasswordInput(TPlatformsPropertySheet.this).setEnabled(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected());
                    developerAppPasswordInput(TPlatformsPropertySheet.this).setEditable(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected());
                    notarizationTimeoutInput(TPlatformsPropertySheet.this).setEnabled(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected());
                    notarizationTimeoutInput(TPlatformsPropertySheet.this).setEditable(notarizeMacOSX(TPlatformsPropertySheet.this).isSelected());
                    developerUsernameInput(TPlatformsPropertySheet.this).setText(getController().getDeveloperUsername());
                    developerAppPasswordInput(TPlatformsPropertySheet.this).setText(getController().getDeveloperAppPassword());
                    notarizationTimeoutInput(TPlatformsPropertySheet.this).setText(getController().getNotaizationResponseTimeout());
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pnlCodeSign(TPlatformsPropertySheet.this)) {
                    // translatePair opens chooseFileByExtension with the chooser title and the
                    // .p12 filter.
                    String certPath = translatePair(TPlatformsPropertySheet.this, IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.FileChooser.title"), ".p12");
                    // The chosen path is passed through the path manager before being shown. The
                    // stored pkcs12Certificate is the field text, not the raw chooser result. A
                    // cancelled chooser gives null and leaves the setting as it was.
                    if (certPath != null) {
                        pkcs12CertificateInput(TPlatformsPropertySheet.this).setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(certPath));
                        propertyChange(getController(), "pkcs12Certificate", null, pkcs12CertificateInput(TPlatformsPropertySheet.this).getText());
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == unixInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    // Stores the mode id and reruns unixSetup, which rebuilds both Unix mode
                    // combos while listenersAttached is raised.
                    if (unixInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) unixInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultUnixInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                        refreshPanels(TPlatformsPropertySheet.this);
                    }
                    unixSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == unixUninstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (unixUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) unixUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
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
                    // Stores the three digits from collectUnixPermissions as unixPermissions, then
                    // unixSetup decodes them back into the grid and row field.
                    propertyChange(getEditedObject(TPlatformsPropertySheet.this), "unixPermissions", null, collectUnixPermissions(TPlatformsPropertySheet.this));
                    unixSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == rpmEnabledChoice(TPlatformsPropertySheet.this)) {
                    // Any choice on the RPM combo first makes sure an RPMSpec exists. A new one is
                    // filled from the installer's product info, with resource-bundle text for
                    // summary, distribution and group, and attached to the installer before
                    // enabled is stored.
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
                    // Index 0 enables the spec and its settings button, index 1 disables both, and
                    // any other index stores nothing.
                    int rpmChoice = rpmEnabledChoice(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (rpmChoice == 0) {
                        propertyChange(rpm, "enabled", null, new Boolean(true));
                        rpmSettingsButton(TPlatformsPropertySheet.this).setEnabled(true);
                    } else if (rpmChoice == 1) {
                        propertyChange(rpm, "enabled", null, new Boolean(false));
                        rpmSettingsButton(TPlatformsPropertySheet.this).setEnabled(false);
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == rpmSettingsButton(TPlatformsPropertySheet.this)) {
                    // The RPM dialog built on unixSetup's first run is reused, and its customizer
                    // is pointed at the current installer before each showing.
                    getCustomizer(TPlatformsPropertySheet.this).setInstaller(getController());
                    getTreeEditor(TPlatformsPropertySheet.this).setVisible(true);
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == aixEnabledChoice(TPlatformsPropertySheet.this)) {
                    // The AIX controller receives true for index 0, the yes item.
                    getAIXEntryController(TPlatformsPropertySheet.this).enableCheckboxToggled(aixEnabledChoice(TPlatformsPropertySheet.this).getSelectedIndex() == 0);
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == aixConfigureButton(TPlatformsPropertySheet.this)) {
                    getAIXEntryController(TPlatformsPropertySheet.this).configureButtonPressed();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == unixAuthenticationChoice(TPlatformsPropertySheet.this)) {
                    // Index 0 stores unixAuthentication true and enables the error-message field;
                    // index 1 stores false and disables it.
                    int authChoice = unixAuthenticationChoice(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (authChoice == 0) {
                        propertyChange(getController(), "unixAuthentication", null, true);
                        unixAuthenticationErrMessageInput(TPlatformsPropertySheet.this).setEnabled(true);
                    } else if (authChoice == 1) {
                        propertyChange(getController(), "unixAuthentication", null, false);
                        unixAuthenticationErrMessageInput(TPlatformsPropertySheet.this).setEnabled(false);
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == enableUnixPermissionsCheck(TPlatformsPropertySheet.this)) {
                    // Only turning the switch off shows a warning dialog; turning it on shows
                    // none.
                    if (!enableUnixPermissionsCheck(TPlatformsPropertySheet.this).isSelected()) {
                        PropertyDialog confirmWarning = new PropertyDialog(IAResourceBundle.getValue("Designer.Customizer.warning"), IAResourceBundle.getValue("Designer.Customizer.EnablePermissions.Warning"));
                        confirmWarning.setAlertLevel(0);
                        confirmWarning.show();
                    }
                    Component[] permissionControls = unixPermissionControls();
                    for (int i = 0; i < permissionControls.length; i++) {
                        permissionControls[i].setEnabled(enableUnixPermissionsCheck(TPlatformsPropertySheet.this).isSelected());
                    }
                    // Before the click the switch had the opposite state, so the previous
                    // disableUnixPermissions equals the switch's current state, which is what is
                    // passed as the old value.
                    propertyChange(getEditedObject(TPlatformsPropertySheet.this), "disableUnixPermissions", new Boolean(enableUnixPermissionsCheck(TPlatformsPropertySheet.this).isSelected()), new Boolean(!enableUnixPermissionsCheck(TPlatformsPropertySheet.this).isSelected()));
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pureJavaFollowsPlatformChoice(TPlatformsPropertySheet.this)) {
                    // Index 0 (yes) stores that Pure Java follows the platform UI mode;
                    // pureJavasetup then reloads the section and disables or enables the two mode
                    // combos.
                    if (pureJavaFollowsPlatformChoice(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        propertyChange(getController().getRuntimeUIMode(), "pureJavaFollowsPlatformUIMode", null, new Boolean(true));
                    } else {
                        propertyChange(getController().getRuntimeUIMode(), "pureJavaFollowsPlatformUIMode", null, new Boolean(false));
                    }
                    pureJavasetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pureJavaInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (pureJavaInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) pureJavaInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultPureJavaInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    pureJavasetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == pureJavaUninstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (pureJavaUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) pureJavaUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultPureJavaUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    pureJavasetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == rairEnabledChoice(TPlatformsPropertySheet.this)) {
                    // A missing RAIRSpec is created, set on the installer and added as both a
                    // visual and an install child, with shouldUninstall on; the installer is set
                    // on the spec on every change.
                    if (rairSpec == null) {
                        rairSpec = new RAIRSpec();
                        installer.setRAIRSpec(rairSpec);
                        installer.addVisualChild(rairSpec);
                        installer.addInstallChild(rairSpec);
                        rairSpec.setShouldUninstall(true);
                    }
                    rairSpec.setInstaller(installer);
                    if (rairEnabledChoice(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        propertyChange(rairSpec, "enabled", null, new Boolean(true));
                    } else {
                        propertyChange(rairSpec, "enabled", null, new Boolean(false));
                    }
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == osxInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    // Stores the macOS installer mode id, then macOSXSetup rebuilds both macOS
                    // mode combos while listenersAttached is raised.
                    if (osxInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String) osxInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        propertyChange(getController().getRuntimeUIMode(), "defaultOSXInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                    }
                    macOSXSetup();
                    refreshPanels(TPlatformsPropertySheet.this);
                } else if (source == osxUninstallerUIModeCombo(TPlatformsPropertySheet.this)
                        && osxUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                    // The macOS uninstaller branch carries its null check in its condition and,
                    // unlike the installer branch, does not rerun macOSXSetup.
                    String item = (String) osxUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                    propertyChange(getController().getRuntimeUIMode(), "defaultOSXUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(item));
                }

                // Runs for every event that got past the listenersAttached check, including events
                // whose source matched no branch.
                refreshPanels(TPlatformsPropertySheet.this);
            }
        };
    }

	/**
	 * Opens a single-selection file chooser over this sheet showing directories and files whose
	 * absolute path ends with filter, and returns the chosen absolute path, or null when the user
	 * does not approve.
	 */
	private String chooseFileByExtension(String prompt, final String filter) {
		final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(prompt);
		fc.setFileFilter(new javax.swing.filechooser.FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				// endsWith is case-sensitive, so with ".p12" a file named CERT.P12 is not offered.
				if (f.getAbsolutePath().endsWith(filter))
					return true;
				return false;
			}

			public String getDescription() {
				// The filter's description is the PKCS12 file label followed by "(*" and the
				// extension, for example "(*.p12)".
				return IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file") + "(*" + filter + ")";
			}
		});
		// Removing the all-files option leaves the extension filter as the only choice.
		fc.setAcceptAllFileFilterUsed(false);
		fc.setMultiSelectionEnabled(false);
		int r = fc.showOpenDialog(TPlatformsPropertySheet.this);
		if (r == JFileChooser.APPROVE_OPTION)
			return fc.getSelectedFile().getAbsolutePath();
		return null;
	}


	/**
	 * Builds two listeners: itemChangeListener for the table rows and secondItemHandler for the
	 * code-signing dialog. populateCodeSignCombos calls this again to obtain secondItemHandler,
	 * which also assigns a new itemChangeListener; controls registered earlier keep the instance
	 * they were given.
	 */
	private void createItemListener() {
		itemChangeListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Events arriving while a setup method has listenersAttached raised are dropped.
				if (TPlatformsPropertySheet.isListenersAttached(TPlatformsPropertySheet.this))
					return;
				Component source = (Component) e.getSource();
				BuildSettings bs = TPlatformsPropertySheet.this.getTask().getBuildSettings();
				// Three separate if-chains (Windows folders, macOS folders and combos, Unix
				// folders) are tested for every event, and the refresh after them runs regardless
				// of which matched.
				if (source == getWinShortcutFolderCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getShortcutsFolder(), "win32MagicFolder", null, getWinShortcutFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getWinInstallFolderCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getInstallDirFolder(), "win32MagicFolder", null, getWinInstallFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				}
				if (source == getMacAliasFolderCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getShortcutsFolder(), "macXMagicFolder", null, getMacAliasFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getMacInstallFolderCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getInstallDirFolder(), "macXMagicFolder", null, getMacInstallFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getJavaVmCombo(TPlatformsPropertySheet.this)) {
					// Stored only when a value is selected, so a cleared selection leaves
					// macOSXPlatformVMVersion unchanged.
					if (getJavaVmCombo(TPlatformsPropertySheet.this).getSelectedValue() != null) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "macOSXPlatformVMVersion", null, getJavaVmCombo(TPlatformsPropertySheet.this).getSelectedValue());
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getExecutionLevelCombo(TPlatformsPropertySheet.this)) {
					int choice = getExecutionLevelCombo(TPlatformsPropertySheet.this).getSelectedIndex();
					// Index 0, 1 or 2 is stored as the same integer; winSetup maps the stored
					// value back the same way.
					if (choice == 0) {
						TPlatformsPropertySheet.this.propertyChange(bs, "windowsVistaExecLevel", null, new Integer(0));
					} else if (choice == 1) {
						TPlatformsPropertySheet.this.propertyChange(bs, "windowsVistaExecLevel", null, new Integer(1));
					} else if (choice == 2) {
						TPlatformsPropertySheet.this.propertyChange(bs, "windowsVistaExecLevel", null, new Integer(2));
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getMacRequiresAdminLoginChoice(TPlatformsPropertySheet.this)) {
					int choice = getMacRequiresAdminLoginChoice(TPlatformsPropertySheet.this).getSelectedIndex();
					if (choice == 0) {
						// Yes stores true and enables the always-show-GUI combo; no stores false
						// and disables it, matching what macOSXSetup applies on load.
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSX", null, true);
						getMacAlwaysShowLoginChoice(TPlatformsPropertySheet.this).setEnabled(true);
					} else if (choice == 1) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSX", null, false);
						getMacAlwaysShowLoginChoice(TPlatformsPropertySheet.this).setEnabled(false);
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				} else if (source == getMacAlwaysShowLoginChoice(TPlatformsPropertySheet.this)) {
					int choice = getMacAlwaysShowLoginChoice(TPlatformsPropertySheet.this).getSelectedIndex();
					if (choice == 0) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, true);
					} else if (choice == 1) {
						TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getTask().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, false);
					}
					TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
				}
				// The Unix folder branches refresh only through the trailing updateControls call.
				if (source == getUnixLinkFolderCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getShortcutsFolder(), "solarisMagicFolder", null, getUnixLinkFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
				} else if (source == getUnixInstallFolderCombo(TPlatformsPropertySheet.this)) {
					TPlatformsPropertySheet.this.propertyChange(getInstallDirFolder(), "solarisMagicFolder", null, getUnixInstallFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
				}
				TPlatformsPropertySheet.updateControls(TPlatformsPropertySheet.this);
			}
		};
        // Whenever the store name or location changes and both have a selection, the certificate
        // choice is emptied and refilled from the Windows store for that pair; picking a
        // certificate stores its id in pendingSigningFile.
        secondItemHandler = new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                Component sourceComponent = (Component) e.getSource();
                if (sourceComponent == choice_OS(TPlatformsPropertySheet.this)
                        || sourceComponent == choice_vendor(TPlatformsPropertySheet.this)) {
                    String item = choice_vendor(TPlatformsPropertySheet.this)
                            .getItem(choice_vendor(TPlatformsPropertySheet.this).getSelectedIndex());
                    String item2 = choice_OS(TPlatformsPropertySheet.this)
                            .getItem(choice_OS(TPlatformsPropertySheet.this).getSelectedIndex());
                    // A missing selection on either side ends the handler before the certificate
                    // list is touched.
                    if (item == null || item2 == null) {
                        return;
                    }
                    // Emptied before reloading so the choice never mixes subjects from two stores;
                    // when the store returns null, the choice stays empty while optionLabelMap
                    // keeps its old entries.
                    choice_Version(TPlatformsPropertySheet.this).removeAllItems();
                    // The store label is mapped to its STORE name first, so Personal becomes My,
                    // and passed with the location to loadCertificates.
                    updatePair(TPlatformsPropertySheet.this,
                            resolveOs(TPlatformsPropertySheet.this, item).trim(), item2.trim());
                } else if (sourceComponent == choice_Version(TPlatformsPropertySheet.this)) {
                    if (choice_Version(TPlatformsPropertySheet.this).getSelectedIndex() != -1) {
                        int index = choice_Version(TPlatformsPropertySheet.this).getSelectedIndex();
                        // The choice index is mapped to a key by position in optionLabelMap's key
                        // order; loadCertificates added the subjects from the same map's values in
                        // that order, so the two line up. For key "A1B2_3" the id "A1B2" is kept.
                        String key = getSettingsMap(TPlatformsPropertySheet.this).keySet().toArray()[index].toString();
                        String[] splitted = key.split("_");
                        String value = splitted[0];
                        setVersionText(TPlatformsPropertySheet.this, value.trim());
                    }
                }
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

		// Each class sums 1 for execute, 2 for write and 4 for read, and the three sums are
		// joined; owner read, write and execute, group read and execute, other nothing gives
		// "750". The label follows after two spaces, so callers that store the value take
		// substring(0, 3).
		String permissionString = new Integer(ownerUMask).toString() + new Integer(groupUMask).toString() + new Integer(otherUMask).toString();
		permissionString += "  (" + IAResourceBundle.getValue("Designer.Customizer.unixPermissions") + ")";
		return permissionString;
	}

	// Builds the octal owner/group/other permission digits from the main checkbox set.
	private String getPermissionString() {
		int ownerUMask = 0;
		int groupUMask = 0;
		int otherUMask = 0;
		// listC, listB and listA are the owner execute, write and read boxes, and listI, listH and
		// listG the same for other; the default 775 loaded by macOSXSetup sums back to "775" here.
		if (listC.isSelected())
			ownerUMask++;
		if (listB.isSelected())
			ownerUMask += 2;
		if (listA.isSelected())
			ownerUMask += 4;

		if (groupExecBox.isSelected())
			groupUMask++;
		if (groupWriteBox.isSelected())
			groupUMask += 2;
		if (groupReadBox.isSelected())
			groupUMask += 4;

		if (listI.isSelected())
			otherUMask++;
		if (listH.isSelected())
			otherUMask += 2;
		if (listG.isSelected())
			otherUMask += 4;

		String permissionString = new Integer(ownerUMask).toString() + new Integer(groupUMask).toString() + new Integer(otherUMask).toString();
		permissionString += "  (" + IAResourceBundle.getValue("Designer.Customizer.unixPermissions") + ")";
		return permissionString;
	}

	/**
	 * Fetches the shared folder object through MagicFolder.get on each call and casts it; this one
	 * object backs the shortcut, alias and link folder rows of Windows, macOS and Unix, each
	 * platform under its own properties.
	 */
	private static ShortcutsMF getShortcutsFolder() {
		return (ShortcutsMF) MagicFolder.get(158);
	}

	/**
	 * Same for the install-directory folder, which backs the Windows, macOS and Unix install
	 * folder rows.
	 */
	private static InstallDirMF getInstallDirFolder() {
		return (InstallDirMF) MagicFolder.get(155);
	}

	/**
	 * Builds the modal RPM specification dialog; unixSetup calls it once. Its OK button checks the
	 * RPM customizer's direct child components and hides the dialog only when no text field among
	 * them is empty, and closing the window runs the same check only to warn.
	 */
	private void buildDialog() {
		optionsDialog = new PropertyDialog(WindowUtil.getOwnerFrame(this));
		optionsDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		optionsDialog.setModal(true);
		customizer = new RPMSpecCustomizer();
		PropertyButton okButton = new PropertyButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[] { IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel") });
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// hasErrors keeps the result; an empty field shows the mandatory-fields message
				// and leaves the dialog open.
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
				// With the close flag set, an empty field shows the not-saved message instead, and
				// DISPOSE_ON_CLOSE still closes the dialog.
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
		// The titled border shows the RPM specification settings label with one space on each
		// side.
		compoundPanel.setBorder(BorderFactory.createTitledBorder(cpBorder, " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.rpmSpecificationSettings") + " ", 1, 2, UIFonts.titleFont));
		compoundPanel.add(customizer, 0, 0, 0, 0, 1, new Insets(0, 10, 10, 10), 10, 1.0D, 1.0D);

		GridBagPanel panel = new GridBagPanel();
		panel.add(compoundPanel, 0, 0, 0, 1, 1, new Insets(5, 10, 0, 10), 10, 1.0D, 1.0D);
		panel.add(okButton, 0, 1, 0, 0, 0, new Insets(10, 10, 10, 10), 13, 1.0D, 0.0D);

		optionsDialog.getContentPane().add(panel);
		optionsDialog.pack();
		// Width 530; height 680 on Unix hosts other than macOS and 580 elsewhere, capped at the
		// screen height minus 20, so on a 600-pixel screen any host gets 580. Only on those Unix
		// hosts can the user resize it.
		optionsDialog.setSize(530, Math.min(Toolkit.getDefaultToolkit().getScreenSize().height - 20, ZGUtil.UNIX && !ZGUtil.MACOSX ? 680 : 580));
		optionsDialog.setResizable(ZGUtil.UNIX && !ZGUtil.MACOSX);
	}

	/**
	 * Checks only the array it is given, not nested containers. A PropertyTextField counts as
	 * missing when its text is null or empty, so whitespace counts as filled. At most one message
	 * is shown however many fields are empty, and the result is true when any field is empty.
	 */
	private boolean validateRequiredFields(Component[] components, boolean closeButtonClick) {
		boolean errors = false;
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof PropertyTextField) {
				PropertyTextField dataField = (PropertyTextField) components[i];
				if (dataField != null) {
					if (dataField.getText() == null || dataField.getText().equals("")) {
						if (!errors) {
							errors = true;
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

	/**
	 * Shows a certificate file chooser owned by the certificate button's frame, with the first
	 * certificate filter made current, and returns directory plus file name, or null when no file
	 * was chosen.
	 */
	private String chooseCertificate() {
		JZGFileChooser dialog = new JZGFileChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectCertificate"), JFileChooser.OPEN_DIALOG);
		dialog.addCertificateImageExtensionFilter(true);
		dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		dialog.setFileFilter(dialog.getChoosableFileFilters()[0]);
		dialog.showDialog(WindowUtil.getOwnerFrame(authToggleBox));
		String file = dialog.getFile();
		String dir = dialog.getDirectory();

		if (file != null) {
			return dir + file;
		} else {
			return null;
		}
	}

    /**
     * Builds the Windows code-signing dialog once: a file selector with PFX path and choose
     * button, a store selector with store name, location, certificate and digest choices, and
     * Help, Cancel and OK buttons. Every button and selector reports to actionListener, and
     * populateCodeSignCombos adds the fixed items and the item handler.
     */
    private void showCodeSignDialog() {
    // Create parent and supporting grids for the dialog
    dialogHelper = new PropertyDialog(
    WindowUtil.getOwnerFrame(this));
    // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window disposes the dialog the way
    // Cancel does.
    dialogHelper.setDefaultCloseOperation(2);
    dialogHelper.setSize(450, 450);
    dialogHelper.setTitle(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.dialogTitle"));
    GridBagPanel topPanel = new GridBagPanel();
    GridBagPanel buttonPanel = new GridBagPanel();
    fileBox = new FileSelectionBox(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.selectPfxFile"));
    panelN = new MirebexTextField();
    browseButton3 = new MirebexButton(IAResourceBundle.getValue("Designer.mirebex.licensing.nodelocked.choose.button"));
    fileBox2 = new FileSelectionBox(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.useStore"));
    buttonP = new MirebexLabel(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.storeName"));
    checkP = new MirebexChoice();
    label5 = new MirebexLabel(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.storeLocation"));
    checkQ = new MirebexChoice();
    label6 = new MirebexLabel(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.certificateSub"));
    checkR = new MirebexChoice();
    label7 = new MirebexLabel(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.digest"));
    checkS = new MirebexChoice();
    browseButton4 = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.help"));
    browseButton5 = new MirebexButton(IAResourceBundle.getValue("Designer.FontChooser.ok"));
    browseButton6 = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
    MirebexLabel spacerLabel = new MirebexLabel();
    // Add components to dialog top panel (topPanel)
    topPanel.add(fileBox, 0, 0, 1, 1, 1, new Insets(20, 0, 0, 0), 18, 1.0, 0.0);
    topPanel.add(panelN, 0, 1, 1, 1, 1, new Insets(5, 10, 10, 20), 18, 1.0, 0.0);
    topPanel.add(browseButton3, 1, 1, 1, 1, 1, new Insets(5, 0, 10, 20), 18, 0.0, 0.0);
    topPanel.add(fileBox2, 0, 2, 1, 1, 1, new Insets(10, 0, 5, 0), 18, 0.0, 0.0);
    topPanel.add(buttonP, 0, 3, 1, 1, 1, new Insets(5, 10, 0, 0), 18, 0.0, 0.0);
    topPanel.add(checkP, 0, 4, 1, 1, 1, new Insets(0, 10, 5, 10), 18, 0.0, 0.0);
    topPanel.add(label5, 0, 5, 1, 1, 1, new Insets(5, 10, 0, 0), 18, 0.0, 0.0);
    topPanel.add(checkQ, 0, 6, 1, 1, 1, new Insets(0, 10, 5, 10), 18, 0.0, 0.0);
    topPanel.add(label6, 0, 7, 1, 1, 1, new Insets(5, 10, 0, 0), 18, 0.0, 0.0);
    topPanel.add(checkR, 0, 8, 1, 1, 1, new Insets(0, 10, 5, 10), 18, 0.0, 0.0);
    topPanel.add(label7, 0, 9, 1, 1, 1, new Insets(5, 10, 0, 0), 18, 0.0, 0.0);
    topPanel.add(checkS, 0, 10, 1, 1, 1, new Insets(0, 10, 0, 10), 18, 0.0, 0.0);
    // Add components to dialog bottom panel (buttonPanel)
    buttonPanel.add(browseButton4, 0, 0, 1, 1, 0, new Insets(0, 15, 0, 0), 17, 0.0, 0.0);
    buttonPanel.add(spacerLabel, 1, 0, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0, 0.0);
    // Pads the OK label with three spaces on each side to widen the button.
    browseButton5.setText("   " + browseButton5.getText() + "   ");
    buttonPanel.add(browseButton6, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0, 0.0);
    buttonPanel.add(browseButton5, 3, 0, 1, 1, 0, new Insets(0, 8, 0, 20), 13, 0.0, 0.0);
    // Add top/bottom panels to the Dialog Panel (dialogPanel)
    GridBagPanel dialogPanel = new GridBagPanel();
    dialogPanel.add(topPanel, 0, 0, 1, 1, 1, new Insets(0, 20, 40, 0), 18, 1.0, 0.0);
    dialogPanel.add(buttonPanel, 0, 1, 1, 1, 1, new Insets(40, 0, 10, 0), 17, 1.0, 0.0);
    // Configure the dialog and add event listeners
    browseButton5.setPreferredSize(new Dimension(400, 200));
    dialogHelper.setModal(true);
    dialogHelper.getContentPane().add(dialogPanel);
    dialogHelper.setResizable(false);
    fileBox.addActionListener(actionListener);
    fileBox2.addActionListener(actionListener);
    browseButton3.addActionListener(actionListener);
    browseButton5.addActionListener(actionListener);
    browseButton6.addActionListener(actionListener);
    browseButton4.addActionListener(actionListener);
    // This starting state is the one setStoreModeEnabled(false) produces: file mode, with the
    // store controls disabled.
    fileBox.setSelected(true);
    panelN.setEnabled(true);
    browseButton3.setEnabled(true);
    fileBox2.setSelected(false);
    buttonP.setEnabled(false);
    checkP.setEnabled(false);
    label5.setEnabled(false);
    checkQ.setEnabled(false);
    label6.setEnabled(false);
    checkR.setEnabled(false);
    label7.setEnabled(false);
    checkS.setEnabled(false);
        populateCodeSignCombos();
    }

    /**
     * Adds the fixed store, location and digest labels; the store and digest labels are the
     * literals resolveOs, storeNameFor, signIdFor and signTypeFor compare against.
     * createItemListener is called here to build secondItemHandler, which goes on the location,
     * store and certificate choices but not on the digest choice.
     */
    private void populateCodeSignCombos() {
    checkP.addItem("Personal");
    checkP.addItem("Trusted Root Cetification Authorities");
    checkP.addItem("Enterprise Trust");
    checkP.addItem("Intermediate Certification Authorities");
    checkQ.addItem("Machine");
    checkQ.addItem("User");
    checkS.addItem("Based on certificate hash");
    checkS.addItem("SHA-1");
    checkS.addItem("SHA-256");
    checkS.addItem("Dual (SHA1 & SHA256)");
    createItemListener();
    checkQ.addItemListener(secondItemHandler);
    checkP.addItemListener(secondItemHandler);
    checkR.addItemListener(secondItemHandler);
    }
    /**
     * true checks the store selector and enables its four label and choice pairs while unchecking
     * the file selector and disabling its path field and button; false does the reverse. A null
     * argument throws NullPointerException on unboxing.
     */
    private void setStoreModeEnabled(Boolean enabled)
    {
        fileBox.setSelected(!enabled);
        panelN.setEnabled(!enabled);
        browseButton3.setEnabled(!enabled);
        fileBox2.setSelected(enabled);
        buttonP.setEnabled(enabled);
        checkP.setEnabled(enabled);
        label5.setEnabled(enabled);
        checkQ.setEnabled(enabled);
        label6.setEnabled(enabled);
        checkR.setEnabled(enabled);
        label7.setEnabled(enabled);
        checkS.setEnabled(enabled);
    }

    /**
     * Asks Win32File for the certificates in a store at a location and rebuilds optionLabelMap and
     * the certificate choice from the result. A null result leaves both untouched, so the previous
     * list remains.
     */
    private void loadCertificates(String store, String location) {
        String[] certItems = Win32File.getCertificatesInfo(location, store);
        if (certItems == null) {
            return;
        }
        // Clear existing cert options and storage
        optionLabelMap.clear();
        checkR.removeAllItems();
        for (int i = 0; i < certItems.length; i++) {
            if (certItems[i].trim().length() > 0) {
                String cert = certItems[i];
                // Each entry is "<id> || <subject>"
                String[] certDetails = cert.split(" \\|\\| ");
                // Entries without the " || " separator are skipped, as blank ones are above, but
                // skipped entries still count toward the position numbers.
                if (certDetails.length > 1) {
                    // The key gets "_" and the entry's 1-based position, keeping two certificates
                    // with the same id apart: entry 3 "AB12 || CN=Test" is stored as key "AB12_3"
                    // with value "CN=Test".
                    cert = certDetails[0] + "_" + (i + 1);
                    String label = certDetails[1];
                    optionLabelMap.put(cert, label);
                }
            }
        }
        // Re-ordered by subject without regard to case; the choice lists the subjects in this
        // order, which secondItemHandler relies on to map an index back to a key.
        optionLabelMap = sortByValue(optionLabelMap);
        Iterator it = optionLabelMap.values().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            checkR.addItem(key);
        }
        // No certificate is preselected after a reload.
        checkR.setSelectedIndex(-1);
    }

    /**
     * Maps a store label to its STORE name; an unknown label gives an empty string.
     */
    private String resolveOs(String optionName) {
        String osName = "";
        if (optionName.equals("Personal")) {
            osName = STORE.My.toString();
        } else if (optionName.equals("Trusted Root Cetification Authorities")) {
            osName = STORE.Root.toString();
        } else if (optionName.equals("Enterprise Trust")) {
            osName = STORE.Trust.toString();
        } else if (optionName.equals("Intermediate Certification Authorities")) {
            osName = STORE.CA.toString();
        }
        return osName;
    }

    /**
     * Inverse of resolveOs: a STORE name to its label, or an empty string for anything else.
     */
    private String storeNameFor(String storeId) {
        String storeName = "";
        if (storeId.equals(STORE.My.toString())) {
            storeName = "Personal";
        } else if (storeId.equals(STORE.Root.toString())) {
            storeName = "Trusted Root Cetification Authorities";
        } else if (storeId.equals(STORE.Trust.toString())) {
            storeName = "Enterprise Trust";
        } else if (storeId.equals(STORE.CA.toString())) {
            storeName = "Intermediate Certification Authorities";
        }
        return storeName;
    }

    /**
     * Maps a digest label to its SIGN name; an unknown label gives an empty string.
     */
    private String signIdFor(String value) {
        String id = "";
        if (value.equals("SHA-1")) {
            id = SIGN.sha1.toString();
        } else if (value.equals("SHA-256")) {
            id = SIGN.sha256.toString();
        } else if (value.equals("Based on certificate hash")) {
            id = SIGN.auto.toString();
        } else if (value.equals("Dual (SHA1 & SHA256)")) {
            id = SIGN.dual.toString();
        }
        return id;
    }

    /**
     * Inverse of signIdFor: a SIGN name to its label, or an empty string for anything else.
     */
    private String signTypeFor(String id) {
        String versionText = "";
        if (id.equals(SIGN.sha1.toString())) {
            versionText = "SHA-1";
        } else if (id.equals(SIGN.sha256.toString())) {
            versionText = "SHA-256";
        } else if (id.equals(SIGN.auto.toString())) {
            versionText = "Based on certificate hash";
        } else if (id.equals(SIGN.dual.toString())) {
            versionText = "Dual (SHA1 & SHA256)";
        }
        return versionText;
    }

    /**
     * Returns a LinkedHashMap under the HashMap type, and callers depend on its iteration order.
     * Entries are ordered by the lower-cased text of their values; Collections.sort is stable, so
     * subjects differing only in case, such as "cn=a" and "CN=A", keep their earlier relative
     * order.
     */
    private HashMap sortByValue(HashMap map) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, new Comparator() {

            public int compare(Object o1, Object o2) {
                Object v1 = ((Map.Entry) (o1)).getValue();
                Object v2 = ((Map.Entry) (o2)).getValue();
                return v1.toString().toLowerCase().compareTo(v2.toString().toLowerCase());
            }
        });
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }

    /**
     * Builds a file URL to CertificateSelection.htm under manual/Content/helplibrary in the parent
     * of the resource directory and opens it in the browser. Any exception instead shows an error
     * dialog whose message gets the URL through the #URL@ variable.
     */
    private void openHelpPage() {
        File resourceDir = ZGUtil.getResourceDirectory();
        String filePath = "CertificateSelection.htm";
        String url = "file://"
                + resourceDir.getParent()
                + File.separator + "manual"
                + File.separator + "Content"
                + File.separator + "helplibrary"
                + File.separator + filePath;
        try {
            BrowserLauncher.openURL(url);
        } catch (Exception e) {
            IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.unableToOpenWebpageSt"));
            statement.setVariable("#URL@", url);
            PropertyDialog alert = new PropertyDialog(
                    WindowUtil.getOwnerFrame(this),
                    IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.iaAdvancedDesigner"),
                    IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.errorOpeningIAmanual"),
                    statement.toString());
            alert.show();
        }
    }

    // Parses a spec of the form "*<store>*<location>:|<certificate id>?<digest>"
    private void parseCertificateSpec(String source) {
        // Every part is reset first, with the digest set to auto, so a null or blank input, or one
        // not starting with "*", leaves store, location, id and subject empty.
        nameText = osText = pendingStoreName = archText = "";
        defaultMode = SIGN.auto.toString();
        String certDefault = "*";
        String delim1 = ":|";
        String delim2 = "?";
        if (source == null || source.trim().length() == 0) {
            return;
        }
        String input = source.trim();
        if (input.startsWith(certDefault)) {
            if (input.length() > 1) {
                // second is 1 because the input starts with "*", and third is the last "*". With
                // only the leading "*", third is 0 and the rest becomes the store: "*My" gives
                // archText "My" and nothing else.
                int second = input.indexOf(certDefault) + 1;
                int third = input.lastIndexOf(certDefault);
                if (third <= 0) {
                    archText = input.substring(second);
                } else {
                    archText = input.substring(second, third);
                    String remainder = input.substring(third + 1);
                    // fourth + 2 below skips the two-character ":|". Without ":|" the whole
                    // remainder is the location and there is no id.
                    int fourth = remainder.indexOf(delim1);
                    if (fourth == -1) {
                        pendingStoreName = remainder.substring(0);
                    } else {
                        pendingStoreName = remainder.substring(0, fourth);
                        String endpart = remainder.substring(fourth + 2);
                        int fifth = endpart.indexOf(delim2);
                        // Without "?" the rest is the id and the digest stays auto: "*CA*User:|9F"
                        // gives store CA, location User and id 9F. With "?dual" after it, the
                        // digest becomes dual.
                        if (fifth == -1) {
                            nameText = endpart.substring(0);
                        } else {
                            nameText = endpart.substring(0, fifth);
                            defaultMode = endpart.substring(fifth + 1);
                        }
                    }
                }
            }
            // Without an id there is nothing to look up, so the subject stays empty and the list
            // is not reloaded.
            if (nameText.length() == 0) {
                return;
            }
            osText = "";
            // Reloads optionLabelMap for the parsed store and location, then takes the subject of
            // the first key whose part before "_" equals the id. When no key matches, the subject
            // stays empty.
            loadCertificates(archText, pendingStoreName);
            Iterator itr = optionLabelMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                String cleanKey = key.split("_")[0];
                if (nameText.equals(cleanKey)) {
                    String value = optionLabelMap.get(key).toString();
                    osText = value;
                    break;
                }
            }
        }
    }

    /**
     * Joins the parts in the form parseCertificateSpec reads: My, Machine, AB12 and sha256 give
     * "*My*Machine:|AB12?sha256", which parses back to the same four parts.
     */
    private String buildCertificateSpec() {
        String out = "";
        String certStart = "*";
        String delim1 = ":|";
        String delim2 = "?";
        try {
            out = certStart + archText + certStart
                    + pendingStoreName + delim1
                    + nameText + delim2 + defaultMode;
        } catch (Exception e) {
            return "";
        }
        return out;
    }

    /**
     * Readable summary written to the row field and certification file location in store mode, for
     * example "Store: My, Store Location: User, Subject: CN=Test, Digest Selection:sha256". It
     * does not start with "*", so it cannot be parsed back as a spec.
     */
    private String describeCertificate() {
        return "Store: " + archText + ", Store Location: "
                + pendingStoreName + ", Subject: "
                + osText + ", Digest Selection:" + defaultMode;
    }

    public static PropertyTextField certFileField(TPlatformsPropertySheet target) {
        return target.certificateField;
    }

    public static void applyCertificateSpec(TPlatformsPropertySheet target, String source) {
        target.parseCertificateSpec(source);
    }

    public static String certificateDescription(TPlatformsPropertySheet target) {
        return target.describeCertificate();
    }

    /**
     * Refreshes the table only; the OK handlers set the row text themselves before calling it.
     */
    public static void syncPermissionField(TPlatformsPropertySheet target) {
        target.refreshDependents();
    }

    public static String buildPermissionString(TPlatformsPropertySheet target) {
        return target.getPermissionString();
    }

    /**
     * The Unix permissions row field, read-only and filled from getAltPermissionString.
     */
    public static PropertyTextField altPermissionField(TPlatformsPropertySheet target) {
        return target.permissionsField;
    }

    public static void updateControls(TPlatformsPropertySheet target) {
        target.refreshDependents();
    }

    public static void refreshState(TPlatformsPropertySheet target) {
        target.refreshDependents();
    }

    public static String buildAltPermissionString(TPlatformsPropertySheet target) {
        return target.getAltPermissionString();
    }

    /**
     * The macOS permissions row field, filled from getPermissionString.
     */
    public static PropertyTextField permissionField(TPlatformsPropertySheet target) {
        return target.panelC;
    }

    public static PropertyTextField getMacAliasFolderField(TPlatformsPropertySheet target) {
        return target.aliasFolderField;
    }

    public static PropertyTextField getMacInstallFolderField(TPlatformsPropertySheet target) {
        return target.macInstallFolderField;
    }

    /**
     * The macOS PKCS12 certificate field, stored as pkcs12Certificate.
     */
    public static PropertyTextField pkcs12CertificateInput(TPlatformsPropertySheet target) {
        return target.macOSXPermissionsTarget;
    }

    /**
     * The macOS keystore password field, stored as keystorePassword.
     */
    public static PropertyTextField keystorePasswordInput(TPlatformsPropertySheet target) {
        return target.iconPanel2;
    }

    public static PropertyTextField developerUsernameInput(TPlatformsPropertySheet target) {
        return target.developerUsernameTextBox;
    }

    public static PropertyTextField developerAppPasswordInput(TPlatformsPropertySheet target) {
        return target.developerAppPasswordTextBox;
    }

    public static PropertyTextField notarizationTimeoutInput(TPlatformsPropertySheet target) {
        return target.notarizationTimeoutTextBox;
    }

    public static PropertyTextField unixAuthenticationErrMessageInput(TPlatformsPropertySheet target) {
        return target.textField12;
    }

    /**
     * The Windows estimated-size field.
     */
    public static PropertyTextField getEstimatedSizeField(TPlatformsPropertySheet target) {
        return target.descriptionField;
    }

    public static PropertyTextField getUnixLinkFolderField(TPlatformsPropertySheet target) {
        return target.altMagicFolderSubpathField;
    }

    public static PropertyTextField getUnixInstallFolderField(TPlatformsPropertySheet target) {
        return target.magicFolderSubpathField;
    }

    /**
     * The Windows shortcut folder subpath field.
     */
    public static PropertyTextField getWinShortcutFolderField(TPlatformsPropertySheet target) {
        return target.installFolderField;
    }

    public static PropertyTextField getWinInstallFolderField(TPlatformsPropertySheet target) {
        return target.winInstallFolderField;
    }

    /**
     * The Windows timestamp-server field.
     */
    public static PropertyTextField getTimestampServerField(TPlatformsPropertySheet target) {
        return target.defaultDirField;
    }

    /**
     * The Windows certificate password field, whose text is stored only encrypted.
     */
    public static PropertyTextField getCertPasswordField(TPlatformsPropertySheet target) {
        return target.panelI;
    }

    /**
     * True while a setup method is loading controls; actionListener and itemChangeListener return
     * at once when it is.
     */
    public static boolean isListenersAttached(TPlatformsPropertySheet target) {
        return target.listenersAttached;
    }

    public static PropertyComboBox winLauncherJvmCombo(TPlatformsPropertySheet target) {
        return target.checkC;
    }

    public static PropertyComboBox winInstallerUIModeCombo(TPlatformsPropertySheet target) {
        return target.checkE;
    }

    public static PropertyComboBox winUninstallerUIModeCombo(TPlatformsPropertySheet target) {
        return target.checkF;
    }

    /**
     * The "..." button of the Windows certificate row, which opens the code-signing dialog.
     */
    public static PropertyButton winCertificateButton(TPlatformsPropertySheet target) {
        return target.authToggleBox;
    }

    private MirebexSettingsPanel manifestNode;

    private SheetModel sheetModel;
    private SheetPanel archPanel;
    private SheetLabel aliasFolderLabel;
    private SheetLabel extraCheckLabel;
    private SheetInput extraCheck;
    private static Vector sharedEntries = new Vector();
    private SheetLabel flagCheckLabel;
    private SheetInput flagCheck;
    private SheetLabel enabledCheckLabel;
    private SheetInput enabledCheck;
    private SheetLabel certClearFieldLabel;
    private SheetLabel checkBox2Label;
    private SheetLabel settingLabel1;
    private SheetPanel settingPanel1;
    private SheetLabel settingLabel2;
    private SheetPanel settingPanel2;
    private SheetLabel settingLabel3;
    private SheetPanel settingPanel3;
    private SheetLabel settingLabel4;
    private SheetPanel settingPanel4;
    private SheetLabel pathLabel1;
    private SheetPanel pathPanel1;
    private SheetLabel checkALabel;
    private SheetLabel checkBLabel;
    private SheetLabel pathLabel2;
    private SheetPanel pathPanel2;
    private SheetLabel archCombo2Label;
    private SheetPanel archPanel2;
    private SheetLabel installFolderLabel;
    private SheetLabel checkCLabel;
    private SheetLabel checkDLabel;
    private SheetLabel checkELabel;
    private SheetLabel checkFLabel;
    private SheetLabel detailLabel1;
    private SheetPanel detailPanel1;
    private SheetButton pickerButton;
    private SheetLabel detailLabel2;
    private SheetPanel detailPanel2;
    private SheetLabel detailLabel3;
    private SheetPanel detailPanel3;
    private SheetLabel detailLabel4;
    private SheetPanel detailPanel4;
    private SheetLabel comboALabel;
    private SheetCheckBox listK;
    private SheetCheckBox listL;
    private SheetCheckBox listM;
    private SheetCheckBox listN;
    private SheetCheckBox listO;
    private SheetCheckBox listP;
    private SheetCheckBox listQ;
    private SheetCheckBox listR;
    private SheetCheckBox listS;
    private SheetLabel checkMLabel;
    private SheetSupport sheetSupport;

    // Static accessors through which the sheet's helper classes reach its state.
	public static void applyFlag(TPlatformsPropertySheet targetPanel, Boolean selected) {
		// Switches the code-signing dialog between store mode (true) and file mode (false).
		targetPanel.setStoreModeEnabled(selected);
	}

	public static PropertyTextField pfxFileInput(TPlatformsPropertySheet targetPanel) {
		return targetPanel.panelN;
	}

	public static String getArchText(TPlatformsPropertySheet targetPanel) {
		return targetPanel.archText;
	}

	/**
	 * Returns the parsed location, Machine or User, held in pendingStoreName.
	 */
	public static String getVendorText(TPlatformsPropertySheet targetPanel) {
		return targetPanel.pendingStoreName;
	}

	public static String getDefaultMode(TPlatformsPropertySheet targetPanel) {
		return targetPanel.defaultMode;
	}

	/**
	 * The store-name choice of the code-signing dialog.
	 */
	public static PropertyComboBox choice_vendor(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkP;
	}

	public static String translateDescription(TPlatformsPropertySheet targetPanel, String propertyText) {
		return targetPanel.signTypeFor(propertyText);
	}

	/**
	 * The location choice of the code-signing dialog.
	 */
	public static PropertyComboBox choice_OS(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkQ;
	}

	/**
	 * The subject found for the parsed certificate id, or empty.
	 */
	public static String getOsText(TPlatformsPropertySheet targetPanel) {
		return targetPanel.osText;
	}

	/**
	 * The certificate choice of the code-signing dialog.
	 */
	public static PropertyComboBox choice_Version(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkR;
	}

	/**
	 * The digest choice of the code-signing dialog.
	 */
	public static PropertyComboBox choice_Algo(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkS;
	}

	/**
	 * Turns a STORE name into its dialog label through storeNameFor.
	 */
	public static String lookupFormat(TPlatformsPropertySheet targetPanel, String osText) {
		return targetPanel.storeNameFor(osText);
	}

	/**
	 * The code-signing dialog built by showCodeSignDialog.
	 */
	public static PropertyDialog getTreeOwner(TPlatformsPropertySheet targetPanel) {
		return targetPanel.dialogHelper;
	}

	public static PropertyButton codeSignDialogOkButton(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton5;
	}

	public static FileSelectionBox checkB_SignFromCertStore(TPlatformsPropertySheet targetPanel) {
		return targetPanel.fileBox2;
	}

	public static FileSelectionBox checkA_SignFromFile(TPlatformsPropertySheet targetPanel) {
		return targetPanel.fileBox;
	}

	/**
	 * Stores the STORE name that buildCertificateSpec uses and returns it unchanged.
	 */
	public static String setArchText(TPlatformsPropertySheet targetPanel, String nameText) {
		targetPanel.archText = nameText;
		return nameText;
	}

	public static String resolveOs(TPlatformsPropertySheet targetPanel, String newValue) {
		return targetPanel.resolveOs(newValue);
	}

	public static String setVendorText(TPlatformsPropertySheet targetPanel, String pendingStoreName) {
		targetPanel.pendingStoreName = pendingStoreName;
		return pendingStoreName;
	}

	public static String setDefaultMode(TPlatformsPropertySheet targetPanel, String newValue) {
		targetPanel.defaultMode = newValue;
		return newValue;
	}

	/**
	 * Turns a digest label into its SIGN name through signIdFor.
	 */
	public static String resolveLabel(TPlatformsPropertySheet targetPanel, String combodataValue) {
		return targetPanel.signIdFor(combodataValue);
	}

	public static String setOsText(TPlatformsPropertySheet targetPanel, String archText) {
		targetPanel.osText = archText;
		return archText;
	}

	public static String setNameText(TPlatformsPropertySheet targetPanel, String payload) {
		targetPanel.nameText = payload;
		return payload;
	}

	/**
	 * The certificate id last picked in the certificate choice, or the spec stored by the focus
	 * handler.
	 */
	public static String getVersionText(TPlatformsPropertySheet targetPanel) {
		return targetPanel.pendingSigningFile;
	}

	/**
	 * Builds the spec string from the current parts.
	 */
	public static String refreshChecks(TPlatformsPropertySheet targetPanel) {
		return targetPanel.buildCertificateSpec();
	}

	public static PropertyButton codeSignDialogCancelButton(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton6;
	}

	public static PropertyButton pfxFileChooseButton(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton3;
	}

	/**
	 * Opens the certificate file chooser and returns the chosen path, or null.
	 */
	public static String describeHelper(TPlatformsPropertySheet targetPanel) {
		return targetPanel.chooseCertificate();
	}

	public static PropertyButton codeSignDialogHelpButton(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton4;
	}

	public static void refreshPanels(TPlatformsPropertySheet targetPanel) {
		targetPanel.refreshDependents();
	}

    public static PropertyCheckBox macOwnerWriteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listB;
    }

    public static PropertyCheckBox macOwnerReadBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listA;
    }

    public static PropertyCheckBox macOwnerExecuteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listC;
    }

    /**
     * macGroupReadBox, macGroupWriteBox and macGroupExecuteBox return groupReadBox, groupWriteBox
     * and groupExecBox.
     */
    public static PropertyCheckBox macGroupReadBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.groupReadBox;
    }

    public static PropertyCheckBox macGroupWriteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.groupWriteBox;
    }

    public static PropertyCheckBox macGroupExecuteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.groupExecBox;
    }

    public static PropertyCheckBox macOtherReadBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listG;
    }

    public static PropertyCheckBox macOtherWriteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listH;
    }

    public static PropertyCheckBox macOtherExecuteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listI;
    }

    /**
     * codeSignMacOSX returns certClearField, and notarizeMacOSX returns checkBox2.
     */
    public static PropertyCheckBox codeSignMacOSX(TPlatformsPropertySheet targetPanel) {
        return targetPanel.certClearField;
    }

    /**
     * This returns chooserButton, the button beside the PKCS12 certificate.
     */
    public static PropertyButton pnlCodeSign(TPlatformsPropertySheet targetPanel) {
        return targetPanel.chooserButton;
    }

    public static PropertyCheckBox notarizeMacOSX(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkBox2;
    }

    /**
     * Opens chooseFileByExtension with the given title and extension filter and returns the path
     * or null.
     */
    public static String translatePair(TPlatformsPropertySheet targetPanel, String defaultMode, String contributedFlag) {
        return targetPanel.chooseFileByExtension(defaultMode, contributedFlag);
    }

    public static PropertyComboBox unixInstallerUIModeCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkG;
    }

    public static PropertyComboBox unixUninstallerUIModeCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkH;
    }

    public static PropertyCheckBox unixOwnerWriteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altOwnerWriteBox;
    }

    public static PropertyCheckBox unixOwnerReadBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altOwnerReadBox;
    }

    public static PropertyCheckBox unixOwnerExecuteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altOwnerExecBox;
    }

    public static PropertyCheckBox unixGroupReadBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altGroupReadBox;
    }

    public static PropertyCheckBox unixGroupWriteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altGroupWriteBox;
    }

    public static PropertyCheckBox unixGroupExecuteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altGroupExecBox;
    }

    public static PropertyCheckBox unixOtherReadBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altOtherReadBox;
    }

    public static PropertyCheckBox unixOtherWriteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altOtherWriteBox;
    }

    public static PropertyCheckBox unixOtherExecuteBox(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altOtherExecBox;
    }

    public static PropertyComboBox rpmEnabledChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkJ;
    }

    public static PropertyButton rpmSettingsButton(TPlatformsPropertySheet targetPanel) {
        return targetPanel.panelL;
    }

    /**
     * The RPM customizer, null until unixSetup's first run builds the dialog.
     */
    public static RPMSpecCustomizer getCustomizer(TPlatformsPropertySheet targetPanel) {
        return targetPanel.customizer;
    }

    /**
     * The RPM dialog, null until unixSetup's first run.
     */
    public static PropertyDialog getTreeEditor(TPlatformsPropertySheet targetPanel) {
        return targetPanel.optionsDialog;
    }

    public static PropertyComboBox aixEnabledChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aixEnabledCombo;
    }

    /**
     * Null until unixSetup first runs, then replaced by each later unixSetup.
     */
    public static AIXEntryController getAIXEntryController(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aixEntryController;
    }

    public static PropertyButton aixConfigureButton(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aixPanel;
    }

    public static PropertyComboBox unixAuthenticationChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.firstChoiceCombo;
    }

    public static PropertyCheckBox enableUnixPermissionsCheck(TPlatformsPropertySheet targetPanel) {
        return targetPanel.enablePermissionsCheck;
    }

    public static PropertyLabel unixReadLabel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonM;
    }

    public static PropertyLabel unixWriteLabel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonN;
    }

    public static PropertyLabel unixExecuteLabel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonO;
    }

    public static PropertyLabel unixOwnerLabel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonJ;
    }

    public static PropertyLabel unixGroupLabel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonK;
    }

    public static PropertyLabel unixOtherLabel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonL;
    }

    /**
     * Returns editedObject, the object the Mac and Unix permission digits and the disable flag are
     * stored on through propertyChange.
     */
    public static Object getEditedObject(TPlatformsPropertySheet targetPanel) {
        return targetPanel.editedObject;
    }

    public static PropertyComboBox pureJavaFollowsPlatformChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.thirdChoiceCombo;
    }

    public static PropertyComboBox pureJavaInstallerUIModeCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkN;
    }

    public static PropertyComboBox pureJavaUninstallerUIModeCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkO;
    }

    public static PropertyComboBox rairEnabledChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.secondChoiceCombo;
    }

    public static PropertyComboBox osxInstallerUIModeCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkA;
    }

    public static PropertyComboBox osxUninstallerUIModeCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkB;
    }

    /**
     * getWinShortcutFolderCombo returns installFolderCombo, and getMacAliasFolderCombo returns
     * aliasFolderCombo.
     */
    public static JZGMagicFolderComboBox getWinShortcutFolderCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.installFolderCombo;
    }

    public static JZGMagicFolderComboBox getWinInstallFolderCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.winInstallFolderCombo;
    }

    public static JZGMagicFolderComboBox getMacAliasFolderCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aliasFolderCombo;
    }

    public static JZGMagicFolderComboBox getMacInstallFolderCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.macInstallFolderCombo;
    }

    public static PropertyComboBox getJavaVmCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.javaVmComboBox;
    }

    public static PropertyComboBox getExecutionLevelCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkD;
    }

    public static PropertyComboBox getMacRequiresAdminLoginChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.authMacOSXChoice;
    }

    public static PropertyComboBox getMacAlwaysShowLoginChoice(TPlatformsPropertySheet targetPanel) {
        return targetPanel.authMacOSXGuiChoice;
    }

    public static JZGMagicFolderComboBox getUnixLinkFolderCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.altMagicFolderCombo;
    }

    public static JZGMagicFolderComboBox getUnixInstallFolderCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.magicFolderCombo;
    }

    /**
     * Returns true when a direct child text field is empty; the flag picks the close message
     * instead of the mandatory-fields one.
     */
    public static boolean checkComponents(TPlatformsPropertySheet targetPanel, Component[] children, boolean visible) {
        return targetPanel.validateRequiredFields(children, visible);
    }

    /**
     * Reloads the certificate list for a STORE name and a location.
     */
    public static void updatePair(TPlatformsPropertySheet targetPanel, String key, String value) {
        targetPanel.loadCertificates(key, value);
    }

    /**
     * The live id-to-subject map; its key order matches the certificate choice's item order.
     */
    public static HashMap getSettingsMap(TPlatformsPropertySheet targetPanel) {
        return targetPanel.optionLabelMap;
    }

    /**
     * Stores the certificate id for the next OK and returns it.
     */
    public static String setVersionText(TPlatformsPropertySheet targetPanel, String pendingSigningFile) {
        targetPanel.pendingSigningFile = pendingSigningFile;
        return pendingSigningFile;
    }

    /**
     * Other names of getInstaller() on this page.
     */
    private Installer getTask() {
        return getInstaller();
    }

    private Installer getController() {
        return getInstaller();
    }

    /**
     * The Mac permissions set in the permissions dialog, as the three octal digits stored.
     */
    public static String collectMacOSXPermissions(TPlatformsPropertySheet target) {
        // substring(0, 3) keeps the digits and drops the label; each sum is 0 to 7, so the first
        // three characters are always the three digits.
        return target.getPermissionString().substring(0, 3);
    }

    /**
     * The Unix permissions set in the permissions dialog, as the three octal digits stored.
     */
    public static String collectUnixPermissions(TPlatformsPropertySheet target) {
        // Same, for the Unix grid: the value stored as unixPermissions, for example "775".
        return target.getAltPermissionString().substring(0, 3);
    }
}
