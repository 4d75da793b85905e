package com.mirebex.ia.workflow.interfaces;

/**
 * A sequence whose items run at the same time.
 */
public interface ExecuteParallelSequence extends ExecutableSequence {
}
