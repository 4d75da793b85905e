package com.mirebex.ia.workflow.interfaces;

/**
 * Told what a step says, how far it is, and when it starts and ends.
 */
public interface ExecuteStepListener {

	void executeStepUpdateMessage(ExecutableStep step, String message);

	void executeStepProgressUpdate(ExecutableStep step, double currentProgress);

	void executeStepExecutionStarted(ExecutableStep executableStep);

	void executeStepExecutionEnded(ExecutableStep executableStep);
}
