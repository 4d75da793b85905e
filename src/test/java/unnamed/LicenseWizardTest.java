/*
 * Drives the single LicenseWizard instance from the test thread, always through the Swing event
 * thread. Clicks go through invokeAndWait, except where a click opens a modal dialog; that case
 * uses invokeLater and polls for the dialog. The wizard is shared by all tests. AfterEach closes
 * it and clears standalone mode, so each test starts over. Calls that block until the wizard
 * closes run on daemon threads, and the polling loops rely on the class timeout rather than limits
 * of their own.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The licence wizard under Xvfb, behind the refusing licence service. keepAlive stops Cancel from
 * exiting the test JVM.
 */
@Timeout(value = 30, unit = TimeUnit.SECONDS)
class LicenseWizardTest {

    /**
     * Each test uses this one instance, so its page and state carry over unless closeWizard resets
     * them.
     */
    private static LicenseWizard wizard;

    @BeforeAll
    static void createWizard() {
        wizard = LicenseWizard.getInstance();
        wizard.setKeepAlive(true);
    }

    @AfterEach
    void closeWizard() throws Exception {
        // Both calls run on the event thread, so Swing state is never changed from the test
        // thread.
        SwingUtilities.invokeAndWait(() -> {
            wizard.closeWizard(false);
            wizard.setStandalone(false);
        });
    }

    private static void click(AbstractButton button) throws Exception {
        // invokeAndWait returns only after every action listener of the click has run, so the next
        // assertion sees the page change.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /**
     * This loop has no limit of its own; a condition that never turns true ends only at the
     * class's 30-second timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        while (!condition.getAsBoolean()) {
            Thread.sleep(50);
        }
    }

    /** The label or button in the container showing this text, or null. */
    private static Component find(Container container, String text) {
        // The search is depth-first in component order, and it checks each child's own text before
        // looking inside it.
        for (Component c : container.getComponents()) {
            if ((c instanceof JLabel && text.equals(((JLabel) c).getText()))
                    || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
                return c;
            }
            // Labels and buttons are Containers too, so the search also descends into them.
            Component inner = c instanceof Container ? find((Container) c, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void choose(WizardPage page, String key) throws Exception {
        // Choices are found by their localized label, built from the resource key prefix plus the
        // given key.
        click((AbstractButton) find(page, IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard." + key)));
    }

    @Test
    void gateShowsTheWizardAndBlocksItsCallerUntilCancel() throws Exception {
        // The test needs no licence to be present.
        assertFalse(LicenseStatus.isLicensed());
        // The daemon flag keeps a caller that never returns from holding the JVM open after the
        // run.
        Thread caller = new Thread(LicenseWizard::showIfNotLicensed);
        caller.setDaemon(true);
        caller.start();
        waitFor(wizard::isShowing);
        assertSame(wizard.getWelcomePage(), wizard.getCurrentPage());
        // The caller is still alive after 700 ms, which shows the gate blocks instead of returning
        // at once.
        Thread.sleep(700);
        assertTrue(caller.isAlive());

        click(wizard.getButtonPanel().getCancelButton());
        // The join is limited to 5 seconds, so a caller that Cancel fails to release shows up as a
        // failed assertion rather than a hang.
        caller.join(5000);
        assertFalse(caller.isAlive());
        assertFalse(wizard.isVisible());
    }

    @Test
    void navigatesWelcomeTypeChoiceNodeLockedAndBack() throws Exception {
        ButtonPanel buttons = wizard.getButtonPanel();
        assertFalse(buttons.getBackButton().isEnabled());
        // Next from the welcome page, with no choice made, goes to the node-locked-or-concurrent
        // page.
        click(buttons.getNextButton());
        assertSame(wizard.getNodeLockedOrConcurrentPage(), wizard.getCurrentPage());

        choose(wizard.getNodeLockedOrConcurrentPage(), "RegNodeLockedOrConcurrentChoice.nodeLocked");
        click(buttons.getNextButton());
        assertSame(wizard.getNodeLockedPage(), wizard.getCurrentPage());
        // After the node-locked choice the stored licence type is 2.
        assertEquals(2, wizard.getWizardState().getLicenseType());
        assertNotNull(find(wizard.getHeaderPanel(), wizard.getNodeLockedPage().getTitle()));
        // On this last page the Next button carries the finish label.
        assertEquals(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.finish"), buttons.getNextButton().getText());

        click(buttons.getBackButton());
        assertSame(wizard.getNodeLockedOrConcurrentPage(), wizard.getCurrentPage());
        click(buttons.getBackButton());
        assertSame(wizard.getWelcomePage(), wizard.getCurrentPage());
        assertFalse(buttons.getBackButton().isEnabled());
    }

    @Test
    void refusedActivationShowsLicensingFailedAndStays() throws Exception {
        choose(wizard.getWelcomePage(), "welcome.evaluate");
        click(wizard.getButtonPanel().getNextButton());
        assertSame(wizard.getEvaluationPage(), wizard.getCurrentPage());
        SwingUtilities.invokeAndWait(() -> wizard.setVisible(true));

        // invokeLater is used because the click opens the modal Licensing Failed dialog, and
        // invokeAndWait would not return until that dialog closed.
        SwingUtilities.invokeLater(wizard.getButtonPanel().getNextButton()::doClick);
        JDialog failure = null;
        while (failure == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                // Only a showing JDialog with exactly this title counts; the first one found ends
                // the loop.
                if (w instanceof JDialog && w.isShowing() && "Licensing Failed".equals(((JDialog) w).getTitle())) {
                    failure = (JDialog) w;
                }
            }
        }
        // The dialog's content pane holds the JOptionPane as its first component; the pane's
        // message carries the service's reply.
        JOptionPane pane = (JOptionPane) failure.getContentPane().getComponent(0);
        assertTrue(String.valueOf(pane.getMessage()).contains("refused"), String.valueOf(pane.getMessage()));
        SwingUtilities.invokeAndWait(failure::dispose);

        // The button stays pressed until doClick returns, which happens only after the dialog is
        // gone. The checks after this point see the finished click.
        waitFor(() -> !wizard.getButtonPanel().getNextButton().getModel().isPressed());
        assertTrue(wizard.isVisible());
        assertSame(wizard.getEvaluationPage(), wizard.getCurrentPage());
        assertFalse(wizard.isFinished());
        assertFalse(LicenseStatus.isLicensed());
    }

    @Test
    void showDialogStartsOnTheConcurrentPageAndCancelReturns() throws Exception {
        // showDialog blocks too, so it also runs on a daemon thread.
        Thread caller = new Thread(() -> LicenseWizard.showDialog("demovendor", "demoproduct"));
        caller.setDaemon(true);
        caller.start();
        waitFor(wizard::isShowing);
        WizardState state = wizard.getWizardState();
        assertSame(wizard.getConcurrentPage(), wizard.getCurrentPage());
        // A dialog opened with a vendor and product starts with licence type 3 and the concurrent
        // page, and Back is disabled.
        assertEquals(3, state.getLicenseType());
        assertEquals("demovendor", state.getVendor());
        assertEquals("demoproduct", state.getInternalName());
        assertFalse(wizard.getButtonPanel().getBackButton().isEnabled());

        click(wizard.getButtonPanel().getNextButton());
        // The summary combines the server address 27000@localhost with the vendor and product
        // given to showDialog.
        assertNotNull(find(wizard.getCurrentPage(), "27000@localhost (demovendor demoproduct)"));
        click(wizard.getButtonPanel().getCancelButton());
        caller.join(5000);
        assertFalse(caller.isAlive());
    }
}
