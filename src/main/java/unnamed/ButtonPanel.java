/*
 * Lays out the wizard's Back, Next and Cancel buttons in a right-aligned row and hands each out
 * through a getter; no listeners are attached here. The middle button's caption switches between
 * Next and Finish, and reset returns the row to its welcome-page state.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The wizard's Back, Next (Finish on a finish page) and Cancel buttons.
 */
public class ButtonPanel extends JPanel {

    private JButton backButton = new JButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.back"));

    /**
     * Starts with no text; the reset call in the constructor gives it the Next caption.
     */
    private JButton nextButton = new JButton();

    private JButton cancelButton = new JButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.cancel"));

    public ButtonPanel() {
        setLayout(new FlowLayout(FlowLayout.RIGHT));
        add(this.backButton);
        add(this.nextButton);
        add(this.cancelButton);
        // Without this call the middle button would have no caption and Back would start enabled.
        reset();
    }

    public JButton getBackButton() {
        return this.backButton;
    }

    public JButton getNextButton() {
        return this.nextButton;
    }

    public JButton getCancelButton() {
        return this.cancelButton;
    }

    public void showFinishButton() {
        this.nextButton.setText(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.finish"));
    }

    public void showNextButton() {
        this.nextButton.setText(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.next"));
    }

    /**
     * Back to the buttons of the welcome page.
     */
    public void reset() {
        showNextButton();
        // The welcome page has nothing before it, so Back starts disabled; Next is enabled
        // explicitly, so reset restores it whatever state it was left in.
        this.backButton.setEnabled(false);
        this.nextButton.setEnabled(true);
    }
}
