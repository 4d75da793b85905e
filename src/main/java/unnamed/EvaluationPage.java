/*
 * A finish page showing only an intro label: it has no next page, and its previous page is the
 * welcome page. Finishing records licence type 1 in the shared wizard state, then runs the base
 * class's finish.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

/**
 * Starts an evaluation licence (type 1) through the licence service.
 */
public class EvaluationPage extends WizardPage {

    public EvaluationPage() {
        setFont(Fonts.defaultFont);
        addRows(new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.evaluation.intro")));
    }

    @Override
    public boolean isFinishPage() {
        return true;
    }

    @Override
    public void finish() throws Exception {
        // The type is set before super.finish, so the base finish sees the evaluation type.
        LicenseWizard.getInstance().getWizardState().setLicenseType((short) 1);
        super.finish();
    }

    @Override
    public String getName() {
        return "Evaluation";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.evaluation.title");
    }

    @Override
    public WizardPage getNextPage() {
        return null;
    }

    @Override
    public WizardPage getPreviousPage() {
        return LicenseWizard.getInstance().getWelcomePage();
    }
}
