/*
 * Wraps the full GridBagConstraints constructor under a different argument order. Callers give
 * fill, insets and anchor before the weights, and the method passes them on in the constructor's
 * order.
 */
package com.mirebex.ia.vapp.wizard;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Layout helper of the wizards' pages.
 */
public class WizardUtils {

	public static GridBagConstraints addIntoGrid(int x, int y, int width, int height, int fill,
			Insets insets, int anchor, double weightx, double weighty, int ipadx, int ipady) {
		return new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill, insets,
				ipadx, ipady);
	}
}
