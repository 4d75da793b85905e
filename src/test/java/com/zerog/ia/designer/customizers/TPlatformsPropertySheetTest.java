/*
 * Checks that opening the Platforms page copies a project's settings into its rows for every
 * platform, and applies fallbacks when values are missing or unsupported. open() and mode() are
 * also used by the edit tests. open() builds the sheet on the event thread with a task button and
 * an empty DesignerHost, and sets the Installer directly on editedObject. The tests first fill an
 * Installer and the static MagicFolder objects, then open the page and read the rows back.
 */
package com.zerog.ia.designer.customizers;

import static com.zerog.ia.designer.customizers.TPlatformsPropertySheet.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import unnamed.PasswordCipher;

/**
 * The Platforms page as the designer opens it: built, bound to a project's Installer, createUI()
 * then setup().
 */
class TPlatformsPropertySheetTest {

	/**
	 * Static objects that are not tied to any Installer. Choices set on them here stay set for
	 * later tests unless those tests clear them.
	 */
	private static final MagicFolder INSTALL_DIR = MagicFolder.get(MagicFolder.INSTALL_DIR);
	private static final MagicFolder SHORTCUTS = MagicFolder.get(MagicFolder.SHORTCUTS);

	static TPlatformsPropertySheet open(Installer installer) throws Exception {
		AtomicReference<TPlatformsPropertySheet> page = new AtomicReference<TPlatformsPropertySheet>();
		SwingUtilities.invokeAndWait(() -> {
			TPlatformsPropertySheet sheet = new TPlatformsPropertySheet(new ZGTaskButton("Platforms"),
					new DesignerHost() {
					});
			// Must be assigned before setup(), which loads the rows from this project.
			sheet.editedObject = installer;
			sheet.createUI();
			sheet.setup();
			page.set(sheet);
		});
		// Read only after invokeAndWait returns, once the sheet has been fully set up.
		return page.get();
	}

	/**
	 * Turns a UI mode key into the item the mode combos list, so tests can compare combo
	 * selections with it.
	 */
	static String mode(String uiMode) {
		return TPanelLF.getUIModeName(uiMode);
	}

