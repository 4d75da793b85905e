package unnamed;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A designer panel laid out by GridBag; each component is added with its cell in one call.
 */
public class GridBagPanel extends JPanel {

	public GridBagPanel() {
		super(new GridBagLayout());
		setOpaque(false);
	}

	/**
	 * Adds a component at column x, row y, spanning width by height cells (0 means the rest of the
	 * row or column), with the given fill, insets, anchor and weights.
	 */
	public void add(Component component, int x, int y, int width, int height, int fill, Insets insets, int anchor,
			double weightX, double weightY) {
		add(component, GridBagHelper.constraints(x, y, width, height, fill, insets, anchor, weightX, weightY));
	}
}
