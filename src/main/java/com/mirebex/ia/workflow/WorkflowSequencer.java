package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecuteLinearSequence;
import com.mirebex.ia.workflow.interfaces.ExecuteParallelSequence;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Groups items into the sequences a workflow is built from.
 */
public final class WorkflowSequencer {

	private WorkflowSequencer() {
	}

	/**
	 * The items run one after another, in argument order.
	 */
	public static ExecuteLinearSequence createLinearSequenceGroup(ExecutableItem... items) {
		ExecuteLinearSequenceImpl sequence = new ExecuteLinearSequenceImpl();
		sequence.setExecutableItems(new ArrayList<ExecutableItem>(Arrays.asList(items)));
		return sequence;
	}

	/**
	 * The items run at the same time.
	 */
	public static ExecuteParallelSequence createParallelSequenceGroup(ExecutableItem... items) {
		ExecuteParallelSequenceImpl sequence = new ExecuteParallelSequenceImpl();
		sequence.setExecutableItems(new ArrayList<ExecutableItem>(Arrays.asList(items)));
		return sequence;
	}
}
