package com.mirebex.ia.workflow.interfaces;

/**
 * Data shared by all the steps of a workflow.
 */
public interface WorkflowCommonData {

	void addWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener listener);
}
