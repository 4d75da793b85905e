package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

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
}
