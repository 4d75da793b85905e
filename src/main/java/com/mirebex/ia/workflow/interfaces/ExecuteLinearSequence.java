package com.mirebex.ia.workflow.interfaces;

/**
 * A sequence whose items run one after another.
 */
public interface ExecuteLinearSequence extends ExecutableSequence {
}
