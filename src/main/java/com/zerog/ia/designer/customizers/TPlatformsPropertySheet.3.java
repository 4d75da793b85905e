package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;

import unnamed.PropertyCategory;
import unnamed.PropertyManager;
import unnamed.PropertyItem;
import unnamed.PropertyItemFactory;
import unnamed.FeatureCheck;
import unnamed.FieldListener;
import unnamed.GridBagHelper;
import unnamed.GridBagPanel;
import unnamed.PlainLabel;
import unnamed.PropertyCheckBox;
import unnamed.ChoiceComboBox;
import unnamed.PopupTextField;

/**
 * Designer property sheet that groups per-platform install settings into a category tree of macOS,
 * Windows, Unix, i5/OS and Pure Java, and hands it to a PropertyManager.
 */
public class TPlatformsPropertySheet extends TaskCustomizer

{
	/**
	 * Filled by prepareTableData on every call, so a second call would list the yes and no texts
	 * twice.
	 */
	private Vector choiceOptions = new Vector();
	
	private String yesOption = IAResourceBundle.getValue(
			"Designer.PropertySheeet.yesOption");
	private String noOptionText = IAResourceBundle.getValue(
			"Designer.PropertySheeet.noOption");
	
	private PropertyManager initializer;
		
	// Category nodes
	private PropertyCategory macOsNode;
	private PropertyCategory windowsNode;
	private PropertyCategory i5OsNode;
	private PropertyCategory pureJavaNode;
	private PropertyCategory unixNode;
	private PropertyCategory unixInstallerUiNode;
	private PropertyCategory authenticationNode;
	private PropertyCategory macCodeSignNode;
	private PropertyCategory notarizeNode;
	private PropertyCategory windowsInstallerUiNode;
	private PropertyCategory macInstallerUiNode;
	private PropertyCategory windowsSigningNode;

	// Property nodes
	private PropertyItem macInstallFolderNode;
	private PropertyItem aliasFolderNode;
	private PropertyItem selectJavaVmNode;
	private PropertyItem requiresAdminLoginNode;
	private PropertyItem alwaysShowGuiNode;
	private PropertyItem pkcs12FileNode;
	private PropertyItem pkcs12PasswordNode;
	private PropertyItem developerUsernameNode;
	private PropertyItem developerAppPasswordNode;
	private PropertyItem notarizationTimeoutNode;
	private PropertyItem macPermissionsNode;
	private PropertyItem unixPermissionsNode;
	private PropertyItem rpmRegistrationNode;
	private PropertyItem aixRegistryNode;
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
	
	private GridBagPanel macInstallFolderPanel;
	private JZGMagicFolderComboBox macInstallFolderCombo;
	private PlainLabel macPathSeparatorLabel;
	private PopupTextField macInstallFolderField;
	
	private GridBagPanel aliasFolderPanel;
	private JZGMagicFolderComboBox aliasFolderCombo;
	private PopupTextField aliasFolderField;

	private GridBagPanel javaVmPanel;
	private ChoiceComboBox javaVmComboBox;
	/**
	 * Static, so every instance of this sheet hands the same Vector to its Java VM combo.
	 */
	private static Vector javaVmList = new Vector();

	private GridBagPanel requiresAdminLoginPanel;
	private GridBagPanel alwaysShowGuiPanel;
	private GridBagPanel macCodeSignPanel;
	private GridBagPanel notarizePanel;
	private GridBagPanel developerUsernamePanel;
	private GridBagPanel developerAppPasswordPanel;
	private GridBagPanel notarizationTimeoutPanel;

	private GridBagPanel pkcs12FilePanel;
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
	private GridBagPanel requireRootPanel;
	private GridBagPanel rootErrorMessagePanel;
	private GridBagPanel rpmRegistrationPanel;
	private GridBagPanel aixRegistryPanel;
	private PropertyCheckBox altOwnerReadBox;
	private PropertyCheckBox altOwnerWriteBox;
	private PropertyCheckBox altOwnerExecBox;
	private PropertyCheckBox altGroupReadBox;
	private PropertyCheckBox altGroupWriteBox;
	private PropertyCheckBox altGroupExecBox;
	private PropertyCheckBox altOtherExecBox;
	private GridBagPanel rairRegistrationPanel;
	private GridBagPanel pureJavaDefaultInstallerPanel;
	private GridBagPanel pureJavaInstallerUiModePanel;
	private GridBagPanel pureJavaUninstallerUiModePanel;
	
	
	/**
	 * These listeners are read when the create*Panel methods run, so they must be assigned first.
	 * A listener set later never reaches combos and fields that are already built.
	 */
	private FieldListener folderFieldListener;
	private ActionListener actionListener;
	private ItemListener itemChangeListener;
	/**
	 * Static and shared like javaVmList. Every new Java VM combo starts on this value.
	 */
	private static String defaultVersion;

