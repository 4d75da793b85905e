/*
 * Keeps the listeners of a build step and forwards each step event to them: a message, start,
 * failure or success. Every notify method walks the list in registration order and passes this
 * step as the source.
 */
package com.mirebex.ia.vapp.build.generalsteps;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractApplianceBuildGeneralStep implements
		ApplianceBuildGeneralStep {
	
	/**
	 * Duplicates are kept, so a listener added twice hears each event twice, and removeListener
	 * drops only one of its entries.
	 */
	private List<ApplianceBuildGeneralStepListener> listeners = new ArrayList<ApplianceBuildGeneralStepListener>();
	
	@Override
	public void addListener(ApplianceBuildGeneralStepListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeListener(ApplianceBuildGeneralStepListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public void notifyMessageToListeners(String message) 
	{
		for(ApplianceBuildGeneralStepListener l : listeners) {
			l.updateGeneralStepMessage(this, message);
		}
	}

	@Override
	public void notifyStepStartedToListeners() 
	{
		for(ApplianceBuildGeneralStepListener l : listeners) {
			l.generalStepStarted(this);
		}
	}

	@Override
	public void notifyStepFailedToListeners() 
	{
		for(ApplianceBuildGeneralStepListener l : listeners) {
			l.generalStepFailed(this);
		}
	}

	@Override
	public void notifyStepSucceededToListeners() 
	{
		for(ApplianceBuildGeneralStepListener l : listeners) {
			l.generalStepSucceeded(this);
		}
	}
}
