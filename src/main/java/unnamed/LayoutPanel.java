package unnamed;

/**
 * The rule editors' other name for the designer's GridBag panel, GridBagPanel.
 */
public class LayoutPanel extends GridBagPanel {

	public LayoutPanel() {
		super();
	}
}
