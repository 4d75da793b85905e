package com.mirebex.ia.credstore;

/**
 * A credential store could not be read, written or found.
 */
public class CredentialStoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public CredentialStoreException(String message) {
		super(message);
	}
}
