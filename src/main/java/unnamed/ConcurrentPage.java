/*
 * A wizard page with one text field for the licence server, prefilled with a default. Moving
 * forward stores the trimmed text in the shared wizard state and goes to the server licence page.
 * Going back returns to the node-locked-or-concurrent page.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import javax.swing.JTextField;

/**
 * A concurrent licence (type 3): asks for the licence server, as port@host. The standalone
 * dialog starts here, with no way back.
 */
public class ConcurrentPage extends WizardPage {

    private JTextField serverField = new JTextField("27000@localhost", 30);

    public ConcurrentPage() {
        setFont(Fonts.defaultFont);
        addRows(new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.concurrent.server")),
                this.serverField);
    }

    @Override
    public boolean isBackEnabled() {
        // Back is offered only when the wizard is not running standalone.
        return !LicenseWizard.getInstance().getWizardState().isStandalone();
    }

    @Override
    public String getName() {
        return "Concurrent";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.concurrent.title");
    }

    @Override
    public WizardPage getNextPage() {
        // Saving happens as a side effect of asking for the next page; e.g. " 27000@host " is
        // stored as "27000@host".
        LicenseWizard.getInstance().getWizardState().setServer(this.serverField.getText().trim());
        return LicenseWizard.getInstance().getServerLicensePage();
    }

    @Override
    public WizardPage getPreviousPage() {
        return LicenseWizard.getInstance().getNodeLockedOrConcurrentPage();
    }
}
