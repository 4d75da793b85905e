package com.mirebex.ia.workflow.enums;

/**
 * What an executable item is: one atomic step, or a sequence run in order or in parallel.
 */
public enum ExecutableItemType {
	SINGLE_STEP, LINEAR_SEQUENCE, PARALLEL_SEQUENCE
}
