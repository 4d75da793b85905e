package com.mirebex.ia.workflow.interfaces;

import com.mirebex.ia.workflow.enums.ExecutableItemType;

/**
 * Anything the workflow engine can execute: a single step or a sequence of items.
 */
public interface ExecutableItem {

	void execute() throws ExecuteException;

	ExecutableItemType getTypeOfItem();

	long getStartTime();

	long getEndTime();

	void setStartTime(long startTime);

	void setEndTime(long endTime);

	String getDisplayName();
}
