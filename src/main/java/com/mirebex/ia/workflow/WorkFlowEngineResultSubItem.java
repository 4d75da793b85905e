/*
 * Holds one named result of a run: the category's name, its result text and whether it is meant
 * for the user, all fixed at construction with no setters.
 */
package com.mirebex.ia.workflow;

/**
 * One named result of a run, shown to the user or not.
 */
public class WorkFlowEngineResultSubItem {

	private final String categoryName;
	private final String categoryResult;
	private final boolean shouldDisplayToUser;

	public WorkFlowEngineResultSubItem(String categoryName, String categoryResult, boolean shouldDisplayToUser) {
		this.categoryName = categoryName;
		this.categoryResult = categoryResult;
		this.shouldDisplayToUser = shouldDisplayToUser;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryResult() {
		return categoryResult;
	}

	public boolean isShouldDisplayToUser() {
		return shouldDisplayToUser;
	}
}
