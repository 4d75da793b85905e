package com.mirebex.ia.credstore;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.installer.Installer;

import java.util.List;

/**
 * Named credential records, kept encrypted for a project and for the user.
 */
public interface CredentialStore {

	void addCredentialToStore(CredentialInformation credInfo, CredentialStoreIdentity csi, String keyName)
			throws CredentialStoreException, CredentialStoreKeyException;

	void removeCredentialFromStore(CredentialStoreIdentity csi, String keyName)
			throws CredentialStoreException, CredentialStoreKeyException;

	void deleteCredentialStore(CredentialStoreIdentity csi) throws CredentialStoreException;

	/**
	 * Reads the project's and the user's stores and merges them, the project's records first.
	 */
	void reloadCredentialsForProject(CredentialStoreIdentity csi, Installer installer) throws CredentialStoreException;

	String getDefaultCredentialStoreProjectLocation();

	CredentialInformation getCredentialsForSpecifiedKey(CredentialStoreIdentity csi, String key)
			throws CredentialStoreException, CredentialStoreKeyException;

	String getDefaultCredentialStoreGlobalLocation();

	List<String> getAllKeyNamesStoredInCredential(CredentialStoreIdentity csi) throws CredentialStoreException;

	boolean isCredentialPresentInStore(String key, CredentialStoreIdentity csi) throws CredentialStoreException;
}
