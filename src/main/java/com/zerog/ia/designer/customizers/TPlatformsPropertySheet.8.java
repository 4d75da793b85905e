package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import com.zerog.util.nativelib.win32.Win32File;

import edu.stanford.cs.ejalbert.BrowserLauncher;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

import unnamed.MirebexAlertDialog;
import unnamed.MirebexButton;
import unnamed.MirebexChoice;
import unnamed.MirebexContentPanel;
import unnamed.MirebexDialog;
import unnamed.MirebexGridPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexOptionBox;
import unnamed.MirebexRadioButton;
import unnamed.MirebexSettingField;
import unnamed.MirebexSettingRow;
import unnamed.MirebexSettingsPanel;
import unnamed.MirebexTextField;
import unnamed.MirebexUiUtil;

public class TPlatformsPropertySheet extends TaskCustomizer
{

    private Vector certFileItems = new Vector();
    private Vector pendingColumns = new Vector();
    private Vector pendingCertNames = new Vector();
    private Vector choiceOptions = new Vector();
    // Certificate key ("<id>_<index>") to certificate subject
    private HashMap optionLabelMap = new HashMap();
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private boolean listenersAttached = false;
    private ActionListener actionListener;
    private ItemListener itemChangeListener;
    private MirebexDialog dialogHelper;
    private MirebexRadioButton fileBox;
    private MirebexTextField panelN;
    private MirebexButton browseButton3;
    private MirebexRadioButton fileBox2;
    private MirebexLabel buttonP;
    private MirebexChoice checkP;
    private MirebexLabel label5;
    private MirebexChoice checkQ;
    private MirebexLabel label6;
    private MirebexChoice checkR;
    private MirebexLabel label7;
    private MirebexChoice checkS;
    private MirebexButton browseButton4;
    private MirebexButton browseButton5;
    private MirebexButton browseButton6;
    private ItemListener secondItemHandler;
    private String nameText = "";
    private String archText = "";
    private String pendingStoreName = "";
    private String osText = "";
    /**
     * Holds a SIGN constant name, the part of the spec after "?".
     */
    private String defaultMode = "auto";
    /**
     * Constant names are the store names passed to Win32File.getCertificatesInfo and written into
     * the spec.
     */
    public static enum STORE
    {
        My, Root, CA, Trust
    };

    /**
     * Constant names are the digest modes written into the spec.
     */
    public static enum SIGN
    {
        sha1, sha256, auto, dual
    };

