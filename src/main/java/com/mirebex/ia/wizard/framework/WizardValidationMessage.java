package com.mirebex.ia.wizard.framework;

/**
 * One problem found by a panel's validation; the wizard shows it and stays on the panel.
 */
public class WizardValidationMessage {

	private final String message;
	private final String details;
	private final String cause;
	private final String resolution;

	public WizardValidationMessage(String message, String details, String cause, String resolution) {
		this.message = message;
		this.details = details;
		this.cause = cause;
		this.resolution = resolution;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}

	public String getCause() {
		return cause;
	}

	public String getResolution() {
		return resolution;
	}
}
