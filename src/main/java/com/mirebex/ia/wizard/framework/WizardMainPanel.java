package com.mirebex.ia.wizard.framework;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * One page of a wizard. The wizard calls createUI() once, fineTuneUI() each time the page is
 * shown, and asks the page where Next and Back lead.
 */
public abstract class WizardMainPanel extends JPanel {

	public WizardMainPanel() {
		super();
	}

	public abstract boolean okToGoNext();

	public abstract boolean okToGoPrevious();

	public abstract void fineTuneUI();

	/**
	 * The page's key among the wizard's pages.
	 */
	@Override
	public abstract String getName();

	public abstract WizardMainPanel getNextPanel();

	public abstract WizardMainPanel getPreviousPanel();

	public abstract String getHTMLTitleForPanel();

	public abstract boolean isThisTheLastPanel();

	public abstract void createUI();

	public abstract boolean shouldValidationBeDoneBeforeProceeding();

	/**
	 * The problems that keep the wizard on this page; asked on Next when
	 * shouldValidationBeDoneBeforeProceeding() is true.
	 */
	public List<WizardValidationMessage> validateBeforeProceeding() {
		return new ArrayList<WizardValidationMessage>();
	}

	/**
	 * A progress page has performProgressAction() run off the event thread when it is shown.
	 */
	public boolean isThisProgressPanel() {
		return false;
	}

	public void performProgressAction() {
	}
}
