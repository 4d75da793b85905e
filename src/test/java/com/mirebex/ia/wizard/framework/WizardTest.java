/*
 * GUI tests that drive the Swing wizard framework the way a user would: the sample wizard, a
 * one-panel wizard with a validation message, and the JVM pack wizard. A wizard's main blocks
 * while it is open, so start runs it on a daemon thread. waitForWindow and waitForMessage poll the
 * open windows until the wanted one shows. click queues doClick on the event thread and waits for
 * it to run, so each assertion sees the outcome of the press. After every test, closeWindows
 * disposes all windows so that nothing left over reaches the next test.
 */
package com.mirebex.ia.wizard.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.wizard.framework.samplewizard.MyWizard;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.vmpackcreation.JVMPackWizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** GUI tests: they need a display (xvfb-run); a modal wizard or dialog left open fails by timeout. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class WizardTest {

	@AfterEach
	void closeWindows() throws Exception {
		// Dispose runs on the event thread and this waits for it, so the next test starts with no
		// windows.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	/** Runs a main on a thread of its own: a modal wizard returns only when it is closed. */
	static Thread start(Runnable main) {
		Thread thread = new Thread(main);
		// A daemon thread does not keep the JVM alive if a wizard is never closed.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/**
	 * Polls every 50 ms with no limit of its own; the class timeout ends a wait that never
	 * succeeds.
	 */
	static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
		while (true) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
	}

	static JOptionPane waitForMessage() throws Exception {
		while (true) {
			for (Window window : Window.getWindows()) {
				// Looks inside each showing dialog for an option pane and returns the first one
				// found.
				JOptionPane pane = window instanceof JDialog && window.isShowing() ? find((JDialog) window, JOptionPane.class, p -> true) : null;
				if (pane != null) {
					return pane;
				}
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Depth-first search in component order. Returns the first component of the type that passes
	 * the test, or null if none does.
	 */
	static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && test.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static JButton button(Container container, String text) {
		// Matches only showing buttons with this exact text. A wizard's "&Next >" is found as
		// "Next >", because the ampersand marks the mnemonic 'N' and is not part of the text.
		return find(container, JButton.class, button -> button.isShowing() && text.equals(button.getText()));
	}

	/** Presses a button later on the event thread, then waits until the events before are done. */
	static void click(JButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		// The empty task runs only after the queued doClick and everything queued before it.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	static void closeMessages() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				// Disposes every dialog holding an option pane, whether or not it is showing.
				if (window instanceof JDialog && find((JDialog) window, JOptionPane.class, pane -> true) != null) {
					window.dispose();
				}
			}
		});
	}

	/** Next on MyWizard's start page validates about once in 200 presses: that message is closed and Next pressed again. */
	static void next(Wizard wizard) throws Exception {
		WizardMainPanel before = wizard.getCurrentPanelShown();
		// Repeats until the shown panel changes. A Next that never leaves the panel loops until
		// the timeout.
		do {
			click(button(wizard, "Next >"));
			closeMessages();
		} while (wizard.getCurrentPanelShown() == before);
	}

	@Test
	void myWizardGoesNextAndBackBuildsAndCancels() throws Exception {
		// MyWizard.main returns only when the wizard is closed, so its thread ending shows that
		// Build or Cancel closed it.
		Thread main = start(() -> MyWizard.main(new String[0]));
		MyWizard wizard = waitForWindow(MyWizard.class);
		assertEquals("My wizard", wizard.getTitle());
		assertEquals("StartPanel", wizard.getCurrentPanelShown().getName());
		// Back is disabled on the first panel, while Back from the second panel returns without
		// any validation.
		assertFalse(button(wizard, "< Back").isEnabled());
		assertEquals('N', button(wizard, "Next >").getMnemonic());

		next(wizard);
		assertEquals("SecondPanel", wizard.getCurrentPanelShown().getName());
		click(button(wizard, "< Back"));
		assertEquals("StartPanel", wizard.getCurrentPanelShown().getName());
		next(wizard);
		next(wizard);
		assertEquals("LastPanel", wizard.getCurrentPanelShown().getName());
		// The last panel shows its fine-tuned label and its title.
		assertNotNull(find(wizard, JLabel.class, label -> label.getText().startsWith("This is a fine tuned text ")));
		assertNotNull(find(wizard, JLabel.class, label -> label.getText().equals("Last Panel Title")));
		click(button(wizard, "Build"));
		// Build must end main within 10 s and leave the wizard no longer displayable.
		main.join(10000);
		assertFalse(main.isAlive());
		assertFalse(wizard.isDisplayable());

		main = start(() -> MyWizard.main(new String[0]));
		wizard = waitForWindow(MyWizard.class);
		click(button(wizard, "Cancel"));
		main.join(10000);
		assertFalse(main.isAlive());
	}

	@Test
	void validationMessageKeepsThePanelAndClosingCancels() throws Exception {
		// One panel that is the last, allows Next, and always returns a validation message, so
		// Next can never leave it.
		WizardMainPanel only = new WizardMainPanel() {
			public boolean okToGoNext() {
				return true;
			}

			public boolean okToGoPrevious() {
				return false;
			}

			public void fineTuneUI() {
			}

			public String getName() {
				return "only";
			}

			public WizardMainPanel getNextPanel() {
				return null;
			}

			public WizardMainPanel getPreviousPanel() {
				return null;
			}

			public String getHTMLTitleForPanel() {
				return "Only";
			}

			public boolean isThisTheLastPanel() {
				return true;
			}

			public void createUI() {
			}

			public boolean shouldValidationBeDoneBeforeProceeding() {
				return true;
			}

			public List<WizardValidationMessage> validateBeforeProceeding() {
				return Collections.singletonList(new WizardValidationMessage("bad value", "the details", "the cause", "the fix"));
			}
		};
		Wizard wizard = new Wizard("test", false) {
			public Object getDataForWizard() {
				return null;
			}

			public void reloadData() {
			}

			public WizardMainPanel[] setupAllPanelGUI() {
				return new WizardMainPanel[] { only };
			}

			public WizardMainPanel getFirstPanel() {
				return only;
			}

			public String getNextButtonString() {
				// The ampersand sets the mnemonic; the button is found below by the text "Next >".
				return "&Next >";
			}

			public String getPreviousButtonString() {
				return "< &Back";
			}

			public String getCancelButtonString() {
				return "Cancel";
			}

			public boolean doesWizardUseExtraButtonInNavigationPanel() {
				return false;
			}

			public String getNavigationPanelExtraButtonTitle() {
				return null;
			}
		};
		List<String> cancelled = new ArrayList<>();
		// Records each call of the cancel listener, so the test can check that closing the window
		// calls it exactly once.
		wizard.addCancelButtonListener(() -> cancelled.add("cancel"));
		SwingUtilities.invokeAndWait(wizard::showIfRequired);

		click(button(wizard, "Next >"));
		// The message text must contain the summary, details, cause and fix given to
		// WizardValidationMessage.
		String message = waitForMessage().getMessage().toString();
		for (String part : new String[] { "bad value", "the details", "the cause", "the fix" }) {
			assertTrue(message.contains(part), message);
		}
		closeMessages();
		// Once the message is closed, the wizard is still showing the same panel.
		assertTrue(wizard.isShowing());
		assertSame(only, wizard.getCurrentPanelShown());

		// A window-closing event on the wizard counts as Cancel and runs the listener once.
		SwingUtilities.invokeAndWait(() -> wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING)));
		assertEquals(List.of("cancel"), cancelled);
	}

	@Test
	void jvmPackWizardPacksTheFolderAndEnablesNext(@TempDir Path dir) throws Exception {
		// A small JVM folder: bin/java holds a short text, and lib/rt.jar holds 300000 zero bytes.
		Path jvm = dir.resolve("jvm");
		Files.createDirectories(jvm.resolve("bin"));
		Files.createDirectories(jvm.resolve("lib"));
		Files.writeString(jvm.resolve("bin/java"), "launcher");
		Files.write(jvm.resolve("lib/rt.jar"), new byte[300000]);
		// The out folder does not exist yet, so the pack must be written along with its folder.
		Path pack = dir.resolve("out/jvm.vm");

		Thread main = start(() -> JVMPackWizard.main(new String[] { jvm.toString(), pack.toString() }));
		// Packing starts from the arguments alone, so the success message is awaited before the
		// wizard itself.
		JOptionPane done = waitForMessage();
		assertEquals(IAResourceBundle.getValue("Designer.VmPackUtility.wizard.successMessage"), done.getMessage());
		JVMPackWizard wizard = waitForWindow(JVMPackWizard.class);
		// Lets pending event-thread updates finish before the progress bar and buttons are read.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(100, find(wizard, JProgressBar.class, bar -> true).getValue());
		// After packing, the cancel button is hidden and Finish is enabled.
		assertFalse(wizard.getNavigationPanel().getCancelButton().isVisible());
		assertTrue(button(wizard, "Finish").isEnabled());
		try (ZipFile zip = new ZipFile(pack.toFile())) {
			List<String> names = new ArrayList<>();
			zip.stream().map(ZipEntry::getName).forEach(names::add);
			// Entry names are relative to the JVM folder, bin/java before lib/rt.jar, and the
			// 300000 bytes are kept as the entry's uncompressed size.
			assertEquals(List.of("bin/java", "lib/rt.jar"), names);
			assertEquals("launcher", new String(zip.getInputStream(zip.getEntry("bin/java")).readAllBytes(), StandardCharsets.UTF_8));
			assertEquals(300000, zip.getEntry("lib/rt.jar").getSize());
		}

		// The success message is closed first, so that pressing Finish can end main.
		closeMessages();
		click(button(wizard, "Finish"));
		main.join(10000);
		assertFalse(main.isAlive());
	}
}
