package com.mirebex.ia.workflow.interfaces;

/**
 * Thrown when an executable item fails.
 */
public class ExecuteException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExecuteException(String message) {
		super(message);
	}
}
