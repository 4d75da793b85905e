/*
 * Sample step that changes its chosen color twice with half-second pauses, reporting each choice
 * as a message and progress at 33, 67 and 99 percent, and leaving cream as the final color.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class DetermineColor extends AbstractExecuteStep {

	private String color = "";

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Determining Color";
	}

	@Override
	public void execute() throws ExecuteException {

		color = "blue";
		notifyStepUpdates("I think blue is good");
		notifyStepProgressPercentage(33);

		pause();

		color = "red";
		notifyStepUpdates("Wait, I think red is my color");
		notifyStepProgressPercentage(67);

		pause();

		color = "cream";
		notifyStepUpdates("No, Cream is my color");
		addInfoMessageToResult("Lot of time spent in deciding Color");
		notifyStepProgressPercentage(99);
	}

	private void pause() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void notifyEngineCancelled() {
	}

	/**
	 * Read by SampleWorkflowEngine when it builds results; it is empty before execute and cream
	 * after a full run.
	 */
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
