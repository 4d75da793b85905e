/*
 * Sample step that waits four seconds and then posts one update message; it offers no progress
 * percentage and leaves cancellation unhandled.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class ContractPaintingCompany extends AbstractExecuteStep {

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Contracting Painting Company";
	}

	@Override
	public void execute() throws ExecuteException {
		pause(4000);
		notifyStepUpdates("Contracted Asian Paints for Painting");
	}

	private void pause(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void notifyEngineCancelled() {
	}

}
