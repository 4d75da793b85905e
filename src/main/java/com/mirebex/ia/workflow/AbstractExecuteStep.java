/*
 * Common base for single workflow steps. It stores the status, the shared workflow data, info,
 * warning and error message lists, and start and end times, and it relays lifecycle events to
 * registered listeners. Each notify method walks the listener list in registration order and
 * passes this step as the source. Subclasses supply the display name and say whether they report
 * progress, which gates progress notifications. The sequence classes set the status and times
 * around execute and call stepStarted and stepEnded.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines common implementation for all ExecutableSteps
 */
public abstract class AbstractExecuteStep implements ExecutableStep {
	
	/**
	 * An ArrayList, so a listener added twice is notified twice, and removeExecuteStepListener
	 * drops only its first occurrence.
	 */
	private List<ExecuteStepListener> listeners=new ArrayList<>();
	/**
	 * Starts as NOT_STARTED. The sequences move it to RUNNING and then to COMPLETED_SUCCESS or
	 * COMPLETED_ERRORS, or to CANCELLED when a linear sequence finds the workflow cancelled before
	 * the step runs.
	 */
	private StepExecutionStatus stepExecutionStatus=StepExecutionStatus.NOT_STARTED;
    private WorkflowCommonData workflowCommonData;
    private List<String> infoMessages = new ArrayList<String>();
    private List<String> warningMessages = new ArrayList<String>();
    private List<String> errorMessages = new ArrayList<String>();
    public NullPrintStream nullStream = new NullPrintStream();
    /**
     * Both stay 0 until a sequence records wall-clock milliseconds around execute.
     */
    private long startTime = 0;
    private long endTime = 0;

    /**
     * Returns the executable step type
     */
	@Override
	public ExecutableItemType getTypeOfItem() {
		// The sequence classes manage status, timing and listener calls only for items that are
		// ExecutableStep instances whose type equals SINGLE_STEP, so this value decides whether
		// they do that for this step.
		return ExecutableStep.TYPE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addExecuteStepListener(ExecuteStepListener executeStepListener) {
		listeners.add(executeStepListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeExecuteStepListener(ExecuteStepListener executeStepListener) {
		listeners.remove(executeStepListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyStepUpdates(String stepMessage) {
		for (ExecuteStepListener executeStepListener : listeners) {
			executeStepListener.executeStepUpdateMessage(this, stepMessage);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyStepProgressPercentage(double percent) {
		// When the subclass reports no progress support the call does nothing, so listeners never
		// receive a percentage from such a step.
		if (doesThisStepOfferProgressPercentage()) {
			for (ExecuteStepListener executeStepListener : listeners) {
				executeStepListener.executeStepProgressUpdate(this, percent);
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stepStarted() {
		for (ExecuteStepListener executeStepListener : listeners) {
			executeStepListener.executeStepExecutionStarted(this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stepEnded() {
		for (ExecuteStepListener executeStepListener : listeners) {
			executeStepListener.executeStepExecutionEnded(this);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public StepExecutionStatus getStepExecutionStatus() {
		return stepExecutionStatus;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStepExecutionStatus(StepExecutionStatus stepExecutionStatus) {
		this.stepExecutionStatus = stepExecutionStatus;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setWorkflowCommonData(WorkflowCommonData workflowCommonData) {
		this.workflowCommonData = workflowCommonData;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		return this.workflowCommonData;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyWorkflowCommonDataChanged() {
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyEngineCancelled() {
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addInfoMessageToResult(String message) {
		infoMessages.add(message);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getInfoMessageResults() {
		// Returns the internal list itself rather than a copy, as the warning and error getters
		// also do, so callers see later additions and any change made through the returned list
		// reaches this step.
		return infoMessages;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addWarningMessageToResult(String message) {
		warningMessages.add(message);
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getWarningMessageResults() {
		return warningMessages;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addErrorMessageToResult(String message) {
		errorMessages.add(message);
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getErrorMessageResults() {
		return errorMessages;
	}
	
    /**
     * Returns Start time of step
     * @return start time as long
     */
    public long getStartTime()
    {
    	return startTime;
    }
    
    /**
     * Returns end time
     * @return end time as long
     */
    public long getEndTime()
    {
    	return endTime;
    }
    
    /**
     * Sets start time
     * @param startTime start time as long.
     */
    public void setStartTime(long startTime)
    {
    	this.startTime = startTime;
    }
    
    /**
     * Sets end time
     * @param endTime as long
     */
    public void setEndTime(long endTime)
    {
    	this.endTime = endTime;
    }
    
    /**
     * Returns display name of step as toString
     * @return name of step
     */
    public String toString()
    {
    	// The display name comes from the subclass, so printing a step, or a sequence's display
    	// name, shows that name.
    	return getDisplayName();
    }
    public abstract boolean doesThisStepOfferProgressPercentage();
    public abstract String getDisplayName();

	public NullPrintStream getNullStream() {
		return nullStream;
	}

	public void setNullStream(NullPrintStream nullStream) {
		this.nullStream = nullStream;
	}

}