    /**
     * Builds a new modal dialog and new controls on every call, so the combos filled below never
     * carry items from an earlier opening.
     */
    private void showCodeSignDialog() {
    // Create parent and supporting grids for the dialog
    dialogHelper = new MirebexDialog(
    MirebexUiUtil.getOwnerFrame((Component)this));
    dialogHelper.setDefaultCloseOperation(2);
    dialogHelper.setSize(450, 450);
    dialogHelper.setTitle(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.dialogTitle"));
    MirebexGridPanel topPanel = new MirebexGridPanel();
    MirebexGridPanel buttonPanel = new MirebexGridPanel();
    fileBox = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.selectPfxFile"));
    panelN = new MirebexTextField();
    browseButton3 = new MirebexButton(IAResourceBundle.getValue("Designer.mirebex.licensing.nodelocked.choose.button"));
    fileBox2 = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.useStore"));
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
    // The padding widens the OK button's label.
    browseButton5.setText("   " + browseButton5.getText() + "   ");
    buttonPanel.add(browseButton6, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0, 0.0);
    buttonPanel.add(browseButton5, 3, 0, 1, 1, 0, new Insets(0, 8, 0, 20), 13, 0.0, 0.0);
    // Add top/bottom panels to the Dialog Panel (dialogPanel)
    MirebexContentPanel dialogPanel = new MirebexContentPanel();
    dialogPanel.add(topPanel, 0, 0, 1, 1, 1, new Insets(0, 20, 40, 0), 18, 1.0, 0.0);
    dialogPanel.add(buttonPanel, 0, 1, 1, 1, 1, new Insets(40, 0, 10, 0), 17, 1.0, 0.0);
    // Configure the dialog and add event listeners
    browseButton5.setPreferredSize(new Dimension(400, 200));
    dialogHelper.setModal(true);
    dialogHelper.getContentPane().add(dialogPanel);
    dialogHelper.setResizable(false);
    // The current value of actionListener is registered, so assigning that field later does not
    // reach these controls.
    fileBox.addActionListener(actionListener);
    fileBox2.addActionListener(actionListener);
    browseButton3.addActionListener(actionListener);
    browseButton5.addActionListener(actionListener);
    browseButton6.addActionListener(actionListener);
    browseButton4.addActionListener(actionListener);
    // The initial state is the same as setStoreModeEnabled(false): file mode on, store controls
    // off.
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
        // Must run after the choices are created above; calling it twice on the same choices would
        // add every item again.
        populateCodeSignCombos();
    }

    /**
     * The label strings here must match the ones tested in resolveOs, storeNameFor, signIdFor and
     * signTypeFor character for character, or those lookups return "".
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
    // Listeners go on only after the fixed items are added, and only to store name, store location
    // and subject; the digest choice gets none.
    createItemListener();
    checkQ.addItemListener(secondItemHandler);
    checkP.addItemListener(secondItemHandler);
    checkR.addItemListener(secondItemHandler);
    }
    /**
     * Keeps the file option and the store option mutually exclusive: true turns on the store
     * controls and turns off the file path and its browse button. A null argument throws on
     * unboxing.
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

    private void createItemListener() {
        secondItemHandler = new ItemListener() {

            // A change of store name or location rebuilds the subject list, and a change of
            // subject records the chosen certificate id.
            public void itemStateChanged(ItemEvent e) {
                Component sourceComponent = (Component) e.getSource();
                if (sourceComponent == getStoreLocationChoice(TPlatformsPropertySheet.this)
                        || sourceComponent == getStoreNameChoice(TPlatformsPropertySheet.this)) {
                    String item = getStoreNameChoice(TPlatformsPropertySheet.this)
                            .getItem(getStoreNameChoice(TPlatformsPropertySheet.this).getSelectedIndex());
                    String item2 = getStoreLocationChoice(TPlatformsPropertySheet.this)
                            .getItem(getStoreLocationChoice(TPlatformsPropertySheet.this).getSelectedIndex());
                    // A missing name or location leaves the subject list as it was.
                    if (item == null || item2 == null) {
                        return;
                    }
                    getCertificateSubjectChoice(TPlatformsPropertySheet.this).removeAllItems();
                    updatePair(TPlatformsPropertySheet.this,
                            resolveStoreFor(TPlatformsPropertySheet.this, item).trim(), item2.trim());
                } else if (sourceComponent == getCertificateSubjectChoice(TPlatformsPropertySheet.this)) {
                    // The index is -1 when nothing is selected, for example right after a reload.
                    if (getCertificateSubjectChoice(TPlatformsPropertySheet.this).getSelectedIndex() != -1) {
                        int index = getCertificateSubjectChoice(TPlatformsPropertySheet.this).getSelectedIndex();
                        // The selected position is used as an index into the map's key order, so
                        // this works only while the subject choice lists its entries in exactly
                        // that order, as loadCertificates does by adding values in the map's
                        // iteration order.
                        String key = getSettingsMap(TPlatformsPropertySheet.this).keySet().toArray()[index].toString();
                        // Only the part before the first underscore is kept, so key "A1B2_3"
                        // yields "A1B2".
                        String[] splitted = key.split("_");
                        String value = splitted[0];
                        setVersionText(TPlatformsPropertySheet.this, value.trim());
                    }
                }
            }
        };
    }

    private void loadCertificates(String location, String store) {
        String[] certItems = Win32File.getCertificatesInfo(location, store);
        // When no list comes back, the previous map and subject items are left in place.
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
                // Entries without the " || " separator are dropped and never appear in the subject
                // choice.
                if (certDetails.length > 1) {
                    // The 1-based position is appended so that repeated ids still give distinct
                    // keys; blank entries are skipped but still use up a position, so for ["A ||
                    // x", "", "B || y"] the keys are "A_1" and "B_3".
                    cert = certDetails[0] + "_" + (i + 1);
                    String label = certDetails[1];
                    optionLabelMap.put(cert, label);
                }
            }
        }
        // The sorted result is a LinkedHashMap, and its iteration order is what ties each choice
        // position to a key; copying it into a plain HashMap would break that link.
        optionLabelMap = sortByValue(optionLabelMap);
        Iterator it = optionLabelMap.values().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            checkR.addItem(key);
        }
        // No subject is preselected, so the digest id is set only when the user picks an entry.
        checkR.setSelectedIndex(-1);
    }

    /**
     * Maps a store label to its STORE constant name; an unknown label gives "".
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
     * Inverse of resolveOs; an unknown store name gives "".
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
     * Maps a digest label to its SIGN constant name; an unknown label gives "".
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
     * Inverse of signIdFor; an unknown id gives "".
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
     * Sorts entries by value, ignoring case, and returns them in that order inside a
     * LinkedHashMap. Entries with equal values keep the order they had in the input map, which a
     * HashMap does not fix.
     */
    private HashMap sortByValue(HashMap map) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, new Comparator() {

            public int compare(Object o1, Object o2) {
                Object v1 = ((Map.Entry) (o1)).getValue();
                Object v2 = ((Map.Entry) (o2)).getValue();
                // Every value is read through toString, so a null value would throw.
                return ((Comparable) v1.toString().toLowerCase()).compareTo(v2.toString().toLowerCase());
            }
        });
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }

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
            MirebexAlertDialog alert = new MirebexAlertDialog(
                    MirebexUiUtil.getOwnerFrame((Component) this),
                    IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.iaAdvancedDesigner"),
                    IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.errorOpeningIAmanual"),
                    statement.toString());
            alert.show();
        }
    }

    // Parses a spec of the form "*<store>*<location>:|<certificate id>?<digest>"
    private void parseCertificateSpec(String source) {
        // All parsed fields are cleared first, so an early return never leaves values from an
        // earlier spec behind.
        nameText = osText = pendingStoreName = archText = "";
        defaultMode = SIGN.auto.toString();
        String certDefault = "*";
        String delim1 = ":|";
        String delim2 = "?";
        // A null or blank spec leaves every field empty and the digest mode "auto".
        if (source == null || source.trim().length() == 0) {
            return;
        }
        String input = source.trim();
        // Input that does not start with "*" is ignored apart from the reset above.
        if (input.startsWith(certDefault)) {
            if (input.length() > 1) {
                int second = input.indexOf(certDefault) + 1;
                int third = input.lastIndexOf(certDefault);
                // This holds only when the leading "*" is the sole one, in which case the whole
                // rest becomes archText and no store or id is read.
                if (third <= 0) {
                    archText = input.substring(second);
                } else {
                    archText = input.substring(second, third);
                    String remainder = input.substring(third + 1);
                    int fourth = remainder.indexOf(delim1);
                    if (fourth == -1) {
                        pendingStoreName = remainder.substring(0);
                    } else {
                        pendingStoreName = remainder.substring(0, fourth);
                        // Adding 2 skips the two-character ":|" separator.
                        String endpart = remainder.substring(fourth + 2);
                        int fifth = endpart.indexOf(delim2);
                        // Without "?" the digest mode stays "auto".
                        if (fifth == -1) {
                            nameText = endpart.substring(0);
                        } else {
                            nameText = endpart.substring(0, fifth);
                            defaultMode = endpart.substring(fifth + 1);
                        }
                    }
                }
            }
            // Without a certificate id there is no store lookup, and osText stays empty.
            if (nameText.length() == 0) {
                return;
            }
            osText = "";
            // This reloads the certificates from the system store, replacing both optionLabelMap
            // and the subject choice items.
            loadCertificates(archText, pendingStoreName);
            Iterator itr = optionLabelMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                String cleanKey = key.split("_")[0];
                // Ids are compared without their position suffix, and the first match in subject
                // order wins.
                if (nameText.equals(cleanKey)) {
                    String value = optionLabelMap.get(key).toString();
                    osText = value;
                    break;
                }
            }
        }
    }

    /**
     * Inverse of parseCertificateSpec; with all fields empty and mode "auto" it gives "**:|?auto",
     * which parses back to the same empty fields.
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
     * Labels follow the field names, so archText, which parseCertificateSpec passes as the
     * location, is shown after "Store:".
     */
    private String describeCertificate() {
        return "Store: " + archText + ", Store Location: "
                + pendingStoreName + ", Subject: "
                + osText + ", Digest Selection:" + defaultMode;
    }

    /**
     * Static accessors give code outside this instance, such as the anonymous listener, access to
     * private fields and methods.
     */
    public static MirebexTextField getCertificateField(TPlatformsPropertySheet target) {
        return target.certificateField;
    }

    public static void applyCertificateSpec(TPlatformsPropertySheet target, String source) {
        target.parseCertificateSpec(source);
    }

    public static String certificateDescription(TPlatformsPropertySheet target) {
        return target.describeCertificate();
    }

    public static void accessUpdateCodeSignFields(TPlatformsPropertySheet target) {
        target.updateCodeSignFields();
    }

    public static String accessBuildSettingValue(TPlatformsPropertySheet target) {
        return target.buildSettingValue();
    }

    public static MirebexTextField getPermissionsField(TPlatformsPropertySheet target) {
        return target.permissionsField;
    }

    public static void accessUpdateControlStates(TPlatformsPropertySheet target) {
        target.updateControlStates();
    }

    public static void accessRefreshControls(TPlatformsPropertySheet target) {
        target.refreshControls();
    }

    public static String accessBuildOtherSettingValue(TPlatformsPropertySheet target) {
        return target.buildOtherSettingValue();
    }

    public static MirebexTextField getPanelC(TPlatformsPropertySheet target) {
        return target.panelC;
    }

    public static MirebexTextField getAliasFolderField(TPlatformsPropertySheet target) {
        return target.aliasFolderField;
    }

    public static ShortcutsMF getShortcutsFolder() {
        return findShortcutsFolder();
    }

    public static MirebexTextField getCertTextField(TPlatformsPropertySheet target) {
        return target.certTextField;
    }

    public static InstallDirMF getInstallDirFolder() {
        return findInstallDirFolder();
    }

    public static MirebexTextField getMacOSXPermissionsTarget(TPlatformsPropertySheet target) {
        return target.macOSXPermissionsTarget;
    }

    public static MirebexTextField getIconPanel2(TPlatformsPropertySheet target) {
        return target.iconPanel2;
    }

    public static MirebexTextField getDeveloperUsernameTextBox(TPlatformsPropertySheet target) {
        return target.developerUsernameTextBox;
    }

    public static MirebexTextField getDeveloperAppPasswordTextBox(TPlatformsPropertySheet target) {
        return target.developerAppPasswordTextBox;
    }

    public static MirebexTextField getNotarizationTimeoutTextBox(TPlatformsPropertySheet target) {
        return target.notarizationTimeoutTextBox;
    }

    public static MirebexTextField getTextField12(TPlatformsPropertySheet target) {
        return target.textField12;
    }

    public static MirebexTextField getDescriptionField(TPlatformsPropertySheet target) {
        return target.descriptionField;
    }

    public static MirebexTextField getInstallerSolarisPathField(TPlatformsPropertySheet target) {
        return target.installerSolarisPathField;
    }

    public static MirebexTextField getTextField10(TPlatformsPropertySheet target) {
        return target.textField10;
    }

    public static MirebexTextField getInstallFolderField(TPlatformsPropertySheet target) {
        return target.installFolderField;
    }

    public static MirebexTextField getPanelE(TPlatformsPropertySheet target) {
        return target.panelE;
    }

    public static MirebexTextField getDefaultDirField(TPlatformsPropertySheet target) {
        return target.defaultDirField;
    }

    public static MirebexTextField getPanelI(TPlatformsPropertySheet target) {
        return target.panelI;
    }

    public static boolean isListenersAttached(TPlatformsPropertySheet target) {
        return target.listenersAttached;
    }

    public static MirebexChoice getCheckC(TPlatformsPropertySheet target) {
        return target.checkC;
    }

    public static MirebexChoice getCheckE(TPlatformsPropertySheet target) {
        return target.checkE;
    }

    public static MirebexChoice getCheckF(TPlatformsPropertySheet target) {
        return target.checkF;
    }

    public static MirebexButton getAuthToggleBox(TPlatformsPropertySheet target) {
        return target.authToggleBox;
    }

    private MirebexSettingsPanel manifestNode;
    private MirebexSettingRow dashboardHelper;
    private MirebexSettingRow toggleA2;
    private MirebexSettingRow i5OsNode;
    private MirebexSettingRow macXFolderOwner;
    private MirebexSettingRow macXFolderAltField;
    private MirebexSettingRow macXFolderAltOwner;
    private MirebexSettingRow authenticationNode;
    private MirebexSettingRow keystorePasswordField;
    private MirebexSettingRow developerUsernameField;
    private MirebexSettingRow developerAppPasswordField;
    private MirebexSettingRow notarizationTimeoutField;
    private MirebexSettingRow toggleA12;
    private MirebexSettingField dataField1;
    private MirebexSettingField aliasFolderNode;
    private MirebexSettingField dataField3;
    private MirebexSettingField dataField4;
    private MirebexSettingField alwaysShowGuiNode;
    private MirebexSettingField dataField6;
    private MirebexSettingField certPasswordField;
    private MirebexSettingField dataField8;
    private MirebexSettingField dataField9;
    private MirebexSettingField dataField10;
    private MirebexSettingField dataField11;
    private MirebexSettingField certStoreBrowseButton;
    private MirebexSettingField certStoreCombo;
    private MirebexSettingField certScopeCombo;
    private MirebexSettingField dataField22;
    private MirebexTextField certTextField;
    private MirebexTextField aliasFolderField;
    private MirebexTextField developerUsernameTextBox;
    private MirebexTextField developerAppPasswordTextBox;
    private MirebexTextField notarizationTimeoutTextBox;
    private MirebexTextField macOSXPermissionsTarget;
    private MirebexTextField iconPanel2;
    private MirebexTextField panelC;
    private MirebexTextField panelE;
    private MirebexTextField installFolderField;
    private MirebexChoice checkC;
    private MirebexChoice checkE;
    private MirebexChoice checkF;
    private MirebexTextField certificateField;
    private MirebexButton authToggleBox;
    private MirebexTextField panelI;
    private MirebexTextField defaultDirField;
    private MirebexGridPanel labelL;
    private MirebexTextField descriptionField;
    private MirebexGridPanel labelM;
    private MirebexTextField textField10;
    private MirebexTextField installerSolarisPathField;
    private MirebexTextField permissionsField;
    private MirebexButton permissionsButton;
    private MirebexTextField textField12;
    private MirebexChoice aixEnabledCombo;
    private MirebexOptionBox altOtherExecBox;
    private MirebexGridPanel passCombo;
    private MirebexChoice checkN;
    private MirebexGridPanel installDirFolderHolder;
    private MirebexChoice checkO;

}
