/*
 * The wizard's last page for a node-locked licence: it shows this machine's host ID and takes an
 * activation code. On finish it writes licence type 2, the host ID and the trimmed code into the
 * shared wizard state, then runs the base finish. The host ID is generated on the first show only.
 */
package unnamed;

import com.mirebex.ia.licensing.FlexHostIDGenerator;
import com.zerog.util.IAResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Activates a node-locked licence (type 2): the activation code, bound to this machine's host ID.
 */
public class NodeLockedPage extends WizardPage {

    /**
     * Empty until onShow fills it. Finish stores whatever text it then shows.
     */
    private JLabel hostIdLabel = new WizardLabel("");

    private JTextField activationCodeField = new JTextField(30);

    public NodeLockedPage() {
        setFont(Fonts.defaultFont);
        addRows(new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodeLocked.hostId")),
                this.hostIdLabel,
                new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodeLocked.activationCode")),
                this.activationCodeField);
    }

    @Override
    public boolean isFinishPage() {
        return true;
    }

    @Override
    public void finish() throws Exception {
        // The state is filled before super.finish is called, so the base finish sees these values.
        WizardState state = LicenseWizard.getInstance().getWizardState();
        state.setLicenseType((short) 2);
        state.setHostId(this.hostIdLabel.getText());
        // Trimmed, so spaces around a pasted code are not stored. The host ID is taken as shown.
        state.setActivationCode(this.activationCodeField.getText().trim());
        super.finish();
    }

    @Override
    public String getName() {
        return "NodeLocked";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodeLocked.title");
    }

    @Override
    public WizardPage getNextPage() {
        // There is no next page, since isFinishPage returns true.
        return null;
    }

    @Override
    public WizardPage getPreviousPage() {
        return LicenseWizard.getInstance().getNodeLockedOrConcurrentPage();
    }

    @Override
    public void onShow() {
        // The ID is generated only while the label is empty. Later shows, such as going back and
        // forward again, keep the text already there.
        if (this.hostIdLabel.getText().isEmpty()) {
            this.hostIdLabel.setText(new FlexHostIDGenerator().getHostID());
        }
    }
}
