/*
 * Keeps one shared, encrypted credential store that merges a project file next to the installer's
 * project file with a global file under the hidden IA directory. Loading reads both files,
 * creating an empty file where one is missing, and merges them so that project entries win over
 * global ones. The merged map is then written back to both locations. Every add or remove changes
 * the in-memory map and then rewrites both files, each holding a Java-serialized
 * CredentialStoreObject encrypted by CredentialStoreEncryptionHelper with the identity's password.
 * getInstance hands out a single instance and reloads it when it is given a different Installer.
 */
package com.mirebex.ia.credstore;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class InstallAnywhereCredentialStore implements CredentialStore {
	
	/**
	 * Single shared instance, created lazily by getInstance and reset to null when a reload there
	 * fails.
	 */
	private static InstallAnywhereCredentialStore _instance = null;
	
	/**
	 * These two values only select a file location: GLOBAL_CRED_STORE picks the global path, and
	 * any other value picks the project path.
	 */
	public static final short GLOBAL_CRED_STORE = 3;
	public static final short LOCAL_CRED_STORE = 5;
	
	private static final String IA_CREDSTORE = "ia.credstore";
	private static final String ENCRYPTION_ALGORITHM = "AES";
	
	/**
	 * Default identity, used by the constructor when no identity is passed in;
	 * reloadCredentialsForProject replaces it with the identity it is given.
	 */
	private CredentialStoreIdentity credentialStoreIdentity = new IACredentialStoreIdentity();
	
	private Installer _installer = null;
	
	/**
	 * In-memory merged map of key name to credential; serializeCredentialStore always writes this
	 * field, not a parameter.
	 */
	private CredentialStoreObject credentialStoreObject = new CredentialStoreObject();
	
	private InstallAnywhereCredentialStore(Installer _installer, CredentialStoreIdentity csi) throws CredentialStoreException {
		this._installer = _installer;
		try {
			// reloadCredentialsForProject also stores the installer, so right after construction
			// getInstaller() equals the argument and getInstance skips a second reload.
			reloadCredentialsForProject(csi != null ? csi : credentialStoreIdentity, this._installer);
		}catch(CredentialStoreException cse) {
			System.err.println("Reloading Credentials for Project failed.");
			throw cse;
		}
	}
	
	/**
	 * Not synchronized: concurrent first calls can each build an instance.
	 */
	public static CredentialStore getInstance(Installer _installer, CredentialStoreIdentity csi) throws CredentialStoreException {
		if(null == _instance) {
			_instance = new InstallAnywhereCredentialStore(_installer, csi);
		}
		// A non-null identity replaces the stored one even on later calls, so it is used for every
		// later default reload.
		if(csi != null) {
			_instance.setCredentialStoreIdentity(csi);
		}
		// Comparison is by reference; a different Installer object re-reads both files relative to
		// the new project location.
		if(_instance.getInstaller() != _installer) {
			try {
				_instance.reloadCredentialsForProject(_instance.getCredentialStoreIdentity(), _installer);
			}catch(CredentialStoreException cse) {
				System.err.println("Could not Reload credentials for Project. ");
				// Dropping the instance means the next call builds a fresh one instead of reusing
				// a half-reloaded store.
				_instance = null;
				throw cse;
			}
		}
		return _instance;
	}
	
	public CredentialStoreIdentity getCredentialStoreIdentity() {
		return credentialStoreIdentity;
	}

	public void setCredentialStoreIdentity(CredentialStoreIdentity credentialStoreIdentity) {
		this.credentialStoreIdentity = credentialStoreIdentity;
	}

	public Installer getInstaller() {
		return _installer;
	}

	public void setInstaller(Installer _installer) {
		this._installer = _installer;
	}

	public CredentialStoreObject getCredentialStoreObject() {
		return credentialStoreObject;
	}

	public void setCredentialStoreObject(CredentialStoreObject credentialStoreObject) {
		this.credentialStoreObject = credentialStoreObject;
	}

	@Override
	public void addCredentialToStore(CredentialInformation credInfo, CredentialStoreIdentity csi, String keyName)
			throws CredentialStoreException, CredentialStoreKeyException {
		
		
		// Keys are unique: adding an existing name fails and leaves both the map and the files
		// unchanged.
		if(credentialStoreObject.getLoadedCredentials().containsKey(keyName)) {
			//already key exists
			throw new CredentialStoreKeyException("Key Already exists");
		}else {
			
			// The map is changed before writing, so if a write throws, memory holds the new entry
			// while one or both files may not.
			credentialStoreObject.getLoadedCredentials().put(keyName, credInfo);
			serializeCredentialStore(csi, GLOBAL_CRED_STORE);
			serializeCredentialStore(csi, LOCAL_CRED_STORE);
		}
		
	}

	@Override
	public void removeCredentialFromStore(CredentialStoreIdentity csi, String keyName)
			throws CredentialStoreException, CredentialStoreKeyException {
		
		// Removing a missing key fails without rewriting anything.
		if(!credentialStoreObject.getLoadedCredentials().containsKey(keyName)) {
			throw new CredentialStoreKeyException("Key does not exist");
		}else {
			credentialStoreObject.getLoadedCredentials().remove(keyName);
			serializeCredentialStore(csi, GLOBAL_CRED_STORE);
			serializeCredentialStore(csi, LOCAL_CRED_STORE);
		}
		
	}

	/**
	 * Writes the whole current map, not a delta; both callers that change data call it once for
	 * each location.
	 */
	private void serializeCredentialStore(CredentialStoreIdentity csi, short credStoreType)
			throws CredentialStoreException {
		String location = (credStoreType == GLOBAL_CRED_STORE) ? getDefaultCredentialStoreGlobalLocation() : getDefaultCredentialStoreProjectLocation();
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutput out = new ObjectOutputStream(baos);
			// Serializing into memory first lets the helper encrypt the complete byte image in one
			// call.
			out.writeObject(credentialStoreObject);
			// The password comes from the caller's identity, which may differ from the stored
			// credentialStoreIdentity used by reconcile.
			CredentialStoreEncryptionHelper.encryptToStore(baos.toByteArray(), csi.getPassword(), ENCRYPTION_ALGORITHM, location);
			out.close();
			baos.close();
		}catch(IOException ioe) {
			throw new CredentialStoreException("IO Exception while storing Credential Store");
		}
		
	}

	@Override
	public void deleteCredentialStore(CredentialStoreIdentity csi) throws CredentialStoreException {
		// The project file is checked first: if it is missing, the method throws before touching
		// the global file.
		File credFile = new File(getDefaultCredentialStoreProjectLocation());
		if(credFile.exists()) {
			credFile.delete();
			File globalCredFile = new File(getDefaultCredentialStoreGlobalLocation());
			if(globalCredFile.exists()) {
				globalCredFile.delete();
			}else {
				// By this point the project file has already been deleted, so a missing global
				// file leaves only the project store removed.
				throw new CredentialStoreException("Credential Store File Not found");
			}
		}else {
			throw new CredentialStoreException("Credential Store File Not found");
		}
		
		
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.credstore.CredentialStore#reloadCredentialsForProject(com.mirebex.ia.credstore.CredentialStoreIdentity, com.zerog.ia.installer.Installer)
	 */
	@Override
	public void reloadCredentialsForProject(CredentialStoreIdentity csi, Installer _installer) throws CredentialStoreException {
			// The identity and installer are stored first because the location getters and the
			// reconcile writes read these fields.
			this.credentialStoreIdentity = csi;
			this._installer = _installer;
			// A missing file is not an error here: loadFromCredentialStore creates and writes an
			// empty store for it.
			CredentialStoreObject projectCredentialStoreObject = loadFromCredentialStore(csi, LOCAL_CRED_STORE);
			CredentialStoreObject globalCredentialStoreObject = loadFromCredentialStore(csi, GLOBAL_CRED_STORE);
			// Example: project {a:P1} and global {a:G1, b:G2} give {a:P1, b:G2}, and that map is
			// then written to both files.
			reconcileDifferencesAndSetCredentialStoreObject(globalCredentialStoreObject, projectCredentialStoreObject);		
	}
	
	/**
	 * Always builds a new map, so later changes do not alias either loaded object.
	 */
	private void reconcileDifferencesAndSetCredentialStoreObject(CredentialStoreObject globalCredStoreObject, CredentialStoreObject  projectCredStoreObject) 
			throws CredentialStoreException {
		/*
		 * 1. Load the Project Specific Ones.
		 * 2. Add the Global Ones whose key is not already present.
		 * 3. Update the Project Specific and Global Specific stores.
		 */
		CredentialStoreObject merged = new CredentialStoreObject();
		// Project entries go in first so they take priority on duplicate keys.
		if(projectCredStoreObject != null) {
			for(String creds : projectCredStoreObject.getLoadedCredentials().keySet()) {
				merged.getLoadedCredentials().put(creds, projectCredStoreObject.getLoadedCredentials().get(creds));
			}
		}
		if(globalCredStoreObject != null) {
			for(String cred : globalCredStoreObject.getLoadedCredentials().keySet()) {
				// Global values are added only for keys the project lacks; a global value for a
				// shared key is overwritten on the next write.
				if( !merged.getLoadedCredentials().containsKey(cred)) {
					merged.getLoadedCredentials().put(cred, globalCredStoreObject.getLoadedCredentials().get(cred));
				}
			}
		}
		// Replaced before serializing because serializeCredentialStore writes this field.
		this.credentialStoreObject = merged;
		//Also in this case serialize again.
		serializeCredentialStore(credentialStoreIdentity, GLOBAL_CRED_STORE);
		serializeCredentialStore(credentialStoreIdentity, LOCAL_CRED_STORE);
		
	}

	@Override
	public String getDefaultCredentialStoreProjectLocation() {
		StringBuffer sb = new StringBuffer();
		// Resolves the project file to an absolute path, so the store sits in that file's
		// directory even when the path was relative.
		sb.append(this._installer.getProjectFile().getAbsoluteFile().getParent());
		sb.append(File.separator);
		sb.append(IA_CREDSTORE);
		
		return sb.toString();
	}

	@Override
	public CredentialInformation getCredentialsForSpecifiedKey(CredentialStoreIdentity csi, String key)
			throws CredentialStoreException, CredentialStoreKeyException {
		// Load the stores only if nothing has been loaded yet.
		if(credentialStoreObject == null) { 
			// Runs only when no store object is held; otherwise the map already in memory answers
			// the lookup.
			CredentialStoreObject pcso = loadFromCredentialStore(csi, LOCAL_CRED_STORE);
			CredentialStoreObject gcso = loadFromCredentialStore(csi, GLOBAL_CRED_STORE);
			reconcileDifferencesAndSetCredentialStoreObject(gcso, pcso);
		}
		return retrieveCredentialInformationForKey(key);
	}
	
	private CredentialStoreObject loadFromCredentialStore(CredentialStoreIdentity csi, short loadFrom) 
			throws CredentialStoreException {
		
		// The same selector rule as serializeCredentialStore, so a type reads from exactly the
		// path it writes to.
		String location =  (loadFrom == GLOBAL_CRED_STORE) ? getDefaultCredentialStoreGlobalLocation() : getDefaultCredentialStoreProjectLocation();
		
		//Check File Exists or not
		if(!(new File(location)).exists()) {
			CredentialStoreObject cso = new CredentialStoreObject();
			// The field is set before writing because serializeCredentialStore persists the field;
			// this also replaces any loaded map until reconcile sets the merged one.
			credentialStoreObject = cso;
			serializeCredentialStore(csi, loadFrom);
			return cso;
		}
		
		// Decrypts the whole file into memory before deserializing it.
		ByteArrayInputStream decrypted = new ByteArrayInputStream(CredentialStoreEncryptionHelper.decryptFromStore(csi.getPassword(), ENCRYPTION_ALGORITHM, location));
		try {
			CredentialStoreObject cso = null;
			ObjectInput in = new ObjectInputStream(decrypted);
			Object read = in.readObject();
			// A readable object of any other type falls through to the exception below instead of
			// being cast.
			if(read instanceof CredentialStoreObject) {
				cso = (CredentialStoreObject) read;
			}
			decrypted.close();
			in.close();
			if(cso != null) {
				return cso;
			}
		}catch(ClassNotFoundException cne) {
			System.err.println("ClassNotFoundException occurred in Loading from Credential Store. " + cne.getMessage());
		}catch(IOException ioe) {
			System.err.println("IOException occurred in Loading from Credential Store. " + ioe.getMessage());
		}
		// Reached when deserializing fails or yields a non-CredentialStoreObject; the cause is
		// printed to stderr, not chained.
		throw new CredentialStoreException("Could not read Credential Store " + location);
	}

	private CredentialInformation retrieveCredentialInformationForKey(String key)
			throws CredentialStoreKeyException {
		// Without a store there is nothing to search, so the result is null rather than a key
		// exception.
		if(credentialStoreObject == null) {
			return null;
		}else if(!credentialStoreObject.getLoadedCredentials().containsKey(key)) {
			throw new CredentialStoreKeyException("Key does not exist");
		}else {
			for(String creds : credentialStoreObject.getLoadedCredentials().keySet()) {
				if(creds.equals(key)) {
					return credentialStoreObject.getLoadedCredentials().get(creds);
				}
			}
		}
		return null;
	}

	@Override
	public String getDefaultCredentialStoreGlobalLocation() {
		//Use the Hidden IA Directory for Global Credential Store.
		StringBuffer sb = new StringBuffer();
		// The global path is the hidden IA root, then the subdirectory for the version string
		// ZGUtil returns, then the store file name.
		sb.append(ZGUtil.getHiddenIARootDirectory());
		sb.append(ZGUtil.getHiddenIASubDirectory(ZGUtil.getVersionStringForHiddenDirectory()));
		sb.append(File.separator);
		sb.append(IA_CREDSTORE);
		return sb.toString();
	}

	@Override
	public List<String> getAllKeyNamesStoredInCredential(CredentialStoreIdentity csi) throws CredentialStoreException {
		List<String> keyNames = new ArrayList<String>();
		// The load and merge run only when no store object is held, as in
		// getCredentialsForSpecifiedKey.
		if(credentialStoreObject == null) {
			CredentialStoreObject pcso = loadFromCredentialStore(csi, LOCAL_CRED_STORE);
			CredentialStoreObject gcso = loadFromCredentialStore(csi, GLOBAL_CRED_STORE);
			reconcileDifferencesAndSetCredentialStoreObject(gcso, pcso);
		}
		//Now all credentialStoreObjects would have been loaded. Load and return Key names
		for(String cred : credentialStoreObject.getLoadedCredentials().keySet()) {
			keyNames.add(cred);
		}
		return keyNames;
	}

	@Override
	public boolean isCredentialPresentInStore(String key, CredentialStoreIdentity csi) throws CredentialStoreException {
		boolean isPresent = false;
		// Loads and merges only when no store object is held; a missing key then yields false
		// instead of an exception.
		if(credentialStoreObject == null) {
			CredentialStoreObject pcso = loadFromCredentialStore(csi, LOCAL_CRED_STORE);
			CredentialStoreObject gcso = loadFromCredentialStore(csi, GLOBAL_CRED_STORE);
			reconcileDifferencesAndSetCredentialStoreObject(gcso, pcso);
		}
		
		// The match is case-sensitive and the scan visits every key.
		for(String creds : credentialStoreObject.getLoadedCredentials().keySet()) {
			if(creds.equals(key)) {
				isPresent = true;
			}
		}
		return isPresent;
	}
}
