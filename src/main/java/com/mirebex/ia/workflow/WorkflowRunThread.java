package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.util.List;

/**
 * Runs a workflow's start item for its engine. A failure is reported to the engine, and once the
 * run is over the steps' info, warning and error messages become the engine's result details.
 */
public class WorkflowRunThread extends Thread {

	private final ExecutableItem startItem;
	private final WorkflowEngine engine;
	private volatile boolean executionSucceeded = false;

	public WorkflowRunThread(ExecutableItem startItem, WorkflowEngine engine) {
		this.startItem = startItem;
		this.engine = engine;
	}

	@Override
	public void run() {
		String failure = null;
		try {
			startItem.execute();
			executionSucceeded = true;
		} catch (ExecuteException | RuntimeException e) {
			// An unchecked exception fails the run too; its class names it when it has no message.
			failure = e instanceof ExecuteException ? e.getMessage() : e.toString();
			engine.notifyWorkflowEndedWithError(failure);
		}
		List<WorkFlowEngineResultDetail> details = engine.getWorkflowExecutionProblems();
		for (ExecutableItem item : engine.getExecutableItems()) {
			if (!(item instanceof ExecutableStep)) {
				continue;
			}
			ExecutableStep step = (ExecutableStep) item;
			String name = step.getDisplayName();
			for (String message : step.getInfoMessageResults()) {
				details.add(new WorkFlowEngineResultDetail(name, message, (short) -1));
			}
			for (String message : step.getWarningMessageResults()) {
				details.add(new WorkFlowEngineResultDetail(name, message, (short) -2));
			}
			for (String message : step.getErrorMessageResults()) {
				details.add(new WorkFlowEngineResultDetail(name, message, (short) -3));
			}
			// A step that failed without saying why still counts as an error of the run.
			if (step.getStepExecutionStatus() == StepExecutionStatus.COMPLETED_ERRORS
					&& step.getErrorMessageResults().isEmpty()) {
				details.add(new WorkFlowEngineResultDetail(name,
						failure != null ? failure : name + " ended with errors", (short) -3));
			}
		}
	}

	/**
	 * True only when the start item's execute() returned without throwing.
	 */
	public boolean isExecutionSucceeded() {
		return executionSucceeded;
	}
}
