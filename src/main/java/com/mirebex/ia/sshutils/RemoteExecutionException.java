package com.mirebex.ia.sshutils;

/**
 * A command run over SSH could not be run or did not end.
 */
public class RemoteExecutionException extends Exception {

	private static final long serialVersionUID = 1L;

	public RemoteExecutionException(String message, Throwable cause) {
		super(message, cause);
	}
}
