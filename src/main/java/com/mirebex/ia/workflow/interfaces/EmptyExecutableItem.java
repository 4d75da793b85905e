/*
 * A do-nothing executable item whose run only stamps its start and end times, giving a placeholder
 * that still reports itself as a single step.
 */
package com.mirebex.ia.workflow.interfaces;

import com.mirebex.ia.workflow.enums.ExecutableItemType;

public class EmptyExecutableItem implements ExecutableItem {

	private long startTime;
	private long endTime;
	
	@Override
	public void execute() throws ExecuteException {
		// Both stamps come from back-to-back clock reads, so the recorded duration is normally 0
		// ms.
		startTime = System.currentTimeMillis();
		endTime = System.currentTimeMillis();
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public long getEndTime() {
		return endTime;
	}

	@Override
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	@Override
	public String getDisplayName() {
		return "Empty Executable Item";
	}

}
