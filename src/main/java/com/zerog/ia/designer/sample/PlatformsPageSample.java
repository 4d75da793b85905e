/*
 * Drives the Platforms page by hand against a sample project, so that what the page leaves in the
 * project can be read off the console. All setup runs inside one invokeAndWait on the event
 * dispatch thread, and the Installer built by sampleProject is shared by the page and the frame's
 * close listener. On close, print reads each settings bean through the JavaBeans Introspector and
 * writes its simple values as prefix + name = value, and then each window that Window.getWindows
 * returns is disposed.
 */
package com.zerog.ia.designer.sample;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.customizers.TPlatformsPropertySheet;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import unnamed.PasswordCipher;

/**
 * Plays the designer's part for the Project > Platforms page: builds the page, binds a small
 * project's Installer, calls createUI() then setup(), and shows the page in a window. Closing the
 * window prints the project's platform settings.
 */
public class PlatformsPageSample {

	public static void main(String[] args) throws Exception {
		// invokeAndWait blocks main until the frame is visible; main then returns, and the JVM
		// keeps running while an AWT window is still displayable.
		SwingUtilities.invokeAndWait(() -> {
			final Installer installer = sampleProject();
			TPlatformsPropertySheet page = new TPlatformsPropertySheet(new ZGTaskButton("Platforms"),
					new DesignerHost() {
					});
			page.editedObject = installer;
			page.createUI();
			page.setup();
			JFrame frame = new JFrame("Project > Platforms");
			// DISPOSE_ON_CLOSE is what makes windowClosed fire: AWT sends that event only after a
			// dispose, so with the default HIDE_ON_CLOSE nothing would print.
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent event) {
					// The empty prefix prints the installer's own values, e.g. estimatedSize =
					// 120; nested settings objects are not printed here, because print keeps only
					// null, String, Number, Boolean and MagicFolder values.
					print("", installer);
					print("buildSettings.", installer.getBuildSettings());
					print("winCodeSign.", installer.getWinCodeSign());
					print("runtimeUIMode.", installer.getRuntimeUIMode());
					print("rpmSpec.", installer.getRPMSpec());
					// sampleProject never sets an AIX entry, so getAIXEntry() returns null and
					// print returns at once with no output.
					print("aixEntry.", installer.getAIXEntry());
					print("rairSpec.", installer.getRAIRSpec());
					print("installDir.", MagicFolder.get(MagicFolder.INSTALL_DIR));
					print("shortcuts.", MagicFolder.get(MagicFolder.SHORTCUTS));
					// the page's dialogs are built once and kept: let them go too, so that the sample ends
					for (Window window : Window.getWindows()) {
						window.dispose();
					}
				}
			});
			frame.getContentPane().add(page);
			frame.setSize(760, 860);
			frame.setVisible(true);
		});
	}

	/**
	 * A small project with a setting on every platform.
	 */
	public static Installer sampleProject() {
		Installer installer = new Installer();
		installer.getInstallerInfoData().setProductName("Sample App");
		installer.getInstallerInfoData().setVendorName("Sample Vendor");
		// Each platform gets a base folder chosen by number through MagicFolder.get and a path
		// beneath it; the numbers are passed as they stand.
		MagicFolder installDir = MagicFolder.get(MagicFolder.INSTALL_DIR);
		installDir.setMacXMagicFolder(MagicFolder.get(996));
		installDir.setMacXMagicFolderPath("Sample App");
		installDir.setWin32MagicFolder(MagicFolder.get(996));
		installDir.setWin32MagicFolderPath("Sample Vendor\\Sample App");
		installDir.setSolarisMagicFolder(MagicFolder.get(998));
		installDir.setSolarisMagicFolderPath("sample-app");
		installer.getBuildSettings().setMacOSXPlatformVMVersion("1.8+");
		installer.getBuildSettings().setWantAuthenticationMacOSX(true);
		installer.getBuildSettings().setWindowsVistaExecLevel(2);
		installer.setMacOSXPermissions("755");
		installer.setCodeSignOnMacEnabled(true);
		installer.setPkcs12Certificate("$IA_PROJECT_DIR$/signing/developer.p12");
		installer.setLauncher64BitLaunchSetting(1);
		installer.getWinCodeSign().setCertificationFileLoc("$IA_PROJECT_DIR$/signing/authenticode.pfx");
		installer.getWinCodeSign().setTimestampServer("http://timestamp.example.com");
		// The password is stored as the value PasswordCipher.encrypt returns, given this
		// installer.
		installer.getWinCodeSign().setPassword(PasswordCipher.encrypt("pfx-password", installer));
		installer.setEstimatedSize("120");
		installer.setUnixPermissions("750");
		installer.setUnixAuthentication(true);
		installer.setUnixAuthenticationErrMessage("Please run the installer as root.");
		RPMSpec rpm = new RPMSpec();
		// The spec's back-link is set here because Installer.setRPMSpec only stores the spec and
		// does not set it.
		rpm.setInstaller(installer);
		rpm.setEnabled(true);
		installer.setRPMSpec(rpm);
		RAIRSpec rair = new RAIRSpec();
		rair.setEnabled(true);
		installer.setRAIRSpec(rair);
		// Both values move off their defaults in RuntimeUIMode: the follows-platform flag from
		// true to false, and the pure Java installer mode from "GUI" to "Console".
		installer.getRuntimeUIMode().setPureJavaFollowsPlatformUIMode(false);
		installer.getRuntimeUIMode().setDefaultPureJavaInstallerUIMode("Console");
		return installer;
	}

	/**
	 * A write-only property has no read method and prints as "= null"; the "class" property the
	 * Introspector reports for every bean holds a Class value and is skipped.
	 */
	private static void print(String prefix, Object bean) {
		if (bean == null) {
			return;
		}
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				Object value = property.getReadMethod() == null ? null : property.getReadMethod().invoke(bean);
				if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
						|| value instanceof MagicFolder) {
					System.out.println(prefix + property.getName() + " = " + value);
				}
			}
		} catch (Exception e) {
			// Reflection failures are rethrown unchecked because windowClosed cannot throw checked
			// exceptions; they then surface on the event dispatch thread.
			throw new IllegalStateException(e);
		}
	}
}
