package com.mirebex.ia.workflow.interfaces;

/**
 * Told when the data shared by a workflow's steps changes.
 */
public interface WorkflowCommonDataChangeListener {

	void workFlowCommonDataChanged();
}
