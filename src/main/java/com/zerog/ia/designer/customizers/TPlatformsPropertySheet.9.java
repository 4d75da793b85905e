package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import unnamed.PlatformEntry;
import unnamed.SheetButton;
import unnamed.SheetCheckBox;
import unnamed.SheetDialog;
import unnamed.SheetFileBox;
import unnamed.SheetInput;
import unnamed.SheetLabel;
import unnamed.SheetModel;
import unnamed.SheetPanel;
import unnamed.SheetRadioButton;
import unnamed.SheetSupport;

/**
 * All of this customizer's widget fields are private. Other classes read and write them only
 * through the static accessors below, which take the target sheet as their first argument.
 */
public class TPlatformsPropertySheet extends TaskCustomizer {

    /**
     * The map is a raw HashMap, so its keys and values come back as Object and readers must cast
     * them.
     */
    private HashMap optionLabelMap = new HashMap<>();
    private SheetModel sheetModel;
    private PlatformEntry platformEntry1;
    private PlatformEntry platformEntry2;
    private PlatformEntry platformEntry3;
    private PlatformEntry platformEntry4;
    private PlatformEntry platformEntry5;
    private PlatformEntry platformEntry6;
    private PlatformEntry platformEntry7;
    private PlatformEntry platformEntry8;
    private PlatformEntry platformEntry9;
    private PlatformEntry platformEntry10;
    private PlatformEntry platformEntry11;
    private PlatformEntry platformEntry12;
    private PlatformEntry platformEntry13;
    private PlatformEntry platformEntry14;
    private PlatformEntry platformEntry15;
    private PlatformEntry platformEntry16;
    private PlatformEntry platformEntry17;
    private JZGMagicFolderComboBox archCombo;
    private SheetPanel archPanel;
    private SheetLabel aliasFolderLabel;
    private JZGMagicFolderComboBox aliasFolderCombo;
    private SheetPanel aliasFolderPanel;
    private SheetLabel extraCheckLabel;
    private SheetInput extraCheck;
    /**
     * This Vector is static, so every sheet instance shares one list instead of owning its own.
     */
    private static Vector sharedEntries = new Vector();
    private SheetLabel flagCheckLabel;
    private SheetInput flagCheck;
    private SheetLabel enabledCheckLabel;
    private SheetInput enabledCheck;
    private SheetLabel certClearFieldLabel;
    private SheetCheckBox certClearField;
    private SheetLabel checkBox2Label;
    private SheetCheckBox checkBox2;
    private SheetLabel settingLabel1;
    private SheetPanel settingPanel1;
    private SheetLabel settingLabel2;
    private SheetPanel settingPanel2;
    private SheetLabel settingLabel3;
    private SheetPanel settingPanel3;
    private SheetLabel settingLabel4;
    private SheetPanel settingPanel4;
    private SheetButton browseButton1;
    private SheetLabel pathLabel1;
    private SheetPanel pathPanel1;
    private SheetLabel checkALabel;
    private SheetInput checkA;
    private SheetLabel checkBLabel;
    private SheetInput checkB;
    private SheetLabel pathLabel2;
    private SheetPanel pathPanel2;
    private SheetButton browseButton2;
    private SheetRadioButton buttonA;
    private SheetRadioButton buttonB;
    private SheetRadioButton buttonC;
    private SheetRadioButton buttonD;
    private SheetRadioButton buttonE;
    private SheetRadioButton buttonF;
    private SheetRadioButton buttonG;
    private SheetCheckBox listA;
    private SheetCheckBox listB;
    private SheetCheckBox listC;
    private SheetCheckBox groupReadBox;
    private SheetCheckBox groupWriteBox;
    private SheetCheckBox groupExecBox;
    private SheetCheckBox listG;
    private SheetCheckBox listH;
    private SheetCheckBox listI;
    private SheetLabel archCombo2Label;
    private JZGMagicFolderComboBox archCombo2;
    private SheetRadioButton buttonH;
    private SheetPanel archPanel2;
    private SheetLabel installFolderLabel;
    private JZGMagicFolderComboBox installFolderCombo;
    private SheetRadioButton buttonI;
    private SheetPanel installFolderPanel;
    private SheetLabel checkCLabel;
    private SheetInput checkC;
    private SheetLabel checkDLabel;
    private SheetInput checkD;
    private SheetLabel checkELabel;
    private SheetInput checkE;
    private SheetLabel checkFLabel;
    private SheetInput checkF;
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
    private JZGMagicFolderComboBox comboA;
    private JZGMagicFolderComboBox comboB;
    private SheetInput checkG;
    private SheetInput checkH;
    private SheetInput checkI;
    private SheetInput checkJ;
    private SheetButton panelL;
    private RPMSpecCustomizer customizer;
    private SheetDialog optionsDialog;
    private SheetInput aixEnabledCombo;
    private SheetButton aixPanel;
    private AIXEntryController aixEntryController;
    private SheetCheckBox enablePermissionsCheck;
    private SheetRadioButton buttonJ;
    private SheetRadioButton buttonK;
    private SheetRadioButton buttonL;
    private SheetRadioButton buttonM;
    private SheetRadioButton buttonN;
    private SheetRadioButton buttonO;
    private SheetCheckBox listK;
    private SheetCheckBox listL;
    private SheetCheckBox listM;
    private SheetCheckBox listN;
    private SheetCheckBox listO;
    private SheetCheckBox listP;
    private SheetCheckBox listQ;
    private SheetCheckBox listR;
    private SheetCheckBox listS;
    private SheetInput checkL;
    private SheetLabel checkMLabel;
    private SheetInput checkM;
    private SheetInput checkN;
    private SheetInput checkO;
    private boolean loadingFlag = false;
    private SheetSupport sheetSupport;
    private SheetDialog dialogHelper;
    private SheetFileBox fileBox;
    private SheetPanel panelN;
    private SheetButton browseButton3;
    private SheetFileBox fileBox2;
    private SheetRadioButton buttonP;
    private SheetInput checkP;
    private SheetInput checkQ;
    private SheetInput checkR;
    private SheetInput checkS;
    private SheetButton browseButton4;
    private SheetButton browseButton5;
    private SheetButton browseButton6;
    /**
     * These strings start as empty strings, not null, so each text getter returns "" until its
     * setter has run.
     */
    private String pendingSigningFile = "";
    private String nameText = "";
    private String archText = "";
    private String pendingStoreName = "";
    private String osText = "";
    /**
     * SIGN.auto.toString() yields the constant's name, so this starts as "auto". setDefaultMode
     * accepts any string, so later values need not be one of the SIGN names.
     */
    private String defaultMode = SIGN.auto.toString();

