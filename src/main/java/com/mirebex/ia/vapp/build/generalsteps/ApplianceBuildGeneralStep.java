package com.mirebex.ia.vapp.build.generalsteps;

/**
 * A step of an appliance build that is not tied to one configuration, such as saving the project.
 * Listeners hear when it starts, its messages, and whether it failed or succeeded.
 */
public interface ApplianceBuildGeneralStep {

	void addListener(ApplianceBuildGeneralStepListener listener);

	void removeListener(ApplianceBuildGeneralStepListener listener);

	void notifyMessageToListeners(String message);

	void notifyStepStartedToListeners();

	void notifyStepFailedToListeners();

	void notifyStepSucceededToListeners();

	void execute() throws Exception;

	String getName();
}
