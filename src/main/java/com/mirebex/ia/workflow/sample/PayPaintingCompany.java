/*
 * Sample step that pays at once with no pause, records a fixed amount and adds a warning that it
 * exceeds the estimate.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class PayPaintingCompany extends AbstractExecuteStep {

	/**
	 * Empty until execute runs; the sample engine reads it for its Final Payment result.
	 */
	private String amountPaid = "";

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Pay Painting Company";
	}

	@Override
	public void execute() throws ExecuteException {
		amountPaid = "$12K";
		notifyStepUpdates("Paid USD 12K");
		addWarningMessageToResult("Payment in excess of estimation");
	}

	@Override
	public void notifyEngineCancelled() {
	}

	public String getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}
}