    // Static accessors through which the sheet's helper classes reach its state.
	public static void applyFlag(TPlatformsPropertySheet targetPanel, Boolean selected) {
		// Every accessor in this block dereferences targetPanel, so passing null throws
		// NullPointerException.
		targetPanel.updateFlag(selected);
	}

	public static SheetPanel getPanelN(TPlatformsPropertySheet targetPanel) {
		return targetPanel.panelN;
	}

	public static String getArchText(TPlatformsPropertySheet targetPanel) {
		return targetPanel.archText;
	}

	public static String getVendorText(TPlatformsPropertySheet targetPanel) {
		// This returns pendingStoreName; no field named vendor exists. setVendorText writes the
		// same field.
		return targetPanel.pendingStoreName;
	}

	public static String getDefaultMode(TPlatformsPropertySheet targetPanel) {
		return targetPanel.defaultMode;
	}

	public static SheetInput getCheckP(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkP;
	}

	public static String translateDescription(TPlatformsPropertySheet targetPanel, String propertyText) {
		return targetPanel.translateText(propertyText);
	}

	public static SheetInput getCheckQ(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkQ;
	}

	public static String getOsText(TPlatformsPropertySheet targetPanel) {
		return targetPanel.osText;
	}

	public static SheetInput getCheckR(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkR;
	}

	public static SheetInput getCheckS(TPlatformsPropertySheet targetPanel) {
		return targetPanel.checkS;
	}

	public static String lookupFormat(TPlatformsPropertySheet targetPanel, String osText) {
		return targetPanel.lookupFormatValue(osText);
	}

	/**
	 * getTreeOwner returns dialogHelper. getTreeEditor returns the other dialog, optionsDialog.
	 */
	public static SheetDialog getTreeOwner(TPlatformsPropertySheet targetPanel) {
		return targetPanel.dialogHelper;
	}

	public static SheetButton getPanelQ(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton5;
	}

	public static SheetFileBox getFileBox2(TPlatformsPropertySheet targetPanel) {
		return targetPanel.fileBox2;
	}

	public static SheetFileBox getFileBox(TPlatformsPropertySheet targetPanel) {
		return targetPanel.fileBox;
	}

	/**
	 * The value is stored in archText. Like every setter in this block, it returns its argument
	 * unchanged.
	 */
	public static String setArchText(TPlatformsPropertySheet targetPanel, String nameText) {
		targetPanel.archText = nameText;
		return nameText;
	}

	public static String resolveOs(TPlatformsPropertySheet targetPanel, String newValue) {
		return targetPanel.resolveOsValue(newValue);
	}

	public static String setVendorText(TPlatformsPropertySheet targetPanel, String pendingStoreName) {
		targetPanel.pendingStoreName = pendingStoreName;
		return pendingStoreName;
	}

