package com.mirebex.ia.credstore;

/**
 * Who opens a credential store, and the key its files are encrypted with.
 */
public interface CredentialStoreIdentity {

	String getIdentityName();

	byte[] getPassword();
}
