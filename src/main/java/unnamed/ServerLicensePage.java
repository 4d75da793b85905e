/*
 * The last wizard page for a concurrent licence. It shows an intro and a summary line naming the
 * chosen server, rebuilt from the shared wizard state on each show. Back leads to the concurrent
 * page.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import javax.swing.JLabel;

/**
 * Takes a concurrent licence from the licence server chosen on the concurrent page, for the
 * vendor and internal name in the wizard state.
 */
public class ServerLicensePage extends WizardPage {

    private JLabel summaryLabel = new WizardLabel("");

    public ServerLicensePage() {
        setFont(Fonts.defaultFont);
        addRows(new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.serverLicense.intro")),
                this.summaryLabel);
    }

    @Override
    public boolean isFinishPage() {
        return true;
    }

    @Override
    public String getName() {
        return "ServerLicense";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.serverLicense.title");
    }

    @Override
    public WizardPage getNextPage() {
        return null;
    }

    @Override
    public WizardPage getPreviousPage() {
        return LicenseWizard.getInstance().getConcurrentPage();
    }

    @Override
    public void onShow() {
        WizardState state = LicenseWizard.getInstance().getWizardState();
        // The vendor part is added only when a vendor is set. For example, server s, vendor v and
        // name n give "s (v n)", while with no vendor the line is just "s".
        String product = state.getVendor() == null ? "" : " (" + state.getVendor() + " " + state.getInternalName() + ")";
        this.summaryLabel.setText(state.getServer() + product);
    }
}
