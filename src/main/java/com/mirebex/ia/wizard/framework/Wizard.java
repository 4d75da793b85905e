/*
 * A dialog laid out as a title header, a CardLayout stack of pages and a navigation bar, which
 * moves between pages by asking the current page where to go. Pages are created once, on the first
 * showIfRequired call; each later show reloads data, relabels the buttons and returns to the first
 * page. Next runs the page's own checks and validation before advancing or closing. Cancel and the
 * window's close box both go to the cancel listeners. A progress page starts its work on a new
 * thread once it is on screen.
 */
package com.mirebex.ia.wizard.framework;

import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.util.IAResourceBundle;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A window that leads through pages: the current page's HTML title on top, the page, and the
 * navigation buttons below. The subclass gives the pages, the first page and the button labels,
 * where '&' marks the mnemonic letter.
 */
public abstract class Wizard extends JDialog {

	private final List<WizardCancelButtonListener> cancelListeners = new ArrayList<WizardCancelButtonListener>();
	private final List<WizardExtraButtonListener> extraListeners = new ArrayList<WizardExtraButtonListener>();
	private final JLabel titleLabel = new JLabel();
	private final CardLayout cardLayout = new CardLayout();
	private final JPanel cardPanel = new JPanel(cardLayout);
	private final WizardNavigationPanel navigationPanel = new WizardNavigationPanel();
	private WizardMainPanel currentPanel;
	private boolean panelsCreated;

