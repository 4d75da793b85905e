/*
 * Builds the licence wizard's first page: an intro label above three grouped radio buttons, with
 * the licence choice selected at start. The wizard reads the selection through getNextPage. That
 * method returns the evaluation page, the buy page or, otherwise, the node-locked-or-concurrent
 * page, all taken from the shared LicenseWizard instance. The page offers no way back, since Back
 * is disabled and there is no previous page.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The wizard's start page: evaluate, enter a licence or learn how to buy one.
 */
public class WelcomePage extends WizardPage {

    private JRadioButton evaluateButton = new WizardRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.welcome.evaluate"));

    private JRadioButton licenseButton = new WizardRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.welcome.license"));

    private JRadioButton buyButton = new WizardRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.welcome.buy"));

    public WelcomePage() {
        setFont(Fonts.defaultFont);
        // The group makes the choices exclusive, and with the licence button preselected, one of
        // the three stays selected.
        ButtonGroup bg = new ButtonGroup();
        bg.add(this.evaluateButton);
        bg.add(this.licenseButton);
        bg.add(this.buyButton);
        this.licenseButton.setSelected(true);
        addRows(new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.welcome.intro")),
                this.evaluateButton, this.licenseButton, this.buyButton);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public String getName() {
        return "Welcome";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.welcome.title");
    }

    @Override
    public WizardPage getNextPage() {
        // With neither evaluate nor buy chosen, the wizard goes down the licence path, which is
        // the preselected default.
        LicenseWizard wizard = LicenseWizard.getInstance();
        if (this.evaluateButton.isSelected()) {
            return wizard.getEvaluationPage();
        } else if (this.buyButton.isSelected()) {
            return wizard.getBuyLicensePage();
        }
        return wizard.getNodeLockedOrConcurrentPage();
    }

    @Override
    public WizardPage getPreviousPage() {
        return null;
    }
}
