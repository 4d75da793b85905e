package unnamed;

import javax.swing.JRadioButton;

/**
 * A choice on a wizard page, in the wizard's font.
 */
public class WizardRadioButton extends JRadioButton {

    public WizardRadioButton(String text) {
        super(text);
        setFont(Fonts.defaultFont);
    }
}