	public Wizard(String title, boolean modal) {
		super((Frame) null, title, modal);
		// Closing the window does nothing by itself. The listener below routes it to the cancel
		// listeners, which decide whether to hide or dispose the wizard.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancelPressed();
			}
		});
		// Needed because showIfRequired calls showPanel before setVisible, while isShowing is
		// still false. Without this, a first page that is a progress page would never start its
		// action.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				startProgressIfRequired();
			}
		});
		titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel header = new JPanel(new BorderLayout());
		header.add(titleLabel, BorderLayout.CENTER);
		header.add(new JSeparator(), BorderLayout.SOUTH);
		getContentPane().add(header, BorderLayout.NORTH);
		getContentPane().add(cardPanel, BorderLayout.CENTER);
		getContentPane().add(navigationPanel, BorderLayout.SOUTH);
		// Previous goes straight to the page's chosen previous page without validation; the button
		// is enabled only when okToGoPrevious is true.
		navigationPanel.previousButton.addActionListener(e -> showPanel(currentPanel.getPreviousPanel()));
		navigationPanel.nextButton.addActionListener(e -> nextPressed());
		navigationPanel.cancelButton.addActionListener(e -> cancelPressed());
		navigationPanel.extraButton.addActionListener(e -> {
			for (WizardExtraButtonListener listener : extraListeners) {
				listener.extraButtonPressed();
			}
		});
		setSize(600, 420);
	}

	public abstract Object getDataForWizard();

	public abstract void reloadData();

	public abstract WizardMainPanel[] setupAllPanelGUI();

	public abstract WizardMainPanel getFirstPanel();

	public abstract String getNextButtonString();

	public abstract String getPreviousButtonString();

	public abstract String getCancelButtonString();

	public abstract boolean doesWizardUseExtraButtonInNavigationPanel();

	public abstract String getNavigationPanelExtraButtonTitle();

	public void addCancelButtonListener(WizardCancelButtonListener listener) {
		cancelListeners.add(listener);
	}

	public void addNavigationPanelExtraButtonListener(WizardExtraButtonListener listener) {
		extraListeners.add(listener);
	}

	public WizardNavigationPanel getNavigationPanel() {
		return navigationPanel;
	}

	public WizardMainPanel getCurrentPanelShown() {
		return currentPanel;
	}

	/**
	 * Shows the wizard on its first page unless it is showing already; the pages are made the
	 * first time. A modal wizard returns when it is closed.
	 */
	public void showIfRequired() {
		if (isVisible()) {
			return;
		}
		if (!panelsCreated) {
			for (WizardMainPanel panel : setupAllPanelGUI()) {
				panel.createUI();
				// Each page is added under its component name, which showPanel uses to flip to it,
				// so page names must be distinct.
				cardPanel.add(panel, panel.getName());
			}
			panelsCreated = true;
		}
		reloadData();
		setLabel(navigationPanel.previousButton, getPreviousButtonString());
		setLabel(navigationPanel.cancelButton, getCancelButtonString());
		navigationPanel.extraButton.setVisible(doesWizardUseExtraButtonInNavigationPanel());
		if (doesWizardUseExtraButtonInNavigationPanel()) {
			setLabel(navigationPanel.extraButton, getNavigationPanelExtraButtonTitle());
		}
		// Showing always restarts from the first page, even if the wizard was last left on a later
		// one.
		showPanel(getFirstPanel());
		applyComponentOrientation(BidiUtilFactory.getComponentOrientation());
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Hides the wizard; with dispose the window is also released.
	 */
	public void exitWindow(boolean dispose) {
		setVisible(false);
		if (dispose) {
			dispose();
		}
	}

	private void nextPressed() {
		WizardMainPanel panel = currentPanel;
		if (!panel.okToGoNext()) {
			return;
		}
		if (panel.shouldValidationBeDoneBeforeProceeding()) {
			List<WizardValidationMessage> messages = panel.validateBeforeProceeding();
			// A null or empty list means the page passed; any message keeps the user on the
			// current page.
			if (messages != null && !messages.isEmpty()) {
				showValidationMessages(messages);
				return;
			}
		}
		// Finishing on the last page hides and disposes the window without telling any listener.
		if (panel.isThisTheLastPanel()) {
			exitWindow(true);
		} else {
			showPanel(panel.getNextPanel());
		}
	}

	private void cancelPressed() {
		// Iterates over a copy, so a listener can register another listener during notification
		// without breaking the loop.
		for (WizardCancelButtonListener listener : new ArrayList<WizardCancelButtonListener>(cancelListeners)) {
			listener.cancelButtonPressed();
		}
	}

	private void showPanel(WizardMainPanel panel) {
		currentPanel = panel;
		// Each page switch resets cancel to visible and next to enabled. A page that needs them
		// otherwise must change them in fineTuneUI, which runs afterwards.
		navigationPanel.cancelButton.setVisible(true);
		navigationPanel.enableNextButton(true);
		navigationPanel.previousButton.setEnabled(panel.okToGoPrevious());
		setLabel(navigationPanel.nextButton, getNextButtonString());
		panel.fineTuneUI();
		titleLabel.setText(panel.getHTMLTitleForPanel());
		cardLayout.show(cardPanel, panel.getName());
		startProgressIfRequired();
	}

	private void startProgressIfRequired() {
		final WizardMainPanel panel = currentPanel;
		// Entering a progress page while the window is showing starts a new thread each time. This
		// keeps the action off the Swing event thread.
		if (panel != null && panel.isThisProgressPanel() && isShowing()) {
			new Thread(panel::performProgressAction, "Wizard progress: " + panel.getName()).start();
		}
	}

	private void showValidationMessages(List<WizardValidationMessage> messages) {
		StringBuilder text = new StringBuilder();
		for (WizardValidationMessage message : messages) {
			// Each message becomes a block of message, details, cause and resolution lines, with a
			// blank line between blocks. The trim removes the trailing newlines after the last
			// block.
			text.append(message.getMessage()).append('\n');
			text.append(IAResourceBundle.getValue("Designer.Wizard.validation.details")).append(' ')
					.append(message.getDetails()).append('\n');
			text.append(IAResourceBundle.getValue("Designer.Wizard.validation.cause")).append(' ')
					.append(message.getCause()).append('\n');
			text.append(IAResourceBundle.getValue("Designer.Wizard.validation.resolution")).append(' ')
					.append(message.getResolution()).append("\n\n");
		}
		JOptionPane.showMessageDialog(this, text.toString().trim(),
				IAResourceBundle.getValue("Designer.Wizard.validation.title"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Sets a button's text from a label where '&' marks the mnemonic letter.
	 */
	private static void setLabel(AbstractButton button, String label) {
		int index = label.indexOf('&');
		// A label with no '&', or with '&' as its last character, is shown unchanged, and mnemonic
		// 0 clears any earlier mnemonic.
		if (index < 0 || index == label.length() - 1) {
			button.setText(label);
			button.setMnemonic(0);
			return;
		}
		// Example: "&Next" becomes "Next" with mnemonic N at index 0, and "Ca&ncel" becomes
		// "Cancel" with n underlined at index 2.
		String text = label.substring(0, index) + label.substring(index + 1);
		button.setText(text);
		button.setMnemonic(text.charAt(index));
		button.setDisplayedMnemonicIndex(index);
	}
}
