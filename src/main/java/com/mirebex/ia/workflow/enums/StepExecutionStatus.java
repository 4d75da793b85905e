package com.mirebex.ia.workflow.enums;

/**
 * Where a single step stands in a run.
 */
public enum StepExecutionStatus {
	NOT_STARTED, RUNNING, COMPLETED_SUCCESS, COMPLETED_ERRORS, CANCELLED
}