	@Test
	void setupLoadsEveryPlatformsSettings() throws Exception {
		Installer installer = new Installer();
		INSTALL_DIR.setMacXMagicFolder(MagicFolder.get(996));
		INSTALL_DIR.setMacXMagicFolderPath("Mac App");
		SHORTCUTS.setMacXMagicFolder(MagicFolder.get(998));
		SHORTCUTS.setMacXMagicFolderPath("Aliases");
		INSTALL_DIR.setWin32MagicFolder(MagicFolder.get(993));
		INSTALL_DIR.setWin32MagicFolderPath("Vendor\\App");
		SHORTCUTS.setWin32MagicFolder(MagicFolder.get(1111));
		SHORTCUTS.setWin32MagicFolderPath("App Menu");
		INSTALL_DIR.setSolarisMagicFolder(MagicFolder.get(997));
		INSTALL_DIR.setSolarisMagicFolderPath("opt-app");
		SHORTCUTS.setSolarisMagicFolder(MagicFolder.get(999));
		SHORTCUTS.setSolarisMagicFolderPath("bin");
		// Stored with an asterisk. The combo shows the value exactly as stored.
		installer.getBuildSettings().setMacOSXPlatformVMVersion("9.0*");
		// Only authentication is turned on and show-GUI is left unset, so the two choices read 0
		// and 1: index 0 means yes.
		installer.getBuildSettings().setWantAuthenticationMacOSX(true);
		installer.getBuildSettings().setWindowsVistaExecLevel(1);
		// 750 means owner rwx, group r-x and no rights for other, which are the boxes checked
		// below.
		installer.setMacOSXPermissions("750");
		installer.setCodeSignOnMacEnabled(true);
		installer.setNotarizeOnMacEnabled(true);
		installer.setPkcs12Certificate("dev.p12");
		installer.setKeystorePassword("keystore");
		installer.setDeveloperUsername("dev@example.com");
		installer.setNotaizationResponseTimeout("30");
		installer.getRuntimeUIMode().setDefaultOSXInstallerUIMode("Silent");
		// Launch setting 2 selects combo index 2.
		installer.setLauncher64BitLaunchSetting(2);
		installer.getRuntimeUIMode().setDefaultWinInstallerUIMode("Console");
		installer.getWinCodeSign().setCertificationFileLoc("sign.pfx");
		installer.getWinCodeSign().setTimestampServer("http://ts.example.com");
		// Stored encrypted for this installer; the password field shows the decrypted text.
		installer.getWinCodeSign().setPassword(PasswordCipher.encrypt("pfx secret", installer));
		installer.setEstimatedSize("64");
		installer.setUnixPermissions("0640");
		// With Unix permissions disabled, the enable check is left unselected.
		installer.setDisableUnixPermissions(true);
		installer.setUnixAuthentication(true);
		installer.setUnixAuthenticationErrMessage("Run as root.");
		// Only the Unix uninstaller mode is set, so the assertions check only that combo.
		installer.getRuntimeUIMode().setDefaultUnixUninstallerUIMode("Silent");
		RPMSpec rpm = new RPMSpec();
		rpm.setEnabled(true);
		installer.setRPMSpec(rpm);
		RAIRSpec rair = new RAIRSpec();
		rair.setEnabled(true);
		installer.setRAIRSpec(rair);
		// Not following the platforms selects index 1 and enables pure Java's own mode combos. The
		// installer mode, which is never set, shows GUI.
		installer.getRuntimeUIMode().setPureJavaFollowsPlatformUIMode(false);
		installer.getRuntimeUIMode().setDefaultPureJavaUninstallerUIMode("Console");

		TPlatformsPropertySheet page = open(installer);

		// macOS
		assertSame(MagicFolder.get(996), getMacInstallFolderCombo(page).getSelectedMagicFolder());
		assertEquals("Mac App", getMacInstallFolderField(page).getText());
		assertSame(MagicFolder.get(998), getMacAliasFolderCombo(page).getSelectedMagicFolder());
		assertEquals("Aliases", getMacAliasFolderField(page).getText());
		assertEquals("9.0*", getJavaVmCombo(page).getSelectedItem());
		assertEquals(0, getMacRequiresAdminLoginChoice(page).getSelectedIndex());
		assertEquals(1, getMacAlwaysShowLoginChoice(page).getSelectedIndex());
		assertTrue(macOwnerReadBox(page).isSelected() && macOwnerWriteBox(page).isSelected()
				&& macOwnerExecuteBox(page).isSelected() && macGroupReadBox(page).isSelected()
				&& macGroupExecuteBox(page).isSelected());
		assertFalse(macGroupWriteBox(page).isSelected() || macOtherReadBox(page).isSelected()
				|| macOtherWriteBox(page).isSelected() || macOtherExecuteBox(page).isSelected());
		assertTrue(permissionField(page).getText().startsWith("750"));
		assertTrue(codeSignMacOSX(page).isSelected() && notarizeMacOSX(page).isSelected());
		assertEquals("dev.p12", pkcs12CertificateInput(page).getText());
		assertEquals("keystore", keystorePasswordInput(page).getText());
		assertEquals("dev@example.com", developerUsernameInput(page).getText());
		assertEquals("30", notarizationTimeoutInput(page).getText());
		assertEquals(mode("Silent"), osxInstallerUIModeCombo(page).getSelectedItem());
		// An uninstaller mode that was never set shows the same-as-installer item.
		assertEquals(mode("SAME_AS_INSTALLER"), osxUninstallerUIModeCombo(page).getSelectedItem());

		// Windows
		assertSame(MagicFolder.get(993), getWinInstallFolderCombo(page).getSelectedMagicFolder());
		assertEquals("Vendor\\App", getWinInstallFolderField(page).getText());
		assertSame(MagicFolder.get(1111), getWinShortcutFolderCombo(page).getSelectedMagicFolder());
		assertEquals("App Menu", getWinShortcutFolderField(page).getText());
		assertEquals(2, winLauncherJvmCombo(page).getSelectedIndex());
		assertEquals(1, getExecutionLevelCombo(page).getSelectedIndex());
		assertEquals(mode("Console"), winInstallerUIModeCombo(page).getSelectedItem());
		assertEquals("sign.pfx", certFileField(page).getText());
		assertEquals("http://ts.example.com", getTimestampServerField(page).getText());
		assertEquals("pfx secret", getCertPasswordField(page).getText());
		assertEquals("64", getEstimatedSizeField(page).getText());

		// Unix: the last three digits of the permissions are read
		assertSame(MagicFolder.get(997), getUnixInstallFolderCombo(page).getSelectedMagicFolder());
		assertEquals("opt-app", getUnixInstallFolderField(page).getText());
		assertSame(MagicFolder.get(999), getUnixLinkFolderCombo(page).getSelectedMagicFolder());
		assertEquals("bin", getUnixLinkFolderField(page).getText());
		assertTrue(unixOwnerReadBox(page).isSelected() && unixOwnerWriteBox(page).isSelected()
				&& unixGroupReadBox(page).isSelected());
		assertFalse(unixOwnerExecuteBox(page).isSelected() || unixGroupWriteBox(page).isSelected()
				|| unixOtherReadBox(page).isSelected());
		assertTrue(altPermissionField(page).getText().startsWith("640"));
		assertFalse(enableUnixPermissionsCheck(page).isSelected());
		assertEquals(0, rpmEnabledChoice(page).getSelectedIndex());
		assertEquals(0, unixAuthenticationChoice(page).getSelectedIndex());
		assertEquals("Run as root.", unixAuthenticationErrMessageInput(page).getText());
		// AIX was never enabled, so its choice reads index 1, which means off.
		assertEquals(1, aixEnabledChoice(page).getSelectedIndex());
		assertEquals(mode("Silent"), unixUninstallerUIModeCombo(page).getSelectedItem());

		// i5/OS
		assertEquals(0, rairEnabledChoice(page).getSelectedIndex());

		// Pure Java: its own UI modes are editable once it does not follow the platforms
		assertEquals(1, pureJavaFollowsPlatformChoice(page).getSelectedIndex());
		assertEquals(mode("GUI"), pureJavaInstallerUIModeCombo(page).getSelectedItem());
		assertEquals(mode("Console"), pureJavaUninstallerUIModeCombo(page).getSelectedItem());
		assertTrue(pureJavaInstallerUIModeCombo(page).isEnabled());
	}

