package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableSequence;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.mirebex.ia.workflow.interfaces.WorkFlowEngineCancelEventListener;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonDataChangeListener;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the heart of the workflow engine. A concrete class needs to simply extend this class and implement the
 * following methods to get a fully functional workflow engine. <br>
 * <br>
 * String getNameOfWorkflow() <br>
 * WorkflowCommonData getWorkflowCommonData()<br>
 * void performInitialization() <br>
 * ExecutableItem getStartItem() <br>
 */
public abstract class WorkflowEngine implements ExecuteStepListener, WorkflowCommonDataChangeListener {
	// Listener Listers for Workflow Engine
	public List<WorkflowEngineListener> listeners = new ArrayList<WorkflowEngineListener>();

	// Tracking variables
	private int totalSteps = 0;

	private int completedSteps = 0;

	private long startTime = 0;

	private long endTime = 0;

	// Workflow Data - Shared across all components
	private WorkflowCommonData workflowCommonData = null;

	/**
	 * Static, so the flag is shared by every engine in the JVM. Once set, it stays set until
	 * setWorkflowEngineCancelled(false) is called.
	 */
	private static boolean cancelled = false;

	// Static, so it applies to every workflow engine
	public static boolean cancellable = false;

	// Listeners for Cancellation Event
	private List<WorkFlowEngineCancelEventListener> cancelListeners = new ArrayList<WorkFlowEngineCancelEventListener>();

	/**
	 * Collects details for the whole run. The display methods map each status: -1 Info, -2
	 * Warning, -3 Error, -4 Fatal Error.
	 */
	private List<WorkFlowEngineResultDetail> executionProblems = new ArrayList<WorkFlowEngineResultDetail>();

	/**
	 * 
	 * @return workflowCommonData
	 */
	public abstract WorkflowCommonData getWorkflowCommonData();

	/**
	 * This is the first item that will be executed. Items can be linked and composed by using classes such as
	 * LinearSequence and ParallelSequence.
	 * 
	 * @return the item the workflow starts with
	 */
	public abstract ExecutableItem getStartItem();

	/**
	 * This method has to return the name of this Workflow in plain text
	 * 
	 * @return the name of the workflow
	 */
	public abstract String getNameOfWorkflow();

	/**
	 * This method is the opportunity for Workflow to perform any kind of initialization before execution begins Not
	 * implemented by Out of box Components.
	 * 
	 */
	public abstract void performInitialization();

	/**
	 * This method, if implemented, will be executed after Workflow has been executed completely. Not implemented by Out
	 * of box Components
	 * 
	 */
	public void cleanupAfterExecution(boolean successfulCompletion) {
	}

	/**
	 * This method is used to get the time spent in executing each of the specific steps in the workflow. The steps are
	 * Put in a collection, each step representing a key and time taken in executing the step represented as a long
	 * value.
	 * 
	 * 
	 */
	public Map<ExecutableStep, Long> getExecutionTimesOfSteps() {
		// Only atomic steps that implement ExecutableStep are timed. Sequences are flattened away
		// first.
		Map<ExecutableStep, Long> map = new HashMap<ExecutableStep, Long>();

		List<ExecutableItem> allItems = getExecutableItems();

		for (ExecutableItem executableItem : allItems) {
			if (executableItem instanceof ExecutableStep
					&& executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
				// Duration is end minus start of the step, e.g. start 1000 and end 1500 give 500
				// ms.
				map.put((ExecutableStep) executableItem, executableItem.getEndTime() - executableItem.getStartTime());
			}
		}

		return map;
	}

	/**
	 * This method calculates the total time taken to execute the complete workflow
	 * 
	 * @return elapsed time in milliseconds
	 */
	public long getElapsedTime() {
		// An endTime of 0 means the run has not finished, so the time is measured up to now.
		if (this.endTime > 0) {
			return (this.endTime - this.startTime);
		} else {
			return (System.currentTimeMillis() - this.startTime);
		}
	}

