package com.mirebex.ia.workflow.interfaces;

/**
 * Told the engine's messages, its failure and its percentage of completion.
 */
public interface WorkflowEngineListener {

	void workflowUpdate(String message);

	void workflowEndedWithError(String message);

	void workflowPercentExecution(double newPercentage);
}
