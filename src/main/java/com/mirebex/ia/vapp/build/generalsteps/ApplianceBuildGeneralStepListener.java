package com.mirebex.ia.vapp.build.generalsteps;

/**
 * Told of a general step's progress; the step is passed as the source.
 */
public interface ApplianceBuildGeneralStepListener {

	void updateGeneralStepMessage(ApplianceBuildGeneralStep step, String message);

	void generalStepStarted(ApplianceBuildGeneralStep step);

	void generalStepFailed(ApplianceBuildGeneralStep step);

	void generalStepSucceeded(ApplianceBuildGeneralStep step);
}