	/**
	 * With EXTENDED_PLATFORM_OPTIONS off, the panel and combo both stay null. prepareTableData
	 * checks the same flag before it uses the panel, so the null never reaches an item.
	 */
	private void createOsxUninstallerUiModePanel() {
		// Reset first so a rebuild with the flag turned off does not keep a combo from an earlier
		// build.
		macUninstallerUiModePanel = null;
		macUninstallerUiModeCombo = null;
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macUninstallerUiModeCombo = new ChoiceComboBox();
			macUninstallerUiModeCombo.addActionListener(actionListener);
		}
		// Checks the same flag as the block above, so the combo is never null when it is placed in
		// the panel.
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macUninstallerUiModePanel = new GridBagPanel();
			macUninstallerUiModePanel.add(macUninstallerUiModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
		}
	}
	
	/**
	 * Mirror of createOsxUninstallerUiModePanel: both fields are null unless
	 * EXTENDED_PLATFORM_OPTIONS is enabled.
	 */
	private void createOsxInstallerUiModePanel(){
		macInstallerUiModePanel = null;
		macInstallerUiModeCombo = null;
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macInstallerUiModeCombo = new ChoiceComboBox();
			macInstallerUiModeCombo.addActionListener(actionListener);
		}
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			macInstallerUiModePanel = new GridBagPanel();
			macInstallerUiModePanel.add(macInstallerUiModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
		}
	}
	
	
	/**
	 * Builds the Java VM selector for the macOS category from the shared javaVmList and
	 * defaultVersion.
	 */
	private void createJavaVmPanel() {
		javaVmPanel = new GridBagPanel();
		javaVmComboBox = new ChoiceComboBox(javaVmList);
		javaVmComboBox.selectValue(defaultVersion);
		// The listener is added after selectValue, so the initial selection is never reported to
		// itemChangeListener.
		javaVmComboBox.addItemListener(itemChangeListener);
		javaVmPanel.add(javaVmComboBox, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
	}

	/**
	 * The macOS alias folder is entered as a magic-folder base, a "/" separator and a free-text
	 * subpath.
	 */
	private void createAliasFolderPanel() {
		aliasFolderPanel = new GridBagPanel();
		aliasFolderCombo = new JZGMagicFolderComboBox();
		// This assigns the same field that createMacInstallFolderPanel also sets. Each panel gets
		// its own label instance, but the field keeps only the one created last.
		macPathSeparatorLabel = new PlainLabel("/");
		aliasFolderField = new PopupTextField();
		// "/" is left out of the rejected set so nested subfolders can be typed after the base
		// folder. Backslash and colon are refused.
		aliasFolderField.setInvalidChars("\\:*?\"<>|");
		aliasFolderField.setEditable(true);

		aliasFolderCombo.setOptionFlags(134668);

		aliasFolderCombo.addMagicFolder(MagicFolder.get(158));
		aliasFolderCombo.addMagicFolder(MagicFolder.get(998));
		aliasFolderCombo.addMagicFolder(MagicFolder.get(997));
		aliasFolderCombo.addMagicFolder(MagicFolder.get(999));
		aliasFolderCombo.addItemListener(itemChangeListener);
		aliasFolderField.addFieldListener(folderFieldListener);

		// The combo's right inset of 2 plus the separator's left inset of 2 leave a 4-pixel gap.
		// The separator's right inset of 2 leaves a 2-pixel gap before the field.
		aliasFolderPanel.add(aliasFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
		aliasFolderPanel.add(macPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
		GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
		// Only the text field gets horizontal weight (1.0), so it alone absorbs extra width while
		// the combo and separator keep their size.
		aliasFolderPanel.add(aliasFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
	}

	/**
	 * Same combo, separator and field layout as the macOS panels, but with "\" as the separator.
	 */
	private void createWinInstallFolderPanel() {
		winInstallFolderPanel = new GridBagPanel();
		winPathSeparatorLabel = new PlainLabel("\\");
		winInstallFolderField = new PopupTextField(20);
		// Here "/" is rejected and "\" is allowed, which is the reverse of the macOS fields, so
		// typed subpaths match the "\" separator shown.
		winInstallFolderField.setInvalidChars("/:*?\"<>|");
		winInstallFolderField.setEditable(true);
		winInstallFolderCombo = new JZGMagicFolderComboBox();

		winInstallFolderCombo.setOptionFlags(139023);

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
		winInstallFolderField.addFieldListener(folderFieldListener);

		winInstallFolderPanel.add(winInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
		winInstallFolderPanel.add(winPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
		GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
		winInstallFolderPanel.add(winInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
	}

	/**
	 * Builds the macOS default install folder editor. It shares the option flags value with the
	 * Windows combo but has its own folder list.
	 */
	private void createMacInstallFolderPanel() {
		macInstallFolderPanel = new GridBagPanel();
		// Overwrites the label reference left by createAliasFolderPanel, so this field afterwards
		// points at the install-folder separator.
		macPathSeparatorLabel = new PlainLabel("/");
		macInstallFolderField = new PopupTextField();
		// Same rejected set as the alias field: "/" stays allowed for subfolders.
		macInstallFolderField.setInvalidChars("\\:*?\"<>|");
		macInstallFolderField.setEditable(true);

		macInstallFolderCombo = new JZGMagicFolderComboBox();
	
		macInstallFolderCombo.setOptionFlags(139023);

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
		macInstallFolderField.addFieldListener(folderFieldListener);
		
		macInstallFolderPanel.add(macInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0D, 0.0D);
		macInstallFolderPanel.add(macPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0D, 0.0D);
		GridBagConstraints constraints = GridBagHelper.DEFAULT_CONSTRAINTS;
		macInstallFolderPanel.add(macInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0.0D);
	}



	/**
	 * Builds the full category tree and registers it. All create*Panel methods must have run
	 * first, because each item takes the panel field's value at this moment; building a panel
	 * later does not reach the item. initializer must also be set before this call.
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
			
			// This ID differs from the Windows install folder ID although both items share one
			// display label.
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

			// Always created, so the two child items below always have a parent. It is shown only
			// when MAC_AUTHENTICATION_OPTIONS is enabled.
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
					requiresAdminLoginPanel);
			// Children are attached even when the authentication category itself is not in the
			// tree. They then exist but are never displayed.
			authenticationNode.addChild(requiresAdminLoginNode);

			alwaysShowGuiNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.alwaysShowGUI", 
					IAResourceBundle.getValue("Designer.Customizer.TMacOSX.alwaysShowGUI"), 
					alwaysShowGuiPanel);
			authenticationNode.addChild(alwaysShowGuiNode);
			//End of dealing with Authentication child nodes.

			macPermissionsNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.defaultPermissions", 
					IAResourceBundle.getValue("Designer.Customizer.defaultPermissions"), 
					macPermissionsPanel);
			macOsNode.addChild(macPermissionsNode);

			// Unlike the other categories, this one is given a panel (macCodeSignPanel) instead of
			// null.
			macCodeSignNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.title", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.title"), 
					macCodeSignPanel);
			macOsNode.addChild(macCodeSignNode);

			//Code Signing Child Nodes:
			pkcs12FileNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.pkcs12file", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file"), 
					pkcs12FilePanel);
			macCodeSignNode.addChild(pkcs12FileNode);

			pkcs12PasswordNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.pkcs12KeyStorePassword", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12KeyStorePassword"), 
					pkcs12PasswordPanel);
			macCodeSignNode.addChild(pkcs12PasswordNode);
			//End of Code Signing Child Nodes.

			
			notarizeNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.notarizetitle", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizetitle"), 
					notarizePanel);
			// Notarization sits under code signing, not directly under macOS, so it appears only
			// inside that category.
			macCodeSignNode.addChild(notarizeNode);

			//Notarize Child Nodes:
			developerUsernameNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.developerUsername", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.developerUsername"), 
					developerUsernamePanel);
			notarizeNode.addChild(developerUsernameNode);

			developerAppPasswordNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.developerAppPassword", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.developerAppPassword"), 
					developerAppPasswordPanel);
			notarizeNode.addChild(developerAppPasswordNode);

			notarizationTimeoutNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.notaizationResponseTimeout", 
					IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizationResponseTimeout"), 
					notarizationTimeoutPanel);
			notarizeNode.addChild(notarizationTimeoutNode);
			//End of Notarize Child Nodes.
		
			
			macInstallerUiNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.catDefaultOSXInstallerUI", 
					IAResourceBundle.getValue("Designer.Customizer.OSX.defaultOSXInstallerUI"),
					null);
					
					
			// With EXTENDED_PLATFORM_OPTIONS off, macInstallerUiModeNode and
			// macUninstallerUiModeNode are never assigned here. Code that reads them must allow
			// for that.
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
			// The UI category is created unconditionally but attached only under the flag, so when
			// the flag is off its empty node stays out of the tree.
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
	
			winShortcutFolderNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winDefaultShortcutFolder", 
					IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultShortcutFolder"), 
					winShortcutFolderPanel);
			windowsNode.addChild(winShortcutFolderNode);
	
			winLauncherNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winLauncherCombo", 
					IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.desc"), 
					winLauncherPanel);		
			windowsNode.addChild(winLauncherNode);
	
			winExecutionLevelNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winexecutionLevel", 
					IAResourceBundle.getValue("Designer.Customizer.TWin32.executionLevel"), 
					winExecutionLevelPanel);
			windowsNode.addChild(winExecutionLevelNode);
	
			estimatedSizeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.estimatedSize",
					IAResourceBundle.getValue("Designer.Customizer.TWin32.estimatedSize"), 
					estimatedSizePanel);
			windowsNode.addChild(estimatedSizeNode);

			windowsInstallerUiNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.catDefaultWindowsInstallerUI", 
					IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultWindowsInstallerUI"), 
					null);
			// Same flag pattern as macOS: the mode items exist and the category is attached only
			// when EXTENDED_PLATFORM_OPTIONS is enabled.
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				winInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.winInstallerUIMode", 
						IAResourceBundle.getValue("Designer.Customizer.TWin32.installerUIMode"), 
						winInstallerUiModePanel);
		
				windowsInstallerUiNode.addChild(winInstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				winUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.winUninstallerUIMode",
						IAResourceBundle.getValue("Designer.Customizer.TWin32.uninstallerUIMode"), 
						winUninstallerUiModePanel);
		
				windowsInstallerUiNode.addChild(winUninstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				windowsNode.addChild(windowsInstallerUiNode);
			}
			// The signing category and its three items are attached regardless of any feature
			// flag.
			windowsSigningNode = PropertyItemFactory.getInstance().createCategory(
					"platformsProperties.winDigitalSigning",
					IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.title"), 
					null);
			
			// Digital signing sub-nodes
			
			winCertificateNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winCertificate", 
					IAResourceBundle.getValue("Designer.Project.Platform.Windows.CodeSign.Certificate"), 
					winCertificatePanel);
			windowsSigningNode.addChild(winCertificateNode);
	
			winTimestampUrlNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winTimestampURL", 
					IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.timestampURL"), 
					winTimestampUrlPanel);	
			windowsSigningNode.addChild(winTimestampUrlNode);
	
			winPasswordNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.winPassword", 
					IAResourceBundle.getValue("Designer.Project.Platform.Windows.CodeSign.Password"), 
					winPasswordPanel);
			windowsSigningNode.addChild(winPasswordNode);
			windowsNode.addChild(windowsSigningNode);


		//i5OsNode
		i5OsNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.i5OS", 
				IAResourceBundle.getValue("Designer.Customizer.os400"),
				null);
						
		// i5/OS has a single item, and it is attached unconditionally.
		rairRegistrationNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.enableRAIRregistration",
				IAResourceBundle.getValue("Designer.Customizer.TSystemi.enableRAIRregistration"), 
				rairRegistrationPanel);		
		i5OsNode.addChild(rairRegistrationNode);
		
		
		//Pure JavaNode
		pureJavaNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.pureJava",
				IAResourceBundle.getValue("Designer.Customizer.pureJava"), 
				null);
		// Every Pure Java item depends on this flag, so with it off the category has no children.
		// It is then also left unregistered below.
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				pureJavaDefaultInstallerNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.defaultPureJavaInstaller", 
						IAResourceBundle.getValue("Designer.Customizer.TPureJava.followPlatformSettings"), 
						pureJavaDefaultInstallerPanel);
				pureJavaNode.addChild(pureJavaDefaultInstallerNode);
		}
		
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			pureJavaInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.InstallerUIMode", 
					IAResourceBundle.getValue("Designer.Customizer.TPureJava.installerUIMode"), 
					pureJavaInstallerUiModePanel);
			pureJavaNode.addChild(pureJavaInstallerUiModeNode);
		}
			
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			pureJavaUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.UninstallerUIMode",
					IAResourceBundle.getValue("Designer.Customizer.TPureJava.uninstallerUIMode"), 
					pureJavaUninstallerUiModePanel);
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
				unixInstallFolderPanel);
		unixNode.addChild(unixInstallFolderNode);
			
		unixLinkFolderNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.udefaultLinkFolder",
				 IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultLinkFolder"), 
				 unixLinkFolderPanel);
		unixNode.addChild(unixLinkFolderNode);
		
		
		unixInstallerUiNode = PropertyItemFactory.getInstance().createCategory(
				"platformsProperties.defaultUnixInstallerUIMode",
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultUnixInstallerUI"), 
				null
			);
					
					
			// Same flag pattern as the macOS and Windows installer UI categories.
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			unixInstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
					"platformsProperties.uInstallerUIMode", 
					IAResourceBundle.getValue("Designer.Customizer.TSolaris.installerUIMode"), 
					unixInstallerUiModePanel
				);
			unixInstallerUiNode.addChild(unixInstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
				unixUninstallerUiModeNode = PropertyItemFactory.getInstance().createItem(
						"platformsProperties.uuninstallerUIMode", 
						IAResourceBundle.getValue("Designer.Customizer.TSolaris.uninstallerUIMode"), 
						unixUninstallerUiModePanel
					);
			unixInstallerUiNode.addChild(unixUninstallerUiModeNode);
			}
			if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			unixNode.addChild(unixInstallerUiNode);
			}
		
		unixPermissionsNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.udefaultPermissions",
				IAResourceBundle.getValue("Designer.Customizer.defaultPermissions"), 
				unixPermissionsPanel
			);
		unixNode.addChild(unixPermissionsNode);

		
		// The RPM and AIX items are separate children of the Unix category, not nested under each
		// other.
		rpmRegistrationNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.urpmSpecification",
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableRPMregistration"), 
				rpmRegistrationPanel);
		unixNode.addChild(rpmRegistrationNode);
		
		aixRegistryNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.aixRegistryIntegration", 
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableAIXregistration"), 
				aixRegistryPanel);
		unixNode.addChild(aixRegistryNode);
				
		requireRootNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.enableRequireRoot",
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableRequireRoot"), 
				requireRootPanel
			);
		unixNode.addChild(requireRootNode);
		
		rootErrorMessageNode = PropertyItemFactory.getInstance().createItem(
				"platformsProperties.rootErrorMessage", 
				IAResourceBundle.getValue("Designer.Customizer.TSolaris.rootErrorMessage"), 
				rootErrorMessagePanel
			);
		// The error message item hangs under the require-root item itself rather than under the
		// Unix category.
		requireRootNode.addChild(rootErrorMessageNode);
		

		// Register the platform categories with the property manager
		initializer.addCategory(macOsNode);
		initializer.addCategory(windowsNode);
		initializer.addCategory(unixNode);
		// Categories are registered as macOS, Windows, Unix, then i5/OS. This differs from the
		// order they were built above; only this sequence is passed to the manager.
		initializer.addCategory(i5OsNode);
		
		// Pure Java is registered only under the same flag that fills it, so an empty category is
		// never handed to the manager.
		if (FeatureCheck.isEnabled(FeatureCheck.EXTENDED_PLATFORM_OPTIONS)) {
			initializer.addCategory(pureJavaNode);
		}
		// Called only after every category is registered, so the rows cover the whole tree. The
		// layout is updated from those rows next.
		initializer.buildRows();
		initializer.updateLayout();
		// Runs last so dependent state is refreshed against rows and layout that are already
		// built.
		refreshDependents();
	}
	

}
