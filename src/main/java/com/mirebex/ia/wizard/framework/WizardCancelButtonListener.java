package com.mirebex.ia.wizard.framework;

/**
 * Told when the wizard's Cancel button is pressed or its window is closed.
 */
public interface WizardCancelButtonListener {

	void cancelButtonPressed();
}
