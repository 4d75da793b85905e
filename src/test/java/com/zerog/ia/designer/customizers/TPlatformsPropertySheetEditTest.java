/*
 * Drives the Platforms property sheet as a user would. Each test builds an Installer through
 * project(), opens the page with the other test class's open(), changes rows on the event thread
 * through user(), and then asserts that the project, the static MagicFolder objects and the
 * save-dirty flag hold the new values. A modal dialog blocks the call that opens it, so every test
 * registers whenShown before the click that shows a dialog. A daemon watcher then finds the window
 * and queues the answer onto the event thread, where the dialog's own event loop runs it. choose()
 * and click() build on this for file choosers and for buttons found by their text.
 */
package com.zerog.ia.designer.customizers;

import static com.zerog.ia.designer.customizers.TPlatformsPropertySheet.*;
import static com.zerog.ia.designer.customizers.TPlatformsPropertySheetTest.mode;
import static com.zerog.ia.designer.customizers.TPlatformsPropertySheetTest.open;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.sample.PlatformsPageSample;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RuntimeUIMode;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.IAResourceBundle;

import unnamed.PasswordCipher;
import unnamed.PropertyTextField;

/**
 * The Platforms page's rows as the user changes them: each writes its setting back to the project.
 * Dialogs are answered from a watcher thread, so no modal dialog holds a test up.
 */
@Timeout(60)
class TPlatformsPropertySheetEditTest {

	/**
	 * These folder objects are static and are not owned by any Installer. A choice written to them
	 * stays in place for later tests until project() clears it.
	 */
	private static final MagicFolder INSTALL_DIR = MagicFolder.get(MagicFolder.INSTALL_DIR);
	private static final MagicFolder SHORTCUTS = MagicFolder.get(MagicFolder.SHORTCUTS);

	/**
	 * JUnit gives each test a new temporary directory. It is used only to name the files handed to
	 * the file choosers.
	 */
	@TempDir
	File folder;

	/**
	 * A new project whose install and shortcut folders are not chosen on any platform.
	 */
	private static Installer project() {
		// Clears the Mac, Windows and Solaris folder choice of both folders. Only the chosen
		// folder is reset; the path text of each folder is left as it is.
		for (MagicFolder folder : new MagicFolder[] { INSTALL_DIR, SHORTCUTS }) {
			folder.setMacXMagicFolder(null);
			folder.setWin32MagicFolder(null);
			folder.setSolarisMagicFolder(null);
		}
		// The Installer is built after the clearing, so a page opened on it finds no folder
		// chosen.
		return new Installer();
	}

	/**
	 * invokeAndWait also waits for any modal dialog the action opens. For that reason, the
	 * whenShown watcher for such a dialog must be registered before this call.
	 */
	private static void user(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/**
	 * Types the text into the field and presses Enter.
	 */
	private static void type(JTextField field, String text) {
		// postActionEvent sends the field's action listeners the same event that Enter sends. This
		// is what the page's rows react to when they commit the text.
		field.setText(text);
		field.postActionEvent();
	}

	/**
	 * Once a window the test names shows, answers it on the event thread.
	 */
	private static void whenShown(Predicate<Window> which, Consumer<Window> answer) {
		// Polls every 25 ms for at most 400 rounds, about ten seconds, and then gives up without
		// answering. The test's own assertions, or the 60 second timeout, then report the failure.
		Thread watcher = new Thread(() -> {
			for (int i = 0; i < 400; i++) {
				for (Window window : Window.getWindows()) {
					// Only the first matching window that is showing is answered, and only once. A
					// second dialog needs a whenShown of its own.
					if (window.isShowing() && which.test(window)) {
						// The answer is queued to the event thread. The open modal dialog's event
						// loop runs it while user() is still blocked.
						SwingUtilities.invokeLater(() -> answer.accept(window));
						return;
					}
				}
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
					// An interrupted watcher ends with no answer.
					return;
				}
			}
		});
		// A daemon thread, so a watcher still polling after its test ends does not keep the JVM
		// running.
		watcher.setDaemon(true);
		watcher.start();
	}

	private static Predicate<Window> titled(String key) {
		// Matches only Dialog windows whose title equals the bundle's value for the key.
		return window -> window instanceof Dialog && IAResourceBundle.getValue(key).equals(((Dialog) window).getTitle());
	}

