/*
 * Lets the user pick a node-locked or a concurrent license with two radio buttons in a
 * ButtonGroup, each with a help label under it. The choice is written to LicenseWizard's shared
 * WizardState when a button is clicked, and again when Next is pressed. Next then routes to the
 * concurrent or the node-locked page. Concurrent starts selected, Back returns to the welcome
 * page, and the layout spacing changes under the designer's black theme.
 */
package unnamed;

import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * A wizard page that lets the user choose between a node-locked and a concurrent license
 */
public class NodeLockedOrConcurrentPage extends WizardPage implements ActionListener {

    private JLabel introLabel;

    private JRadioButton nodeLockedButton;

    private JLabel nodeLockedHelpLabel;

    private JRadioButton concurrentButton;

    private JLabel concurrentHelpLabel;

    /**
     * createComponents must run before layoutComponents, because layout adds the fields that it
     * creates.
     */
    public NodeLockedOrConcurrentPage() {
        setFont(Fonts.defaultFont);
        createComponents();
        layoutComponents();
    }

    private void layoutComponents() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        // REMAINDER: each component ends its row and they stack in
        // column 0.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The black theme uses tighter insets around the intro text.
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
            gbc.insets = new Insets(5, 10, 3, 3);
        } else {
            gbc.insets = new Insets(10, 10, 5, 5);
        }
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        this.add(this.introLabel, gbc);
 
        // Each radio button is indented 50 pixels and each help label 70 pixels, so the help text
        // sits under its button's label.
        gbc.insets = new Insets(0, 50, 0, 5);

        gbc.gridx = 0;
        gbc.gridy = 1;
        this.add(this.nodeLockedButton, gbc);
 
        gbc.insets = new Insets(0, 70, 0, 5);

        gbc.gridx = 0;
        gbc.gridy = 2;
        this.add(this.nodeLockedHelpLabel, gbc);
        
       
        // Under the black theme, 5 extra pixels above the concurrent button separate it from the
        // node-locked help text.
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
            gbc.insets = new Insets(5, 50, 0, 5);
        } else {
            gbc.insets = new Insets(0, 50, 0, 5);
        }
        gbc.gridx = 0;
        gbc.gridy = 3;
        this.add(this.concurrentButton, gbc);
        
        gbc.insets = new Insets(0, 70, 0, 5);

        gbc.gridx = 0;
        gbc.gridy = 4;
        this.add(this.concurrentHelpLabel, gbc);
        
        // The empty label in row 5 takes weights of 1.0, so spare space goes below the controls
        // and the rows stay packed at the top.
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        this.add(new JLabel(), gbc);
    }

    private void createComponents() {    
        this.introLabel = new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.intro"));
        this.nodeLockedHelpLabel = new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.nodeLockedHelp2"));
        this.nodeLockedButton = new WizardRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.nodeLocked"));
        this.concurrentButton = new WizardRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.concurrent"));
        this.concurrentHelpLabel = new WizardLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.concurrentHelp2"));
        // The group keeps the two buttons exclusive, so selecting one clears the other.
        ButtonGroup bg = new ButtonGroup();
        bg.add(this.nodeLockedButton);
        bg.add(this.concurrentButton);
        this.nodeLockedButton.addActionListener(this);
        this.concurrentButton.addActionListener(this);
        // setSelected fires no ActionEvent, so this default is not written to WizardState until
        // the user clicks a button or presses Next.
        this.concurrentButton.setSelected(true);
        this.nodeLockedButton.setSelected(false);

        setFont(Fonts.defaultFont);
    }

    @Override
    public boolean isNextEnabled() {
        // Always true. If neither button were selected, getNextPage would return null and
        // LicenseWizard would stay on this page.
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getName() {
        // This is the CardLayout key LicenseWizard uses to show this page, so it must not match
        // any other page's name.
        return "RegNodeLockedOrConcurrentSelection";
    }

    @Override
    public String getTitle() {
        return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.licenseType.title");
    }

    @Override
    public void onShow() {

    }

    @Override
    public WizardPage getNextPage() {
        // Concurrent selected stores 3 and goes to the ConcurrentPage. Node-locked selected stores
        // 2 and goes to the NodeLockedPage. The type is written again here so the state matches
        // the visible selection even if no click happened.
        if (this.concurrentButton.isSelected()) {
            LicenseWizard.getInstance().getWizardState().setLicenseType((short) 3);          
            return LicenseWizard.getInstance().getConcurrentPage();
        } else if (this.nodeLockedButton.isSelected()) {
            LicenseWizard.getInstance().getWizardState().setLicenseType((short) 2);
            return LicenseWizard.getInstance().getNodeLockedPage();
        }
        
        return null;
    }

    @Override
    public WizardPage getPreviousPage() {
        // Back always goes to the welcome page, even though this page can also be reached from the
        // buy-license page.
        return LicenseWizard.getInstance().getWelcomePage();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both the source and its selected state are checked, so the stored type follows the
        // button that is now selected in the group.
        Object source = e.getSource();
        if ((source == this.concurrentButton) && this.concurrentButton.isSelected()) {
            LicenseWizard.getInstance().getWizardState().setLicenseType((short) 3);
        } else if ((source == this.nodeLockedButton) && this.nodeLockedButton.isSelected()) {
            LicenseWizard.getInstance().getWizardState().setLicenseType((short) 2);
        }
    }
}
