package com.mirebex.ia.credstore;

/**
 * A key name is already in the credential store, or is not in it.
 */
public class CredentialStoreKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public CredentialStoreKeyException(String message) {
		super(message);
	}
}
