package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One page of the licence wizard. LicenseWizard shows the pages in a CardLayout keyed by getName,
 * moves with getNextPage / getPreviousPage (null stays) and, on a finish page, runs finish().
 */
public abstract class WizardPage extends JPanel {

    public boolean isNextEnabled() {
        return true;
    }

    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public abstract String getName();

    public abstract String getTitle();

    public abstract WizardPage getNextPage();

    public abstract WizardPage getPreviousPage();

    /**
     * Called after every button event while this page is current.
     */
    public void onShow() {
    }

    public boolean isFinishPage() {
        return false;
    }

    /**
     * Asks the licence service to activate what the wizard state holds; on success the wizard is
     * marked finished and closed. A refusal is thrown to the wizard, which shows it and stays.
     */
    public void finish() throws Exception {
        LicenseWizard wizard = LicenseWizard.getInstance();
        LicenseManager.getInstance().activate(wizard.getWizardState());
        wizard.setFinished(true);
        wizard.closeWizard(false);
    }

    /**
     * Stacks the rows at the top left of the page, as the other pages lay out theirs.
     */
    protected void addRows(Component... rows) {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, 10, 5, 5);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        for (Component row : rows) {
            add(row, gbc);
            gbc.insets = new Insets(0, 50, 5, 5);
        }
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        add(new JLabel(), gbc);
    }
}
