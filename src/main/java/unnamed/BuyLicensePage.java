/*
 * Shows a wizard page with fixed HTML instructions on how to obtain a license, and takes no input.
 * The text comes from two resource strings with a list of store and sales links between them. Back
 * and Next are always enabled. Back always returns to LicenseWizard's welcome page, and Next
 * always moves on to the node-locked or concurrent choice page. LicenseWizard registers the page
 * as a card under its getName value and shows getTitle in the header.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * A wizard page that tells the user how to buy a license
 */
public class BuyLicensePage extends WizardPage {

    private JLabel bodyLabel;

    /**
     * Built once, when the class is initialised, so the three resource lookups are not repeated
     * per page. Each list item pairs a localized label with a link whose visible text is the same
     * as its target. The fragment holds only list items, and createComponents wraps it in the ul
     * element.
     */
    private static final String storeLinksHtml = "<li>" + BuyLicensePage.getEvaluationNotice("VisitOnlineStore")
            + ": <a href=\"" + "https://store.vendor.example/en/country.aspx" + "\">"
            + "https://store.vendor.example/en/country.aspx" + "</a><br><br></li><li>"
            + BuyLicensePage.getEvaluationNotice("ContactSalesOnline") + ": <a href=\""
            + "http://www.vendor.example/contact/sales/" + "\">"
            + "http://www.vendor.example/contact/sales/" + "</a>" + "<br><br></li>" + "<li>"
            + BuyLicensePage.getEvaluationNotice("FindResellerWorldwide") + ": <a href=\""
            + "http://www.vendor.example/contact/reseller/" + "\">"
            + "http://www.vendor.example/contact/reseller/" + "</a>" + "<br><br>" + "<b>";

    public BuyLicensePage() {
        setFont(Fonts.defaultFont);
        createComponents();
        layoutComponents();
    }

    /**
     * The body label sits in row 0, anchored top-left and not stretched. The empty label in row 1
     * takes weights of 1.0, so it soaks up all spare room and keeps the text pinned to the
     * top-left corner.
     */
    private void layoutComponents() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(10, 10, 5, 5);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        this.add(this.bodyLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        this.add(new JLabel(), gbc);
    }

    private void createComponents() {
        // The label renders HTML because its text begins with the html tag. The order is the first
        // instruction, then the link list, then the second instruction.
        this.bodyLabel = new JLabel("<html>" + IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.buyLicense.inst1") + "<ul>"
                + BuyLicensePage.storeLinksHtml + "</ul>"
                + IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.buyLicense.inst2" ) + "</html>");
        
        setFont(Fonts.defaultFont);
    }

    @Override
    public boolean isNextEnabled() {
        // Always true, so LicenseWizard.updateButtonStates never disables Next on this page, and
        // the Next handler never ignores a click here.
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getName() {
        // This is the CardLayout key that LicenseWizard uses both to add this page and to show it,
        // so it must differ from every other page's name.
        return "TellMeHowToBuyLicense";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.tellmeHowToBuyLicense.title");
    }

    @Override
    public WizardPage getNextPage() {
        return LicenseWizard.getInstance().getNodeLockedOrConcurrentPage();
    }

    @Override
    public WizardPage getPreviousPage() {
        return LicenseWizard.getInstance().getWelcomePage();
    }

    @Override
    public void onShow() {

    }
    
    /**
     * Static because the static storeLinksHtml initialiser calls it. The key suffix is appended to
     * the Designer.EvaluationNotice. prefix.
     */
    private static String getEvaluationNotice(String key) {
        return IAResourceBundle.getValue("Designer.EvaluationNotice." + key);
    }

}