	public static String setDefaultMode(TPlatformsPropertySheet targetPanel, String newValue) {
		targetPanel.defaultMode = newValue;
		return newValue;
	}

	public static String resolveLabel(TPlatformsPropertySheet targetPanel, String combodataValue) {
		return targetPanel.resolveLabelValue(combodataValue);
	}

	/**
	 * The value is stored in osText despite the parameter name. It is returned unchanged so the
	 * call can sit inside an expression.
	 */
	public static String setOsText(TPlatformsPropertySheet targetPanel, String archText) {
		targetPanel.osText = archText;
		return archText;
	}

	public static String setNameText(TPlatformsPropertySheet targetPanel, String payload) {
		targetPanel.nameText = payload;
		return payload;
	}

	public static String getVersionText(TPlatformsPropertySheet targetPanel) {
		// This returns pendingSigningFile, which setVersionText writes.
		return targetPanel.pendingSigningFile;
	}

	public static String refreshChecks(TPlatformsPropertySheet targetPanel) {
		return targetPanel.refreshCheckState();
	}

	public static SheetButton getPanelR(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton6;
	}

	/**
	 * getPanelO, getPanelP, getPanelQ and getPanelR return browseButton3, browseButton4,
	 * browseButton5 and browseButton6 in that order. None of them returns a panel.
	 */
	public static SheetButton getPanelO(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton3;
	}

	public static String describeHelper(TPlatformsPropertySheet targetPanel) {
		return targetPanel.chooseCertificate();
	}

	public static SheetButton getPanelP(TPlatformsPropertySheet targetPanel) {
		return targetPanel.browseButton4;
	}

	public static void refreshPanels(TPlatformsPropertySheet targetPanel) {
		targetPanel.reloadPanels();
	}

    public static SheetCheckBox getListB(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listB;
    }

    public static SheetCheckBox getListA(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listA;
    }

    public static SheetCheckBox getListC(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listC;
    }

    /**
     * getListD, getListE and getListF return groupReadBox, groupWriteBox and groupExecBox. No
     * fields named listD, listE or listF exist.
     */
    public static SheetCheckBox getListD(TPlatformsPropertySheet targetPanel) {
        return targetPanel.groupReadBox;
    }

    public static SheetCheckBox getListE(TPlatformsPropertySheet targetPanel) {
        return targetPanel.groupWriteBox;
    }

    public static SheetCheckBox getListF(TPlatformsPropertySheet targetPanel) {
        return targetPanel.groupExecBox;
    }

    public static SheetCheckBox getListG(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listG;
    }

    public static SheetCheckBox getListH(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listH;
    }

    public static SheetCheckBox getListI(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listI;
    }

    public static Object getDashboardEditor(TPlatformsPropertySheet targetPanel) {
        // The cast throws ClassCastException unless the sheet passed in is also a Dashboard.
        // getDashboardViewer and getDashboardPanel below read the same editedObject field in the
        // same way, so all three return the same object.
        return ((Dashboard) targetPanel).editedObject;
    }

    /**
     * getOsListA returns certClearField, and getOsListB returns checkBox2.
     */
    public static SheetCheckBox getOsListA(TPlatformsPropertySheet targetPanel) {
        return targetPanel.certClearField;
    }

    /**
     * This returns browseButton1.
     */
    public static SheetButton getIconPanel(TPlatformsPropertySheet targetPanel) {
        return targetPanel.browseButton1;
    }

    public static SheetCheckBox getOsListB(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkBox2;
    }

    /**
     * Both strings go to chooseFileByExtension unchanged and in the same order.
     */
    public static String translatePair(TPlatformsPropertySheet targetPanel, String defaultMode, String contributedFlag) {
        return targetPanel.chooseFileByExtension(defaultMode, contributedFlag);
    }

    public static SheetInput getCheckG(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkG;
    }

    public static SheetInput getCheckH(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkH;
    }

    public static SheetCheckBox getListL(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listL;
    }

    public static SheetCheckBox getListK(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listK;
    }

    public static SheetCheckBox getListM(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listM;
    }

    public static SheetCheckBox getListN(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listN;
    }

    public static SheetCheckBox getListO(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listO;
    }

    public static SheetCheckBox getListP(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listP;
    }

    public static SheetCheckBox getListQ(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listQ;
    }

    public static SheetCheckBox getListR(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listR;
    }

    public static SheetCheckBox getListS(TPlatformsPropertySheet targetPanel) {
        return targetPanel.listS;
    }

    public static Object getDashboardViewer(TPlatformsPropertySheet targetPanel) {
        return ((Dashboard) targetPanel).editedObject;
    }

    public static SheetInput getCheckJ(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkJ;
    }

