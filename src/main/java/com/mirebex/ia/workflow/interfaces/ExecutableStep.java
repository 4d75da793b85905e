/*
 * Declares an atomic workflow step: listeners it tells of messages, progress, start and end, its
 * status, the workflow's shared data, cancellation, and lists of info, warning and error messages.
 */
package com.mirebex.ia.workflow.interfaces;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;

import java.util.List;

/**
 * An atomic step of a workflow, with its listeners, status and result messages.
 */
public interface ExecutableStep extends ExecutableItem {

	ExecutableItemType TYPE = ExecutableItemType.SINGLE_STEP;

	void addExecuteStepListener(ExecuteStepListener executeStepListener);

	void removeExecuteStepListener(ExecuteStepListener executeStepListener);

	void notifyStepUpdates(String stepMessage);

	void notifyStepProgressPercentage(double percent);

	void stepStarted();

	void stepEnded();

	/**
	 * COMPLETED_ERRORS with an empty error list still makes WorkflowRunThread add one error detail
	 * for the step.
	 */
	StepExecutionStatus getStepExecutionStatus();

	void setStepExecutionStatus(StepExecutionStatus stepExecutionStatus);

	void setWorkflowCommonData(WorkflowCommonData workflowCommonData);

	WorkflowCommonData getWorkflowCommonData();

	void notifyWorkflowCommonDataChanged();

	void notifyEngineCancelled();

	void addInfoMessageToResult(String message);

	/**
	 * After a run, WorkflowRunThread turns each info, warning and error message into a result
	 * detail with status -1, -2 or -3.
	 */
	List<String> getInfoMessageResults();

	void addWarningMessageToResult(String message);

	List<String> getWarningMessageResults();

	void addErrorMessageToResult(String message);

	List<String> getErrorMessageResults();
}