	private static Predicate<Window> holding(Class<?> type) {
		// Matches a window that has a component of the type anywhere in its tree.
		return window -> find(window, type) != null;
	}

	/**
	 * Searches depth first, in child order, and returns the first component of the type, or null
	 * when there is none.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			// A component that matches is returned without searching its own children.
			T found = type.isInstance(component) ? type.cast(component)
					: component instanceof Container ? find((Container) component, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Clicks every button in the tree whose trimmed text equals the given text, and does not stop
	 * at the first one. The children of a matching button are not searched.
	 */
	private static void click(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText().trim())) {
				((AbstractButton) component).doClick();
			} else if (component instanceof Container) {
				click((Container) component, text);
			}
		}
	}

	/**
	 * Picks the file in the file chooser that shows next, or cancels it given null.
	 */
	private static void choose(File file) {
		// The watcher is registered before this method returns, so call it before the click that
		// opens the chooser. Given null, it cancels the chooser.
		whenShown(holding(JFileChooser.class), window -> {
			JFileChooser chooser = find(window, JFileChooser.class);
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
	}

	@Test
	void loadingAProjectWritesNothing() throws Exception {
		Installer sample = PlatformsPageSample.sampleProject();
		Installer blank = project();

		open(sample);
		open(blank);

		// Opening either project must leave it unmarked as changed: when setup() loads values into
		// the rows, that does not count as an edit.
		assertFalse(sample.isSaveDirty() || blank.isSaveDirty());
		// a project that does not register with RAIR is given no RAIR spec
		assertNull(blank.getRAIRSpec());
	}

	@Test
	void macOSRowsWriteTheProject() throws Exception {
		Installer installer = project();
		// A previous certificate, which the chooser below replaces.
		installer.setPkcs12Certificate("old.p12");
		TPlatformsPropertySheet page = open(installer);
		File p12 = new File(folder, "developer.p12");

		user(() -> {
			// Selecting an item in the combo writes it straight onto the Mac choice of
			// INSTALL_DIR, as checked below.
			getMacInstallFolderCombo(page).setSelectedItem(MagicFolder.get(996));
			type(getMacInstallFolderField(page), "Mac App");
			getMacAliasFolderCombo(page).setSelectedItem(MagicFolder.get(998));
			type(getMacAliasFolderField(page), "Aliases");
			getJavaVmCombo(page).setSelectedItem("9.0+");
			getMacRequiresAdminLoginChoice(page).setSelectedIndex(0);
			getMacAlwaysShowLoginChoice(page).setSelectedIndex(0);
			// Code signing is turned on before notarization. The end of this test shows that
			// turning signing off clears both settings.
			codeSignMacOSX(page).doClick();
			type(keystorePasswordInput(page), "keystore");
			notarizeMacOSX(page).doClick();
			type(developerUsernameInput(page), "dev@example.com");
			type(developerAppPasswordInput(page), "app-password");
			type(notarizationTimeoutInput(page), "45");
			osxInstallerUIModeCombo(page).setSelectedItem(mode("Silent"));
			osxUninstallerUIModeCombo(page).setSelectedItem(mode("GUI"));
		});
		// Answers the chooser opened by the next click with the p12 file. The chooser from the
		// second click is cancelled.
		choose(p12);
		// invokeAndWait returns only after this chooser has closed, so the second choose() cannot
		// catch the first chooser.
		user(() -> pnlCodeSign(page).doClick());
		choose(null);
		user(() -> pnlCodeSign(page).doClick());

		assertSame(MagicFolder.get(996), INSTALL_DIR.getMacXMagicFolder());
		assertEquals("Mac App", INSTALL_DIR.getMacXMagicFolderPath());
		assertSame(MagicFolder.get(998), SHORTCUTS.getMacXMagicFolder());
		assertEquals("Aliases", SHORTCUTS.getMacXMagicFolderPath());
		BuildSettings build = installer.getBuildSettings();
		assertEquals("9.0+", build.getMacOSXPlatformVMVersion());
		assertTrue(build.getWantAuthenticationMacOSX() && build.getWantAuthenticationMacOSXShowGUI());
		assertTrue(installer.isCodeSignOnMacEnabled() && installer.isNotarizeOnMacEnabled());
		// the cancelled chooser kept the file chosen before it
		assertEquals(ZGPathManager.getInstance().createPathBasedOnAccessPath(p12.getPath()), installer.getPkcs12Certificate());
		assertEquals("keystore", installer.getKeystorePassword());
		assertEquals("dev@example.com", installer.getDeveloperUsername());
		assertEquals("app-password", installer.getDeveloperAppPassword());
		assertEquals("45", installer.getNotaizationResponseTimeout());
		RuntimeUIMode modes = installer.getRuntimeUIMode();
		assertEquals("Silent", modes.getDefaultOSXInstallerUIMode());
		assertEquals("GUI", modes.getDefaultOSXUninstallerUIMode());
		// Edits made through the rows mark the project as changed, which loading did not.
		assertTrue(installer.isSaveDirty());

		// turning code signing off turns notarization off too
		user(() -> codeSignMacOSX(page).doClick());
		assertFalse(installer.isCodeSignOnMacEnabled() || installer.isNotarizeOnMacEnabled());
	}

	@Test
	void windowsRowsWriteTheProject() throws Exception {
		Installer installer = project();
		TPlatformsPropertySheet page = open(installer);

		user(() -> {
			getWinInstallFolderCombo(page).setSelectedItem(MagicFolder.get(993));
			// The backslash is kept; the path is stored exactly as typed.
			type(getWinInstallFolderField(page), "Vendor\\App");
			getWinShortcutFolderCombo(page).setSelectedItem(MagicFolder.get(1111));
			type(getWinShortcutFolderField(page), "App Menu");
			// The selected index is stored as the launch setting itself: index 3 reads back as 3,
			// and execution level index 2 reads back as 2.
			winLauncherJvmCombo(page).setSelectedIndex(3);
			getExecutionLevelCombo(page).setSelectedIndex(2);
			winInstallerUIModeCombo(page).setSelectedItem(mode("Console"));
			winUninstallerUIModeCombo(page).setSelectedItem(mode("Silent"));
			type(certFileField(page), "C:\\signing\\app.pfx");
			type(getTimestampServerField(page), "http://timestamp.example.com");
			type(getCertPasswordField(page), "pfx secret");
			// The padding is deliberate. The size is stored trimmed, so " 64 " becomes "64".
			type(getEstimatedSizeField(page), " 64 ");
		});

		assertSame(MagicFolder.get(993), INSTALL_DIR.getWin32MagicFolder());
		assertEquals("Vendor\\App", INSTALL_DIR.getWin32MagicFolderPath());
		assertSame(MagicFolder.get(1111), SHORTCUTS.getWin32MagicFolder());
		assertEquals("App Menu", SHORTCUTS.getWin32MagicFolderPath());
		assertEquals(3, installer.getLauncher64BitLaunchSetting());
		assertEquals(2, installer.getBuildSettings().getWindowsVistaExecLevel());
		assertEquals("Console", installer.getRuntimeUIMode().getDefaultWinInstallerUIMode());
		assertEquals("Silent", installer.getRuntimeUIMode().getDefaultWinUninstallerUIMode());
		WindowsCodeSign sign = installer.getWinCodeSign();
		assertEquals("C:\\signing\\app.pfx", sign.getCertificationFileLoc());
		assertEquals("http://timestamp.example.com", sign.getTimestampServer());
		// The password is stored in cipher form for this installer. Only PasswordCipher.decrypt
		// with the same installer gives back the typed text.
		assertNotEquals("pfx secret", sign.getPassword());
		assertEquals("pfx secret", PasswordCipher.decrypt(sign.getPassword(), installer));
		assertEquals("64", installer.getEstimatedSize());
	}

	@Test
	void aCertificateFileTypedOverAStoreEntrySignsWithTheFile() throws Exception {
		Installer installer = project();
		TPlatformsPropertySheet page = open(installer);

		user(() -> {
			// A certificate-store spec is typed first and then overwritten with a file path.
			type(certFileField(page), "*My*User:|AB12CD?sha256");
			type(certFileField(page), "C:\\signing\\app.pfx");
		});

		WindowsCodeSign sign = installer.getWinCodeSign();
		// The file wins and store signing is off. The thumbprint from the spec typed earlier is
		// still kept.
		assertFalse(sign.getSigningFromCertStore());
		assertEquals("C:\\signing\\app.pfx", sign.getCertificationFileLoc());
		assertEquals("*My*User:|AB12CD?sha256", sign.getCertThumbPrint());
		assertTrue(installer.isSaveDirty());
	}

	@Test
	void theCodeSignDialogBuildsTheCertificateSpecAndParsesItBack() throws Exception {
		Installer installer = project();
		TPlatformsPropertySheet page = open(installer);
		// the certificate row is live on a Windows designer
		winCertificateButton(page).setEnabled(true);
		// Set on the event thread and read after user() returns. AtomicReference carries the value
		// between the threads.
		AtomicReference<String> help = new AtomicReference<String>();
		// The outer answer runs while the code-sign dialog is modal. It registers an inner watcher
		// for the message box that the help button opens.
		whenShown(titled("Designer.Project.Platforms.Windows.CodeSign.dialogTitle"), dialog -> {
			whenShown(holding(JOptionPane.class), alert -> {
				// The option pane's message is an array here. It is flattened to a string so the
				// help page's name can be found in it.
				help.set(Arrays.toString((Object[]) find(alert, JOptionPane.class).getMessage()));
				alert.dispose();
			});
			codeSignDialogHelpButton(page).doClick();
			// Switches the dialog to store signing before choosing the store, the location, the
			// certificate and the digest.
			checkB_SignFromCertStore(page).doClick();
			choice_vendor(page).setSelectedItem("Personal");
			choice_OS(page).setSelectedItem("User");
			// the store's certificates, as the Windows certificate store lists them
			getSettingsMap(page).put("AB12CD_1", "CN=Sample Vendor");
			// The subject is put both in the settings map and in the certificate choice. The
			// thumbprint is taken from the map key.
			choice_Version(page).addItem("CN=Sample Vendor");
			choice_Algo(page).setSelectedItem("SHA-256");
			codeSignDialogOkButton(page).doClick();
		});
		// This call blocks until OK closes the dialog, so the assertions below see the spec it
		// wrote.
		user(() -> winCertificateButton(page).doClick());

		// BrowserLauncher2 opens no browser here, so the page names the help page to open
		assertTrue(help.get().contains("CertificateSelection.htm"), help.get());
		WindowsCodeSign sign = installer.getWinCodeSign();
		assertTrue(sign.getSigningFromCertStore());
		// Worked trace: "Personal" becomes My, "User" stays User, key AB12CD_1 gives thumbprint
		// AB12CD, and "SHA-256" becomes sha256, which together give *My*User:|AB12CD?sha256.
		assertEquals("*My*User:|AB12CD?sha256", sign.getCertThumbPrint());
		// A readable description of the spec replaces the file location. The certificate field
		// shows the same text.
		assertEquals("Store: My, Store Location: User, Subject: CN=Sample Vendor, Digest Selection:sha256",
				sign.getCertificationFileLoc());
		assertEquals(sign.getCertificationFileLoc(), certFileField(page).getText());

		// reopened, the dialog shows the spec; then a file is chosen, a second chooser cancelled
		File pfx = new File(folder, "authenticode.pfx");
		AtomicReference<String> shown = new AtomicReference<String>();
		whenShown(titled("Designer.Project.Platforms.Windows.CodeSign.dialogTitle"), dialog -> {
			// Captured before anything changes, so it records what the dialog parsed back from the
			// stored spec.
			shown.set(choice_vendor(page).getSelectedItem() + ", " + choice_OS(page).getSelectedItem() + ", "
					+ choice_Version(page).getSelectedItem() + ", " + choice_Algo(page).getSelectedItem() + ", "
					+ checkB_SignFromCertStore(page).isSelected());
			checkA_SignFromFile(page).doClick();
			// Each choose() is registered just before the click that opens its chooser. doClick
			// blocks while that modal chooser is showing, so each watcher answers its own chooser.
			choose(pfx);
			pfxFileChooseButton(page).doClick();
			choose(null);
			pfxFileChooseButton(page).doClick();
			codeSignDialogOkButton(page).doClick();
		});
		user(() -> winCertificateButton(page).doClick());

		// The spec parses back into the same four choices, with store signing still selected.
		assertEquals("Personal, User, CN=Sample Vendor, SHA-256, true", shown.get());
		String chosen = ZGPathManager.getInstance().createPathBasedOnAccessPath(pfx.getPath());
		// Switching to file signing turns store signing off. The pfx path, converted by the path
		// manager, fills both the pfx file and the location; the cancelled second chooser changed
		// neither.
		assertFalse(sign.getSigningFromCertStore());
		assertEquals(chosen, sign.getPfxFile());
		assertEquals(chosen, sign.getCertificationFileLoc());
	}

	@Test
	void permissionStringsGoToAndFromTheDialogsBoxes() throws Exception {
		Installer installer = project();
		// In octal notation, 754 means owner rwx, group r-x and other r--.
		installer.setMacOSXPermissions("754");
		installer.setUnixPermissions("640");
		TPlatformsPropertySheet page = open(installer);
		AtomicReference<String> loaded = new AtomicReference<String>();
		whenShown(titled("Permissions"), dialog -> {
			// Read as the dialog opens. Group read and group execute are on, other read is on and
			// other execute is off, which matches 754.
			loaded.set(macGroupReadBox(page).isSelected() + " " + macGroupExecuteBox(page).isSelected() + " "
					+ macOtherReadBox(page).isSelected() + " " + macOtherExecuteBox(page).isSelected());
			// Adds group write and removes other read. Group goes 5+2=7 and other goes 4-4=0, so
			// 754 becomes 770.
			macGroupWriteBox(page).doClick();
			macOtherReadBox(page).doClick();
			click(dialog, IAResourceBundle.getValue("Designer.Customizer.ok"));
		});
		// The dialog is opened by the "..." button next to the permission field.
		user(() -> click(permissionField(page).getParent(), "..."));

		assertEquals("true true true false", loaded.get());
		assertEquals("770", installer.getMacOSXPermissions());
		assertTrue(permissionField(page).getText().startsWith("770"));

		whenShown(titled("Permissions"), dialog -> {
			// Starting from Unix 640, adding other read gives 644 and adding group execute gives
			// 654.
			unixOtherReadBox(page).doClick();
			unixGroupExecuteBox(page).doClick();
			// Clicking the switch shows a warning dialog. This nested watcher dismisses it so the
			// answer can go on to OK.
			whenShown(titled("Designer.Customizer.warning"), Window::dispose);
			enableUnixPermissionsCheck(page).doClick();
			click(dialog, IAResourceBundle.getValue("Designer.Customizer.ok"));
		});
		user(() -> click(altPermissionField(page).getParent(), "..."));

		assertEquals("654", installer.getUnixPermissions());
		assertTrue(altPermissionField(page).getText().startsWith("654"));
		// After the single click, the disable flag reads true.
		assertTrue(installer.getDisableUnixPermissions());
	}

	@Test
	void theUnixPermissionsDialogShowsItsOKButtonWholeBelowTheGrid() throws Exception {
		TPlatformsPropertySheet page = open(project());
		AtomicReference<String> layout = new AtomicReference<String>();
		whenShown(titled("Permissions"), dialog -> {
			// the dialog's size on a Windows designer
			dialog.setSize(300, 220);
			// validate lays the dialog out at the new size before any bounds are read.
			dialog.validate();
			// The first JButton found in the tree is taken to be the OK button.
			JButton ok = find(dialog, JButton.class);
			Rectangle grid = unixOtherReadBox(page).getParent().getBounds();
			layout.set(ok.getWidth() + " of " + ok.getPreferredSize().width + " wide, on the grid "
					+ ok.getBounds().intersects(grid) + ", grid on the switch "
					+ grid.intersects(enableUnixPermissionsCheck(page).getBounds()));
			// Disposing the dialog unblocks user(), which is waiting on it.
			dialog.dispose();
		});
		user(() -> click(altPermissionField(page).getParent(), "..."));

		// The back-reference \1 requires the button's width to equal its preferred width, so the
		// button is not squeezed. Neither overlap may occur.
		assertTrue(layout.get().matches("(\\d+) of \\1 wide, on the grid false, grid on the switch false"), layout.get());
	}

	@Test
	void unixRowsWriteTheProject() throws Exception {
		Installer installer = project();
		installer.getInstallerInfoData().setProductName("Sample App");
		TPlatformsPropertySheet page = open(installer);

		user(() -> {
			getUnixInstallFolderCombo(page).setSelectedItem(MagicFolder.get(997));
			type(getUnixInstallFolderField(page), "opt-app");
			getUnixLinkFolderCombo(page).setSelectedItem(MagicFolder.get(999));
			type(getUnixLinkFolderField(page), "bin");
			unixInstallerUIModeCombo(page).setSelectedItem(mode("Console"));
			unixUninstallerUIModeCombo(page).setSelectedItem(mode("Silent"));
			unixAuthenticationChoice(page).setSelectedIndex(0);
			type(unixAuthenticationErrMessageInput(page), "Run as root.");
			// Index 0 turns AIX on. The fileset name comes only from the dialog that the configure
			// button opens.
			aixEnabledChoice(page).setSelectedIndex(0);
		});
		whenShown(titled("Designer.Customizer.AIXEntry.title"), dialog -> {
			// PropertyTextField is a JTextField here, so it is typed and committed with Enter like
			// the rows.
			type(find(dialog, PropertyTextField.class), "sample.rte");
			click(dialog, IAResourceBundle.getValue("Designer.Customizer.ok"));
		});
		user(() -> aixConfigureButton(page).doClick());

		assertSame(MagicFolder.get(997), INSTALL_DIR.getSolarisMagicFolder());
		assertEquals("opt-app", INSTALL_DIR.getSolarisMagicFolderPath());
		assertSame(MagicFolder.get(999), SHORTCUTS.getSolarisMagicFolder());
		assertEquals("bin", SHORTCUTS.getSolarisMagicFolderPath());
		assertEquals("Console", installer.getRuntimeUIMode().getDefaultUnixInstallerUIMode());
		assertEquals("Silent", installer.getRuntimeUIMode().getDefaultUnixUninstallerUIMode());
		assertTrue(installer.isUnixAuthentication());
		assertEquals("Run as root.", installer.getUnixAuthenticationErrMessage());
		assertTrue(installer.getAIXEntry().getEnabled());
		assertEquals("sample.rte", installer.getAIXEntry().getFilesetName());
	}

	@Test
	void theRPMDialogRefusesASpecWithAnEmptyField() throws Exception {
		Installer installer = project();
		// With a product name set, turning RPM on gives the spec that name, as checked below.
		installer.getInstallerInfoData().setProductName("Sample App");
		TPlatformsPropertySheet page = open(installer);
		user(() -> rpmEnabledChoice(page).setSelectedIndex(0));
		assertTrue(installer.getRPMSpec().getEnabled());
		assertEquals("Sample App", installer.getRPMSpec().getName());

		AtomicReference<String> refused = new AtomicReference<String>();
		// The RPM dialog is matched by equality with the page's tree editor, not by its title.
		whenShown(getTreeEditor(page)::equals, dialog -> {
			whenShown(holding(JOptionPane.class), message -> {
				// The outer dialog's visibility is read while the refusal message is showing,
				// which shows the refusal kept the dialog open.
				refused.set(find(message, JOptionPane.class).getMessage() + " " + dialog.isVisible());
				message.dispose();
			});
			// The first OK, with fields still empty, is refused.
			click(dialog, IAResourceBundle.getValue("Designer.Customizer.ok"));
			// Fills each empty text field that is a direct child of the customizer with "GPL". Of
			// these, only the license is checked.
			for (Component field : getCustomizer(page).getComponents()) {
				if (field instanceof JTextField && ((JTextField) field).getText().isEmpty()) {
					((JTextField) field).setText("GPL");
				}
			}
			// The second OK is accepted and closes the dialog, which unblocks the click below.
			click(dialog, IAResourceBundle.getValue("Designer.Customizer.ok"));
		});
		user(() -> rpmSettingsButton(page).doClick());

		assertEquals(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.okButton.allFieldsMandatory") + " true",
				refused.get());
		assertFalse(getTreeEditor(page).isVisible());
		assertEquals("GPL", installer.getRPMSpec().getLicense());
	}

	@Test
	void iSeriesAndPureJavaRowsWriteTheProject() throws Exception {
		Installer installer = project();
		TPlatformsPropertySheet page = open(installer);

		user(() -> {
			// Index 0 turns a yes/no row on and index 1 turns it off, as the assertions below
			// show.
			rairEnabledChoice(page).setSelectedIndex(0);
			pureJavaFollowsPlatformChoice(page).setSelectedIndex(1);
			pureJavaInstallerUIModeCombo(page).setSelectedItem(mode("Console"));
			pureJavaUninstallerUIModeCombo(page).setSelectedItem(mode("Silent"));
		});

		assertTrue(installer.getRAIRSpec().getEnabled());
		RuntimeUIMode modes = installer.getRuntimeUIMode();
		assertFalse(modes.getPureJavaFollowsPlatformUIMode());
		assertEquals("Console", modes.getDefaultPureJavaInstallerUIMode());
		assertEquals("Silent", modes.getDefaultPureJavaUninstallerUIMode());
	}
}