	/**
	 * Runs the whole workflow on a separate thread and blocks the caller until it ends. Returns
	 * normally only on success without cancellation; otherwise throws ExecuteException after
	 * cleanupAfterExecution(false).
	 */
	public final void startExecution() throws ExecuteException {
		// 0. Record the start time; a run on the same engine counts and times afresh
		this.startTime = System.currentTimeMillis();
		this.endTime = 0;
		this.completedSteps = 0;

		// 1. Do Necessary Initializations for Workflow
		performInitialization();

		// 2. Initialize Workflow Data and add listeners for Data Changes
		this.workflowCommonData = getWorkflowCommonData();

		// Common data is optional. When it is null, no change listener is added and steps receive
		// none.
		if (this.workflowCommonData != null) {
			workflowCommonData.addWorkflowCommonDataChangeListener(this);
		}

		// 3. Get The Starting Object
		ExecutableItem startItem = getStartItem();

		// 4. Attempt to start Execution
		if (startItem == null) {
			// Recorded with status -4 (Fatal Error) before throwing, so the detail display shows
			// why the run never started.
			this.getWorkflowExecutionProblems().add(
					new WorkFlowEngineResultDetail("", "Start Item for a workflow cannot be null", (short) -4));
			throw new ExecuteException("Start Item for a workflow cannot be null");
		}

		// 5. Build the set of steps that need to be executed. The steps are
		// finally comprised of the ExecutableSteps only
		List<ExecutableItem> allExecutableItems = getExecutableItems();

		// Counts atomic steps only. It is the divisor for progress, so it must be set before any
		// step can finish.
		this.totalSteps = allExecutableItems.size();

		if (totalSteps <= 0) {
			this.getWorkflowExecutionProblems()
					.add(new WorkFlowEngineResultDetail("",
							"Total number of atomic steps in a workflow must be greater than zero", (short) -4));
			throw new ExecuteException("Total number of atomic steps in a workflow must be greater than zero");
		}

		// 6. Register for Update Events and set Common workflow Data
		notifyMessage(getNameOfWorkflow() + " has started execution");
		// Each step reports back through this engine's listener methods. These are what move the
		// completion percentage.
		for (ExecutableItem executableItem : allExecutableItems) {

			if (executableItem instanceof ExecutableStep
					&& executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
				ExecutableStep executableStep = (ExecutableStep) executableItem;

				// Register for Update Events from Each step, once however often the engine runs
				executableStep.removeExecuteStepListener(this);
				executableStep.addExecuteStepListener(this);

				if (workflowCommonData != null) {
					executableStep.setWorkflowCommonData(workflowCommonData);
				}
			}
		}

		notifyMessage("Total number of atomic steps in Workflow = " + this.totalSteps);

		// 7. Run the start item on its own thread and wait for it to finish.
		WorkflowRunThread executeThread = new WorkflowRunThread(startItem, this);

		executeThread.start();

		boolean interrupted = false;
		while (executeThread.isAlive()) {
			try {
				// An interrupted wait goes on until the run ends, so the result check below sees the
				// finished run; the caller's interrupt is restored after it.
				executeThread.join();
			} catch (InterruptedException exc) {
				exc.printStackTrace();
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}

		// Cancellation is recorded with status -1, so it appears as Info in the detail displays.
		if (WorkflowEngine.isWorkflowCancelled()) {
			WorkFlowEngineResultDetail cancelledDetail = new WorkFlowEngineResultDetail(getNameOfWorkflow(),
					"Worklow was cancelled", (short) -1);
			executionProblems.add(cancelledDetail);
			notifyMessage(getNameOfWorkflow() + " was cancelled before completion");
		} else {
			notifyMessage(getNameOfWorkflow() + " has finished execution");
		}

		// 8. Check for success of Process
		if (!WorkflowEngine.isWorkflowCancelled() && executeThread.isExecutionSucceeded()) {
			cleanupAfterExecution(true);
			this.endTime = System.currentTimeMillis();

			return;
		} else {
			cleanupAfterExecution(false);
			this.endTime = System.currentTimeMillis();
			throw new ExecuteException(getNameOfWorkflow() + " was cancelled before completion");
		}

	}

	public void addWorkflowEngineListener(WorkflowEngineListener listener) {
		listeners.add(listener);
	}

	public void removeWorkflowEngineListener(WorkflowEngineListener listener) {
		listeners.remove(listener);
	}

	public void addWorkflowEngineCancelListener(WorkFlowEngineCancelEventListener listener) {
		cancelListeners.add(listener);
	}

	public void removeWorkflowEngineCancelListener(WorkFlowEngineCancelEventListener listener) {
		cancelListeners.remove(listener);
	}

	public void notifyMessage(String message) {
		for (WorkflowEngineListener listener : listeners) {
			listener.workflowUpdate(message);
		}
	}

	/**
	 * Notifies the Listeners that Workflow has ended with error
	 * 
	 * @param message
	 */
	public void notifyWorkflowEndedWithError(String message) {
		for (WorkflowEngineListener listener : listeners) {
			listener.workflowEndedWithError(message);
		}
	}

	/**
	 * Notifies Listeners of the Percentage of Workflow Execution.
	 * 
	 * @param newPercentage
	 */
	public void notifyPercentage(double newPercentage) {
		for (WorkflowEngineListener listener : listeners) {
			listener.workflowPercentExecution(newPercentage);
		}
	}

	/**
	 * This method finds all the steps that are to be executed in the workflow. It removes the sequence info and returns
	 * only a list of atomic steps to be executed
	 * 
	 * @return the atomic steps of the workflow
	 */
	public List<ExecutableItem> getExecutableItems() {
		// The list is rebuilt from getStartItem() on every call. getStartItem() must not return
		// null here.
		return flattenSingleSteps(getStartItem());
	}

	/**
	 * Walks sequences depth first in list order and keeps only SINGLE_STEP items. Items of any
	 * other type are dropped. Nested sequences are flattened into one list.
	 */
	private List<ExecutableItem> flattenSingleSteps(ExecutableItem currentItem) {
		List<ExecutableItem> flattenedSteps = new ArrayList<ExecutableItem>();

		if (currentItem.getTypeOfItem() == ExecutableItemType.LINEAR_SEQUENCE
				|| currentItem.getTypeOfItem() == ExecutableItemType.PARALLEL_SEQUENCE) {

			ExecutableSequence sequenceCursor = (ExecutableSequence) currentItem;
			List<ExecutableItem> innerItems = sequenceCursor.getListOfExecutableSteps();
			for (ExecutableItem innerItem : innerItems) {
				flattenedSteps.addAll(flattenSingleSteps(innerItem));
			}

		}

		if (currentItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
			flattenedSteps.add(currentItem);
		}

		return flattenedSteps;
	}

	@Override
	public void executeStepUpdateMessage(ExecutableStep step, String message) {
		notifyMessage(message);
	}

	@Override
	public void executeStepProgressUpdate(ExecutableStep step, double currentProgress) {
		// Progress within a single step is not reported by the engine
	}

	@Override
	public void executeStepExecutionStarted(ExecutableStep executableStep) {

	}

	@Override
	public void executeStepExecutionEnded(ExecutableStep executableStep) {

		// Integer division truncates the percentage, e.g. 1 of 3 steps gives 33 and 3 of 3 gives
		// 100.
		completedSteps++;
		if (completedSteps > totalSteps)
			throw new RuntimeException(
					"Illegal State for Workflow Engine. Number of Completed Atomic Steps can not be greater than the total number of atomic steps");
		notifyPercentage((completedSteps * 100) / totalSteps);
	}

	@Override
	public void workFlowCommonDataChanged() {
		// Notify Executable Steps of the new Change.
		List<ExecutableItem> allExecutableItems = getExecutableItems();
		for (ExecutableItem executableItem : allExecutableItems) {

			if (executableItem instanceof ExecutableStep
					&& executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
				ExecutableStep executableStep = (ExecutableStep) executableItem;

				executableStep.notifyWorkflowCommonDataChanged();
			}
		}
	}

	/**
	 * The order matters: the cancelled flag is set before listeners and steps are told, so they
	 * already see isWorkflowCancelled() as true. If cancellable is false, only a message is sent
	 * and the run carries on.
	 */
	public final void workflowCancelled() {

		if (cancellable) {
			// 1. Notify for Information's sake
			notifyMessage(getNameOfWorkflow() + " is being cancelled... ");

			// 2. Set the State as Cancelled
			setWorkflowEngineCancelled(true);

			// 3. Notify Cancel Listeners of cancellation
			notifyCancelListeners();

			// 4. Notify all Executable Steps
			notifyStepsOfCancellation();

			// 5. Reset percentage to 100%
			notifyPercentage(100);
		} else {
			notifyMessage(getNameOfWorkflow() + " is not capable of cancelling, the process will continue");
		}
	}

	private void notifyCancelListeners() {
		for (WorkFlowEngineCancelEventListener listener : cancelListeners) {
			listener.workflowCancelled();
		}
	}

	private void notifyStepsOfCancellation() {
		List<ExecutableItem> allExecutableItems = getExecutableItems();
		for (ExecutableItem executableItem : allExecutableItems) {

			if (executableItem instanceof ExecutableStep
					&& executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
				ExecutableStep executableStep = (ExecutableStep) executableItem;

				executableStep.notifyEngineCancelled();
			}
		}
	}

	/**
	 * 
	 * @return true if program is cancelled
	 */
	public static boolean isWorkflowCancelled() {
		return cancelled;
	}

	/**
	 * 
	 * @param cancelled
	 */
	public static void setWorkflowEngineCancelled(boolean cancelled) {
		WorkflowEngine.cancelled = cancelled;
	}

	public abstract List<WorkFlowEngineResultItem> getWorkflowResults();

	/**
	 * Returns the live list, so callers that add to it change the engine's own record.
	 */
	public List<WorkFlowEngineResultDetail> getWorkflowExecutionProblems() {
		return executionProblems;
	}

	public void setWorkflowExecutionProblems(List<WorkFlowEngineResultDetail> executionProblems) {
		this.executionProblems = executionProblems;
	}

	public String getWorkflowResultsConsolidatedStringDisplay() {
		StringBuilder result = new StringBuilder();
		List<WorkFlowEngineResultItem> allResults = this.getWorkflowResults();

		for (WorkFlowEngineResultItem resultItem : allResults) {
			if (resultItem.isShowTitleOfResultItem()) {
				result.append(resultItem.getTitleOfResultItem() + "\n");
			}

			List<WorkFlowEngineResultSubItem> subItems = resultItem.getSubItems();
			for (WorkFlowEngineResultSubItem subItem : subItems) {
				if (subItem.isShouldDisplayToUser()) {
					result.append(subItem.getCategoryName() + " = " + subItem.getCategoryResult() + "\n");
				}
			}
		}

		return result.toString();
	}

	public String getWorkflowExecutionDetailsStringDisplay() {
		StringBuilder result = new StringBuilder();
		List<WorkFlowEngineResultDetail> allProblems = this.getWorkflowExecutionProblems();

		for (WorkFlowEngineResultDetail problem : allProblems) {
			String type = "";
			// A status outside -1 to -4 leaves the type empty.
			if (problem.getDetailStatus() == -1)
				type = "Info";
			if (problem.getDetailStatus() == -2)
				type = "Warning";
			if (problem.getDetailStatus() == -3)
				type = "Error";
			if (problem.getDetailStatus() == -4)
				type = "Fatal Error";
			result.append(type + " Step : " + problem.getNameOfExecutionStep() + "\n\tMessage : "
					+ problem.getDetailMessage() + "\n");

		}

		return result.toString();
	}

	/**
	 * Formats the execution problems for the Baseline VM GUI
	 */
	public String getWorkflowExecutionDetailsStringDisplayForBaseLineVMGUI() {
		StringBuilder result = new StringBuilder();
		List<WorkFlowEngineResultDetail> allProblems = this.getWorkflowExecutionProblems();

		for (WorkFlowEngineResultDetail problem : allProblems) {
			// Type, Sequence, Message
			String type = "";
			if (problem.getDetailStatus() == -1)
				type = "Info";
			if (problem.getDetailStatus() == -2)
				type = "Warning";
			if (problem.getDetailStatus() == -3)
				type = "Error";
			if (problem.getDetailStatus() == -4)
				type = "Fatal Error";
			result.append(type + "\t" + problem.getNameOfExecutionStep() + "\t" + problem.getDetailMessage() + "\n");

		}

		return result.toString();
	}

}
