package unnamed;

import javax.swing.JLabel;

/**
 * A text on a wizard page, in the wizard's font.
 */
public class WizardLabel extends JLabel {

    public WizardLabel(String text) {
        super(text);
        setFont(Fonts.defaultFont);
    }
}
