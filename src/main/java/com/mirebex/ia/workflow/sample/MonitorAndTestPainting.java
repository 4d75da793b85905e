/*
 * Sample step that simulates painting through four one-second pauses, posting a message at each
 * stage, progress at 33, 67 and 99 percent, and a warning for the repaint.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class MonitorAndTestPainting extends AbstractExecuteStep {

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Monitor & Test Painting";
	}

	@Override
	public void execute() throws ExecuteException {
		notifyStepUpdates("Painting Started");
		pause();

		notifyStepUpdates("Coat 1 Over");
		notifyStepProgressPercentage(33);
		pause();

		notifyStepUpdates("Coat 2 Over");
		notifyStepProgressPercentage(67);
		pause();

		notifyStepUpdates("Problem in some areas - repaint inited");
		// Added mid-run, between the 67 and 99 percent reports; unlike the other samples, this
		// step does not override notifyEngineCancelled.
		addWarningMessageToResult("Repaint Needed to be done");
		pause();

		notifyStepUpdates("Repaint Over");
		notifyStepUpdates("Painting was good");
		notifyStepProgressPercentage(99);
	}

	private void pause() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