	@Test
	void missingPermissionsAndUnofferedUIModesFallBack() throws Exception {
		Installer installer = new Installer();
		// Silent support is off, so the stored Silent Windows mode cannot be shown and the combo
		// falls back to GUI.
		installer.setSupportsSilentUI(false);
		installer.getRuntimeUIMode().setDefaultWinInstallerUIMode("Silent");

		TPlatformsPropertySheet page = open(installer);

		// No permissions were set, so opening the page writes 775 into both the Mac and the Unix
		// setting.
		assertEquals("775", installer.getMacOSXPermissions());
		assertEquals("775", installer.getUnixPermissions());
		assertTrue(permissionField(page).getText().startsWith("775"));
		assertEquals(mode("GUI"), winInstallerUIModeCombo(page).getSelectedItem());
		// By default, pure Java follows the platforms (index 0) and its own mode combo is
		// disabled.
		assertEquals(0, pureJavaFollowsPlatformChoice(page).getSelectedIndex());
		assertFalse(pureJavaInstallerUIModeCombo(page).isEnabled());
	}

	@Test
	void theUnixPermissionsSwitchGreysTheUnixDialogOnly() throws Exception {
		Installer installer = new Installer();
		// Disabling Unix permissions greys out only the Unix boxes; the Mac boxes stay enabled.
		installer.setDisableUnixPermissions(true);

		TPlatformsPropertySheet page = open(installer);

		assertTrue(macOwnerReadBox(page).isEnabled() && macGroupReadBox(page).isEnabled()
				&& macOtherExecuteBox(page).isEnabled());
		assertFalse(unixGroupReadBox(page).isEnabled() || unixOtherExecuteBox(page).isEnabled());

		// Clicking the switch on the event thread enables the Unix boxes again.
		SwingUtilities.invokeAndWait(() -> enableUnixPermissionsCheck(page).doClick());

		assertTrue(unixGroupReadBox(page).isEnabled() && unixOtherExecuteBox(page).isEnabled());
	}
}
