package unnamed;

import javax.swing.JPanel;

/**
 * The wizard's footer: an empty panel that the wizard creates but does not lay out.
 */
public class FooterPanel extends JPanel {
}
