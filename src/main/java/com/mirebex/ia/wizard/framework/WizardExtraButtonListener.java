package com.mirebex.ia.wizard.framework;

/**
 * Told when the extra button of the wizard's navigation panel is pressed.
 */
public interface WizardExtraButtonListener {

	void extraButtonPressed();
}
