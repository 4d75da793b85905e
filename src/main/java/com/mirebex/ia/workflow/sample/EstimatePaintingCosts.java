/*
 * Sample step that waits half a second, then records a fixed cost estimate and reports it as an
 * update message.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class EstimatePaintingCosts extends AbstractExecuteStep {

	/**
	 * Stays null until execute runs, unlike the empty-string fields of the other samples; the
	 * sample engine reads it when building results.
	 */
	private String estimate;

	public String getEstimate() {
		return estimate;
	}

	public void setEstimate(String estimate) {
		this.estimate = estimate;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Estimate Painting Costs";
	}

	@Override
	public void execute() throws ExecuteException {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		estimate = "$10 K";
		notifyStepUpdates("Painting costs estimated at $10K");
	}

	@Override
	public void notifyEngineCancelled() {
	}

}
