/*
 * Draws the wizard's white banner: a heading label on the left and a scaled logo on the right.
 * LicenseWizard drives the text. showDefaultTitle puts the wizard's name in a larger font, and
 * updateTitle copies the title of the wizard's current page. The constructor takes the height used
 * to scale the logo.
 */
package unnamed;

import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This is the header panel and contains the wizard title
 * 
 */

public class HeaderPanel extends JPanel {

    private JLabel headingLabel;

    private Image logoImage = null;

    public HeaderPanel(int height) {
        this.headingLabel = new JLabel("");
        // The scaling arguments are height + 10 and height. With the 76 that LicenseWizard passes,
        // they are 86 and 76.
        this.logoImage = ImageLoader.loadScaledImage("com/zerog/ia/designer/images/ialogo.png", this, height + 10, height);
        setLayout(new GridBagLayout());
        this.setBackground(Color.WHITE);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The constraints object is reused and weightx is not reset, so the logo column also keeps
        // weight 1.0 and spare width is split between the two columns. The RIGHT alignment pushes
        // the icon to the right edge of its cell.
        gbc.weightx = 1.0;
        this.add(this.headingLabel, gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        this.add(new JLabel(new ImageIcon(this.logoImage), SwingConstants.RIGHT), gbc);
    }

    /**
     * Update the title to reflect the current page
     */
    public void updateTitle() {
        // Reads the page from the singleton, so callers must change LicenseWizard's current page
        // first for the new title to show.
        this.headingLabel.setText(LicenseWizard.getInstance().getCurrentPage().getTitle());
        this.repaint();
    }

    public void showDefaultTitle() {
        // Wraps the name in an HTML font size of 5. Under the black theme, the font is also
        // swapped for the designer font name and header size, keeping the label's current style.
        headingLabel.setText("<html><font size=\"5\">" + IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard")
                + "</font></html>");
        if (DesignerColorPalette.DESIGNER_THEME_BLACK)
            headingLabel.setFont(new Font(DesignerColorPalette.DESIGNER_DEFAULT_FONT_NAME,
                    headingLabel.getFont().getStyle(), DesignerColorPalette.DESIGNER_DEFAULT_HEADER_FONT.getSize()));
        headingLabel.repaint();
    }
    
}