    public static SheetButton getPanelL(TPlatformsPropertySheet targetPanel) {
        return targetPanel.panelL;
    }

    public static RPMSpecCustomizer getCustomizer(TPlatformsPropertySheet targetPanel) {
        return targetPanel.customizer;
    }

    public static SheetDialog getTreeEditor(TPlatformsPropertySheet targetPanel) {
        return targetPanel.optionsDialog;
    }

    /**
     * getCheckK returns aixEnabledCombo; no field named checkK exists.
     */
    public static SheetInput getCheckK(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aixEnabledCombo;
    }

    public static AIXEntryController getController(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aixEntryController;
    }

    public static SheetButton getPanelM(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aixPanel;
    }

    public static SheetInput getCheckI(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkI;
    }

    /**
     * getListJ returns enablePermissionsCheck.
     */
    public static SheetCheckBox getListJ(TPlatformsPropertySheet targetPanel) {
        return targetPanel.enablePermissionsCheck;
    }

    public static SheetRadioButton getButtonM(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonM;
    }

    public static SheetRadioButton getButtonN(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonN;
    }

    public static SheetRadioButton getButtonO(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonO;
    }

    public static SheetRadioButton getButtonJ(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonJ;
    }

    public static SheetRadioButton getButtonK(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonK;
    }

    public static SheetRadioButton getButtonL(TPlatformsPropertySheet targetPanel) {
        return targetPanel.buttonL;
    }

    public static Object getDashboardPanel(TPlatformsPropertySheet targetPanel) {
        return ((Dashboard) targetPanel).editedObject;
    }

    public static SheetInput getCheckM(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkM;
    }

    public static SheetInput getCheckN(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkN;
    }

    public static SheetInput getCheckO(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkO;
    }

    public static SheetInput getCheckL(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkL;
    }

    public static SheetInput getCheckA(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkA;
    }

    public static SheetInput getCheckB(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkB;
    }

    /**
     * getVendorCombo2 returns installFolderCombo, and getVendorCombo returns aliasFolderCombo.
     */
    public static JZGMagicFolderComboBox getVendorCombo2(TPlatformsPropertySheet targetPanel) {
        return targetPanel.installFolderCombo;
    }

    public static JZGMagicFolderComboBox getArchCombo2(TPlatformsPropertySheet targetPanel) {
        return targetPanel.archCombo2;
    }

    public static JZGMagicFolderComboBox getVendorCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.aliasFolderCombo;
    }

    public static JZGMagicFolderComboBox getArchCombo(TPlatformsPropertySheet targetPanel) {
        return targetPanel.archCombo;
    }

    public static SheetInput getExtraCheck(TPlatformsPropertySheet targetPanel) {
        return targetPanel.extraCheck;
    }

    public static SheetInput getCheckD(TPlatformsPropertySheet targetPanel) {
        return targetPanel.checkD;
    }

    public static SheetInput getFlagCheck(TPlatformsPropertySheet targetPanel) {
        return targetPanel.flagCheck;
    }

    public static SheetInput getEnabledCheck(TPlatformsPropertySheet targetPanel) {
        return targetPanel.enabledCheck;
    }

    public static JZGMagicFolderComboBox getComboB(TPlatformsPropertySheet targetPanel) {
        return targetPanel.comboB;
    }

    public static JZGMagicFolderComboBox getComboA(TPlatformsPropertySheet targetPanel) {
        return targetPanel.comboA;
    }

    public static boolean checkComponents(TPlatformsPropertySheet targetPanel, Component[] children, boolean visible) {
        return targetPanel.validateRequiredFields(children, visible);
    }

    public static void updatePair(TPlatformsPropertySheet targetPanel, String key, String value) {
        targetPanel.storePair(key, value);
    }

    public static HashMap getSettingsMap(TPlatformsPropertySheet targetPanel) {
        // This returns the field itself, so entries a caller adds or removes change this sheet's
        // optionLabelMap.
        return targetPanel.optionLabelMap;
    }

    public static String setVersionText(TPlatformsPropertySheet targetPanel, String pendingSigningFile) {
        targetPanel.pendingSigningFile = pendingSigningFile;
        return pendingSigningFile;
    }

    /** Signing digest modes. */
    public static enum SIGN {
        /**
         * Enum valueOf is case-sensitive, so "SHA256" or "Auto" throws IllegalArgumentException.
         * Only the exact lowercase names match.
         */
        sha1, sha256, auto, dual
    }

    /** Certificate stores. */
    public static enum STORE {
        /**
         * These names are matched exactly as written, in mixed case. valueOf("my") or
         * valueOf("ca") throws IllegalArgumentException.
         */
        My, Root, CA, Trust
    }

}
