/*
 * Runs all its items at once, one new thread per item, and waits for every thread before
 * returning. Each thread does the same status, timing and listener bookkeeping for single steps as
 * the linear sequence, so listeners may be called from several threads together. A failure does
 * not stop the other items, and the first one recorded is rethrown after all threads have joined.
 * No check for workflow cancellation is made here.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteParallelSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final public class ExecuteParallelSequenceImpl implements
		ExecuteParallelSequence {
	private List<ExecutableItem> executableItems;
	private long startTime=0;
	private long endTime=0;
	public ExecuteParallelSequenceImpl() {
		executableItems = new ArrayList<>();
	}

	@Override
	public void execute() throws ExecuteException {
		startTime= System.currentTimeMillis();
		final List<Thread> threadList = new ArrayList<>();
		// Shared by all worker threads and holds only the first failure.
		final AtomicReference<Exception> failure = new AtomicReference<>();
		for (final ExecutableItem item : executableItems) {
			Thread worker = new Thread() {
				public void run() {
					try {
						if(isSingleStep(item))
						{
							((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.RUNNING);
							((ExecutableStep)item).stepStarted();
							item.setStartTime(System.currentTimeMillis());
						}
						item.execute();
						if(isSingleStep(item))
						{
							item.setEndTime(System.currentTimeMillis());
							((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.COMPLETED_SUCCESS);
							((ExecutableStep)item).stepEnded();
						}
					} catch (ExecuteException | RuntimeException ee) {
						// The failure is recorded as COMPLETED_ERRORS and the other items keep
						// running. The first failure is rethrown by execute once every item has ended.
						if(isSingleStep(item))
						{
							item.setEndTime(System.currentTimeMillis());
							((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.COMPLETED_ERRORS);
							((ExecutableStep)item).stepEnded();
						}
						// compareAndSet succeeds only while the reference is still null, so later
						// failures are dropped, although their steps are still marked
						// COMPLETED_ERRORS.
						failure.compareAndSet(null, ee);
					}
				}
			};
			threadList.add(worker);
			// All threads are started before any join, so the items overlap in time. An empty list
			// starts no threads, and execute returns at once.
			worker.start();
		}

		// Wait for all of the threads to finish.
		for (Thread thread : threadList) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw new ExecuteException(
						"Execute Exception in Parallel Sequence Execution");
			}
		}
		endTime=System.currentTimeMillis();
		// The catch in run records only ExecuteException or RuntimeException, so a stored failure
		// that is not a RuntimeException is an ExecuteException, and the cast below holds.
		if (failure.get() instanceof RuntimeException) {
			throw (RuntimeException) failure.get();
		}
		if (failure.get() != null) {
			throw (ExecuteException) failure.get();
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.PARALLEL_SEQUENCE;
	}

	@Override
	public List<ExecutableItem> getListOfExecutableSteps() {
		return executableItems;
	}

	public void setExecutableItems(List<ExecutableItem> executableItems) {
		this.executableItems = executableItems;
	}
	  private boolean isSingleStep(
				ExecutableItem executableItem) {
			if((executableItem instanceof ExecutableStep) && (executableItem.getTypeOfItem()==ExecutableItemType.SINGLE_STEP))
			{
				return true;
			}
			return false;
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
		
		@Override
		public String getDisplayName() {
			StringBuilder stringBuilder=new StringBuilder();
			stringBuilder.append("Parallel Sequence of (");
			for(ExecutableItem executableItem:executableItems)
			{
				stringBuilder.append(executableItem.getDisplayName()+",");
			}
			stringBuilder.append(")");
			return stringBuilder.toString();
		}

}
