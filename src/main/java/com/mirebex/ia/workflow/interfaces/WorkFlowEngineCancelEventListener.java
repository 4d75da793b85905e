package com.mirebex.ia.workflow.interfaces;

/**
 * Told when the workflow is cancelled.
 */
public interface WorkFlowEngineCancelEventListener {

	void workflowCancelled();
}
