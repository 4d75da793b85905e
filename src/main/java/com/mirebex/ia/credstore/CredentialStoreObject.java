package com.mirebex.ia.credstore;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The content of a credential store file: the records by key name.
 */
public class CredentialStoreObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, CredentialInformation> loadedCredentials = new HashMap<String, CredentialInformation>();

	public Map<String, CredentialInformation> getLoadedCredentials() {
		return loadedCredentials;
	}
}
