package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import unnamed.ButtonStyles;
import unnamed.DialogPanel;
import unnamed.FeatureCheck;
import unnamed.OptionButton;
import unnamed.OptionCheckBox;
import unnamed.OptionComboBox;
import unnamed.OptionDialog;
import unnamed.OptionLabel;
import unnamed.OptionTextField;
import unnamed.PlainPanel;
import unnamed.PropertyEditor;
import unnamed.PropertyModel;
import unnamed.RowPanel;
import unnamed.TextChangeListener;
import unnamed.WindowUtil;

/**
 * Property sheet for platform options. Each init method builds one row panel and registers the
 * shared listeners on its controls. Controls gated by FeatureCheck.PLATFORM_OPTIONS stay null when
 * that feature is off, so code using them must check for null.
 */
public class TPlatformsPropertySheet extends TaskCustomizer {
    private Vector primaryEntries = new Vector<>();
    private Vector secondaryEntries = new Vector<>();
    private HashMap entryMap = new HashMap<>();
    /**
     * Field initializers run before the constructor body, so both strings are set before any init
     * method runs. Every yes/no combo adds yesOption first, so index 0 means yes and index 1 means
     * no.
     */
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private PropertyModel propertyModel;
    private PropertyEditor firstPropertyEditor;
    private PropertyEditor secondPropertyEditor;
    private PropertyEditor thirdPropertyEditor;
    private RowPanel authMacOSXPanel;
    private OptionComboBox authMacOSXChoice;
    private RowPanel authMacOSXGuiPanel;
    private OptionComboBox authMacOSXGuiChoice;
    private RowPanel codeSignPanel;
    private OptionCheckBox autoCodeSign;
    private RowPanel notarizePanel;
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
    private RowPanel permissionsPanel;
    private OptionTextField permissionsField;
    private OptionButton permissionsButton;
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
    private OptionCheckBox groupReadBox;
    private OptionCheckBox groupWriteBox;
    private OptionCheckBox groupExecBox;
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
    private OptionDialog auxDialog;
    public boolean changeFlag = false;
    private RowPanel entryPanel;
    private OptionComboBox entryCombo;
    private OptionButton entryButton;
    private AIXEntryController aixEntryController;
    private OptionCheckBox enablePermissionsCheck;
    private OptionLabel altOwnerLabel;
    private OptionLabel altGroupLabel;
    private OptionLabel altOtherLabel;
    private OptionLabel altReadLabel;
    private OptionLabel altWriteLabel;
    private OptionLabel altExecuteLabel;
    private OptionCheckBox altOwnerReadBox;
    private OptionCheckBox altOwnerWriteBox;
    private OptionCheckBox altOwnerExecBox;
    private OptionCheckBox altGroupReadBox;
    private OptionCheckBox altGroupWriteBox;
    private OptionCheckBox altGroupExecBox;
    private OptionCheckBox altOtherReadBox;
    private OptionCheckBox altOtherWriteBox;
    private OptionCheckBox altOtherExecBox;
    private RowPanel secondChoicePanel;
    private OptionComboBox secondChoiceCombo;
    private RowPanel thirdChoicePanel;
    private OptionComboBox thirdChoiceCombo;
    private RowPanel thirdOptionalComboPanel;
    private OptionComboBox thirdOptionalCombo;
    private RowPanel fourthOptionalComboPanel;
    private OptionComboBox fourthOptionalCombo;
    private TextChangeListener textChangeListener;
    /**
     * The init methods register the listener reference held at the moment they run. These fields
     * must be assigned before the panels are built, and assigning them later does not reach
     * controls that already exist.
     */
    private ActionListener actionListener;
    private ItemListener itemChangeListener;

