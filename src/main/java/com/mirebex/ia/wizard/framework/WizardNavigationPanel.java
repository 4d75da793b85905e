package com.mirebex.ia.wizard.framework;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The wizard's button row: the extra button on the left, Back, Next and Cancel on the right.
 * The wizard labels the buttons and handles their presses.
 */
public class WizardNavigationPanel extends JPanel {

	final JButton extraButton = new JButton();
	final JButton previousButton = new JButton();
	final JButton nextButton = new JButton();
	final JButton cancelButton = new JButton();

	WizardNavigationPanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
		left.add(extraButton);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		right.add(previousButton);
		right.add(nextButton);
		right.add(cancelButton);
		add(left, BorderLayout.WEST);
		add(right, BorderLayout.EAST);
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public void enableNextButton(boolean enable) {
		nextButton.setEnabled(enable);
	}
}
