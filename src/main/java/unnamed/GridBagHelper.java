package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;

/**
 * The designer's shared GridBag settings: the constraints every GridBagPanel row starts from.
 */
public class GridBagHelper {

	public static final GridBagConstraints DEFAULT_CONSTRAINTS = new GridBagConstraints();

	/**
	 * Constraints for one cell, in the order the designer's panels pass them.
	 */
	public static GridBagConstraints constraints(int x, int y, int width, int height, int fill, Insets insets,
			int anchor, double weightX, double weightY) {
		GridBagConstraints constraints = (GridBagConstraints) DEFAULT_CONSTRAINTS.clone();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		constraints.fill = fill;
		constraints.insets = insets;
		constraints.anchor = anchor;
		constraints.weightx = weightX;
		constraints.weighty = weightY;
		return constraints;
	}

	/**
	 * Keeps a GridBag container's rows at its top: adds a filler below them that takes the spare height.
	 */
	public static void apply(Container container) {
		GridBagLayout layout = (GridBagLayout) container.getLayout();
		int rows = 0;
		for (Component component : container.getComponents()) {
			GridBagConstraints cell = layout.getConstraints(component);
			rows = Math.max(rows, cell.gridy + Math.max(cell.gridheight, 1));
		}
		container.add(Box.createGlue(), constraints(0, rows, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0.0, 1.0));
	}
}