    // Modal dialog for editing the alternate permission bits, with an enabling check box above the grid.
    private void showOwnerPermissionsDialog() {
        // Each opening builds a new grid from the same label and check box instances. Swing
        // removes a component from its old parent when it is added to a new one, so only the
        // latest grid shows them.
        PlainPanel permissionPanel = new PlainPanel();
        // The grid is 4 rows by 4 columns with 5-pixel gaps, and it fills row by row in add order.
        // The first row is a blank corner plus the read, write and execute headers, followed by
        // the owner, group and other rows. The 16 adds must stay in this order or the boxes land
        // under the wrong headers.
        permissionPanel.setLayout(new GridLayout(4, 4, 5, 5));
        permissionPanel.add(blankLabel);
        permissionPanel.add(altReadLabel);
        permissionPanel.add(altWriteLabel);
        permissionPanel.add(altExecuteLabel);
        permissionPanel.add(altOwnerLabel);
        permissionPanel.add(altOwnerReadBox);
        permissionPanel.add(altOwnerWriteBox);
        permissionPanel.add(altOwnerExecBox);
        permissionPanel.add(altGroupLabel);
        permissionPanel.add(altGroupReadBox);
        permissionPanel.add(altGroupWriteBox);
        permissionPanel.add(altGroupExecBox);
        permissionPanel.add(altOtherLabel);
        permissionPanel.add(altOtherReadBox);
        permissionPanel.add(altOtherWriteBox);
        permissionPanel.add(altOtherExecBox);
        // Alternate owner write and execute are the only grid boxes given no listener here.
        altOwnerReadBox.addActionListener(actionListener);
        altGroupReadBox.addActionListener(actionListener);
        altGroupWriteBox.addActionListener(actionListener);
        altGroupExecBox.addActionListener(actionListener);
        altOtherReadBox.addActionListener(actionListener);
        altOtherWriteBox.addActionListener(actionListener);
        altOtherExecBox.addActionListener(actionListener);
        final OptionDialog thisDialog = new OptionDialog(WindowUtil.getOwnerFrame(altPermissionsButton), "Permissions", true);
        OptionButton okButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The text is set before syncPermissionField runs, so the sync sees the new
                // permission string.
                TPlatformsPropertySheet.altPermissionField(TPlatformsPropertySheet.this)
                        .setText(TPlatformsPropertySheet.buildAltPermissionString(TPlatformsPropertySheet.this));
                TPlatformsPropertySheet.syncPermissionField(TPlatformsPropertySheet.this);
                thisDialog.dispose();
            }
        });
        // Closing the window disposes the dialog without writing the field. Any boxes toggled in
        // the dialog keep their new state, but the text field shows the old string until OK is
        // pressed on a later opening.
        thisDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                thisDialog.dispose();
            }
        });
        DialogPanel dialogPanel = new DialogPanel();
        // The enabling check box has a 20-pixel top inset. The grid below it uses -20 as its top
        // inset, which offsets that 20 so the grid does not sit 20 pixels lower.
        dialogPanel.add(enablePermissionsCheck, 0, 0, 1, 1, 0, new Insets(20, 0, 0, 0), 17, 0.0, 0.0);
        dialogPanel.add(permissionPanel, 0, 1, 0, 1, 0, new Insets(-20, 10, 0, 0), 17, 1.0, 0.0);
        dialogPanel.add(okButton, 1, 1, 1, 1, 0, new Insets(10, 5, 10, 10), 14, 1.0, 1.0);

        // The dialog is 350 pixels wide on UNIX and 300 elsewhere, 220 high in both cases. It
        // cannot be resized, so the grid and OK button must fit inside that size.
        if (ZGUtil.UNIX) {
            thisDialog.setSize(350, 220);
        } else {
            thisDialog.setSize(300, 220);
        }
        thisDialog.setResizable(false);
        thisDialog.getContentPane().add(dialogPanel);
        thisDialog.show();
        // refreshDependents runs only after show() returns, so it sees whatever state the dialog
        // left behind. It runs whether the dialog was closed with OK or with the window's close
        // control.
        refreshDependents();
    }

    private void initSecondOptionalComboPanel() {
        // Both fields are reset to null first. With PLATFORM_OPTIONS off they stay null, and
        // calling this again drops any earlier instances.
        secondOptionalComboPanel = null;
        secondOptionalCombo = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            secondOptionalCombo = new OptionComboBox();
            secondOptionalCombo.addActionListener(actionListener);
        }
        // The panel is built under the same flag as the combo, so it is never created around a
        // null combo. The combo starts empty; this method adds no items.
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            secondOptionalComboPanel = new RowPanel();
            secondOptionalComboPanel.add(secondOptionalCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    private void initFirstOptionalComboPanel() {
        // Both fields are reset to null first. With PLATFORM_OPTIONS off they stay null, and the
        // combo is created without items.
        firstOptionalComboPanel = null;
        firstOptionalCombo = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            firstOptionalCombo = new OptionComboBox();
            firstOptionalCombo.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            firstOptionalComboPanel = new RowPanel();
            firstOptionalComboPanel.add(firstOptionalCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    private void initAltMagicFolderPanel() {
        altMagicFolderPanel = new RowPanel();
        altMagicFolderCombo = new JZGMagicFolderComboBox();
        pathSeparatorLabel = new OptionLabel("/");
        // Backslash, colon, star, question mark, quote, angle brackets and pipe are rejected. The
        // forward slash is allowed, so a subpath can name nested folders below the chosen folder,
        // matching the "/" label shown before it.
        altMagicFolderSubpathField = new OptionTextField(20);
        altMagicFolderSubpathField.setInvalidCharacters("\\:*?\"<>|");

        altMagicFolderCombo.setFolderFlags(132612);
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(158));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(20));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(1111));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(998));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(997));
        altMagicFolderCombo.addMagicFolder(MagicFolder.get(999));

        altMagicFolderCombo.addItemListener(itemChangeListener);
        altMagicFolderSubpathField.addTextChangeListener(textChangeListener);
        altMagicFolderPanel.add(altMagicFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        altMagicFolderPanel.add(pathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        altMagicFolderPanel.add(altMagicFolderSubpathField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }

    private void initMagicFolderPanel() {
        magicFolderPanel = new RowPanel();
        magicFolderCombo = new JZGMagicFolderComboBox();
        // This panel and the alternate magic folder panel both assign pathSeparatorLabel. Each
        // panel keeps its own label instance, while the field refers to whichever panel was built
        // last.
        pathSeparatorLabel = new OptionLabel("/");
        magicFolderSubpathField = new OptionTextField(20);
        magicFolderSubpathField.setInvalidCharacters("\\:*?\"<>|");

        magicFolderCombo.setFolderFlags(139023);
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
        magicFolderSubpathField.addTextChangeListener(textChangeListener);
        magicFolderPanel.add(magicFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        magicFolderPanel.add(pathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        magicFolderPanel.add(magicFolderSubpathField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }

    private void initFourthOptionalComboPanel() {
        // Both fields are reset to null first. With PLATFORM_OPTIONS off they stay null, and the
        // combo is created without items.
        fourthOptionalComboPanel = null;
        fourthOptionalCombo = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            fourthOptionalCombo = new OptionComboBox();
            fourthOptionalCombo.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            fourthOptionalComboPanel = new RowPanel();
            fourthOptionalComboPanel.add(fourthOptionalCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    private void initThirdOptionalComboPanel() {
        // Both fields are reset to null first. With PLATFORM_OPTIONS off they stay null, and the
        // combo is created without items.
        thirdOptionalComboPanel = null;
        thirdOptionalCombo = null;
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            thirdOptionalCombo = new OptionComboBox();
            thirdOptionalCombo.addActionListener(actionListener);
        }
        if (FeatureCheck.isEnabled(FeatureCheck.PLATFORM_OPTIONS)) {
            thirdOptionalComboPanel = new RowPanel();
            thirdOptionalComboPanel.add(thirdOptionalCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        }
    }

    private void initThirdChoicePanel() {
        // Both fields are reset to null first. Unlike the first and second choice panels, this
        // yes/no row exists only with PLATFORM_OPTIONS on.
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

    private void initSecondChoicePanel() {
        secondChoicePanel = new RowPanel();
        secondChoiceCombo = new OptionComboBox();
        secondChoiceCombo.addItem(yesOption);
        secondChoiceCombo.addItem(noOptionText);
        secondChoiceCombo.addActionListener(actionListener);
        secondChoicePanel.add(secondChoiceCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initFirstChoicePanel() {
        firstChoicePanel = new RowPanel();
        firstChoiceCombo = new OptionComboBox();
        firstChoiceCombo.addItem(yesOption);
        firstChoiceCombo.addItem(noOptionText);
        firstChoiceCombo.addActionListener(actionListener);
        firstChoicePanel.add(firstChoiceCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initFirstTextPanel() {
        firstTextPanel = new RowPanel();
        firstTextField = new OptionTextField();
        firstTextField.setEditable(true);
        firstTextField.addTextChangeListener(textChangeListener);
        firstTextPanel.add(firstTextField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initPermissionControls() {
        blankLabel = new OptionLabel("");
        ownerLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        groupLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        otherLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        readLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        writeLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        executeLabel = new OptionLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));
        ownerReadBox = new OptionCheckBox();
        ownerWriteBox = new OptionCheckBox();
        // Owner write and execute start selected and disabled, so the user can read them in the
        // dialog but cannot clear them.
        ownerWriteBox.setSelected(true);
        ownerWriteBox.setEnabled(false);
        ownerExecBox = new OptionCheckBox();
        ownerExecBox.setSelected(true);
        ownerExecBox.setEnabled(false);
        groupReadBox = new OptionCheckBox();
        groupWriteBox = new OptionCheckBox();
        groupExecBox = new OptionCheckBox();
        otherReadBox = new OptionCheckBox();
        otherWriteBox = new OptionCheckBox();
        otherExecBox = new OptionCheckBox();

        permissionsPanel = new RowPanel();
        permissionsField = new OptionTextField();
        // The permissions text is read-only here; it changes only through the OK button of the
        // permissions dialog.
        permissionsField.setEditable(false);
        permissionsButton = new OptionButton("...");
        permissionsButton.setButtonStyle(ButtonStyles.COMPACT);
        permissionsButton.setMargin(new Insets(2, 2, 2, 2));
        permissionsButton.setToolTipText("View / Edit");
        permissionsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TPlatformsPropertySheet.openPermissionsEditor(TPlatformsPropertySheet.this);
            }
        });
        permissionsPanel.add(permissionsField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        permissionsPanel.add(permissionsButton, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0, 0.0);
    }

    private void showPermissionsDialog() {
        PlainPanel permissionPanel = new PlainPanel();
        permissionPanel.setLayout(new GridLayout(4, 4, 5, 5));
        permissionPanel.add(blankLabel);
        permissionPanel.add(readLabel);
        permissionPanel.add(writeLabel);
        permissionPanel.add(executeLabel);
        permissionPanel.add(ownerLabel);
        permissionPanel.add(ownerReadBox);
        permissionPanel.add(ownerWriteBox);
        permissionPanel.add(ownerExecBox);
        permissionPanel.add(groupLabel);
        permissionPanel.add(groupReadBox);
        permissionPanel.add(groupWriteBox);
        permissionPanel.add(groupExecBox);
        permissionPanel.add(otherLabel);
        permissionPanel.add(otherReadBox);
        permissionPanel.add(otherWriteBox);
        permissionPanel.add(otherExecBox);
        // Owner write and execute get no listener because this class creates them disabled, so the
        // user cannot toggle them.
        ownerReadBox.addActionListener(actionListener);
        groupReadBox.addActionListener(actionListener);
        groupWriteBox.addActionListener(actionListener);
        groupExecBox.addActionListener(actionListener);
        otherReadBox.addActionListener(actionListener);
        otherWriteBox.addActionListener(actionListener);
        otherExecBox.addActionListener(actionListener);
        final OptionDialog optionsDialog = new OptionDialog(WindowUtil.getOwnerFrame(permissionsButton), "Permissions", true);
        OptionButton okButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The text is set before syncPermissionField runs, so the sync reads the updated
                // string.
                TPlatformsPropertySheet.permissionField(TPlatformsPropertySheet.this)
                        .setText(TPlatformsPropertySheet.buildPermissionString(TPlatformsPropertySheet.this));
                TPlatformsPropertySheet.syncPermissionField(TPlatformsPropertySheet.this);
                optionsDialog.dispose();
            }
        });
        // Closing the window discards nothing from the boxes but leaves the permissions field text
        // unchanged.
        optionsDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                optionsDialog.dispose();
            }
        });
        DialogPanel dialogPanel = new DialogPanel();
        dialogPanel.add(permissionPanel, 0, 0, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
        dialogPanel.add(okButton, 1, 1, 1, 1, 0, new Insets(10, 5, 10, 10), 14, 0.0, 0.0);
        // The width differs by platform (350 on UNIX, 300 elsewhere), and the dialog is not
        // resizable, so the grid must fit in 220 pixels of height.
        if (ZGUtil.UNIX) {
            optionsDialog.setSize(350, 220);
        } else {
            optionsDialog.setSize(300, 220);
        }
        optionsDialog.setResizable(false);
        optionsDialog.getContentPane().add(dialogPanel);
        // No refresh follows here, unlike the alternate dialog; only the OK handler updates the
        // field.
        optionsDialog.show();
    }

    private void initSecondTextPanel() {
        secondTextPanel = new RowPanel();
        secondTextField = new OptionTextField();
        secondTextField.setEditable(true);
        secondTextField.addTextChangeListener(textChangeListener);
        secondTextPanel.add(secondTextField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initThirdTextPanel() {
        thirdTextPanel = new RowPanel();
        thirdTextField = new OptionTextField();
        thirdTextField.setEditable(true);
        thirdTextField.addTextChangeListener(textChangeListener);
        thirdTextPanel.add(thirdTextField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initFourthTextPanel() {
        fourthTextPanel = new RowPanel();
        fourthTextField = new OptionTextField();
        fourthTextField.setEditable(true);
        fourthTextField.addTextChangeListener(textChangeListener);
        fourthTextPanel.add(fourthTextField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initFifthTextPanel() {
        fifthTextPanel = new RowPanel();
        fifthTextField = new OptionTextField();
        fifthTextField.setEditable(true);
        fifthTextField.addTextChangeListener(textChangeListener);
        fifthTextPanel.add(fifthTextField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * The "..." button reports through the shared actionListener, while typing reports through
     * textChangeListener, so both kinds of change reach the sheet.
     */
    private void initChooserTextPanel() {
        chooserPanel = new RowPanel();
        chooserTextField = new OptionTextField();
        chooserTextField.setEditable(true);
        chooserButton = new OptionButton("...");
        chooserButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        chooserButton.setButtonStyle(ButtonStyles.COMPACT);
        chooserButton.setMargin(new Insets(2, 2, 2, 2));
        chooserButton.addActionListener(actionListener);
        chooserTextField.addTextChangeListener(textChangeListener);
        chooserPanel.add(chooserTextField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        chooserPanel.add(chooserButton, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 13, 0.0, 0.0);
    }

    private void initCodeSignPanel() {
        codeSignPanel = new RowPanel();
        autoCodeSign = new OptionCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.codesign.chk"));
        autoCodeSign.addActionListener(actionListener);
        codeSignPanel.add(autoCodeSign, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initNotarizePanel() {
        notarizePanel = new RowPanel();
        notarize = new OptionCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.chk"));
        notarize.addActionListener(actionListener);
        notarizePanel.add(notarize, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Both Mac OS X authentication choices use the item listener rather than the action listener
     * used by the other yes/no combos.
     */
    private void initAuthMacOSXGuiPanel() {
        authMacOSXGuiPanel = new RowPanel();
        authMacOSXGuiChoice = new OptionComboBox();
        authMacOSXGuiChoice.addItem(yesOption);
        authMacOSXGuiChoice.addItem(noOptionText);
        authMacOSXGuiChoice.addItemListener(itemChangeListener);
        authMacOSXGuiPanel.add(authMacOSXGuiChoice, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    private void initAuthMacOSXPanel() {
        authMacOSXPanel = new RowPanel();
        authMacOSXChoice = new OptionComboBox();
        authMacOSXChoice.addItem(yesOption);
        authMacOSXChoice.addItem(noOptionText);
        authMacOSXChoice.addItemListener(itemChangeListener);
        authMacOSXPanel.add(authMacOSXChoice, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

}
