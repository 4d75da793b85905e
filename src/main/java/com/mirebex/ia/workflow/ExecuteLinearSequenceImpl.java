/*
 * Runs its items in list order on the calling thread and stops at the first failure. Before each
 * item it checks the static cancellation flag of WorkflowEngine. For items that count as single
 * steps it also sets status and times and fires stepStarted and stepEnded around execute. Nested
 * sequences run without that bookkeeping and keep their own times.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteLinearSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * Executes its items one after another.
 */
public final class ExecuteLinearSequenceImpl implements ExecuteLinearSequence {
	private List<ExecutableItem> executableItems;
	private long startTime=0;
	private long endTime=0;
	public ExecuteLinearSequenceImpl() {
		executableItems = new ArrayList<>();
	}

	/**
	{@inheritDoc}
	 */
	@Override
	public void execute() throws ExecuteException {
		startTime= System.currentTimeMillis();
		for (ExecutableItem executableItem : executableItems) {
			// Once the workflow is cancelled, each remaining single step is marked CANCELLED
			// without running or notifying listeners, and nested items are skipped untouched. The
			// loop still continues to the end.
			if (WorkflowEngine.isWorkflowCancelled()) {
				if(isSingleStep(executableItem))
				{
					((ExecutableStep)executableItem).setStepExecutionStatus(StepExecutionStatus.CANCELLED);
				}
			} else {
				try {
					// The status becomes RUNNING before stepStarted so listeners see it, and the
					// start time is taken only after the listeners return.
					if(isSingleStep(executableItem))
					{
						((ExecutableStep)executableItem).setStepExecutionStatus(StepExecutionStatus.RUNNING);
						((ExecutableStep)executableItem).stepStarted();
						executableItem.setStartTime(System.currentTimeMillis());
					}
					executableItem.execute();
					if(isSingleStep(executableItem))
					{
						executableItem.setEndTime(System.currentTimeMillis());
						((ExecutableStep)executableItem).setStepExecutionStatus(StepExecutionStatus.COMPLETED_SUCCESS);
						((ExecutableStep)executableItem).stepEnded();
					}
				}
				catch (ExecuteException | RuntimeException ee) {
					// The failing step is closed with COMPLETED_ERRORS and stepEnded before the
					// exception is rethrown. As a result, later items are not run and this
					// sequence's endTime is not set.
					if(isSingleStep(executableItem))
					{
						executableItem.setEndTime(System.currentTimeMillis());
						((ExecutableStep)executableItem).setStepExecutionStatus(StepExecutionStatus.COMPLETED_ERRORS);
						((ExecutableStep)executableItem).stepEnded();
					}
					throw ee;
				}
				
			}
		}
		endTime=System.currentTimeMillis();
	}

	private boolean isSingleStep(
			ExecutableItem executableItem) {
		if((executableItem instanceof ExecutableStep) && (executableItem.getTypeOfItem()==ExecutableItemType.SINGLE_STEP))
		{
			return true;
		}
		return false;
	}

	/**
	{@inheritDoc}
	 */
	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.LINEAR_SEQUENCE;
	}

	/**
	{@inheritDoc}
	 */
	@Override
	public List<ExecutableItem> getListOfExecutableSteps() {
		return executableItems;
	}

	public void setExecutableItems(List<ExecutableItem> executableItems) {
		this.executableItems = executableItems;
		
	}
	
	public long getStartTime() {
		return startTime;
	}


	public long getEndTime() {
		return endTime;
	}


	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}


	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDisplayName() {
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append("Linear Sequence of (");
		for(ExecutableItem executableItem:executableItems)
		{
			// Each name is followed by a comma: for example, items A and B give "Linear Sequence
			// of (A,B,)", and an empty list gives "Linear Sequence of ()".
			stringBuilder.append(executableItem.getDisplayName()+",");
		}
		stringBuilder.append(")");
		return stringBuilder.toString();
	}
}
