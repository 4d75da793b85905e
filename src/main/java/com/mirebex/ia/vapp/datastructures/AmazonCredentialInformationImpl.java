/*
 * Holds one set of Amazon account credentials, a nickname and the login of a helper host, as
 * string fields that start empty. Two checks cover different fields:
 * isCredentialInformationComplete looks only at the helper host, and
 * isDeploymentCredentialComplete only at the keys, the account number and the two file paths.
 * generateMyClone copies every field into a new object with its own helper host. The properties
 * pair writes and reads the same fields under the shared key constants, so writing then reading
 * gives a new object with the same values.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.AmazonCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.Properties;

/**
 * @see CredentialInformation
 */
public class AmazonCredentialInformationImpl extends AbstractScriptObject implements AmazonCredentialInformation {

	/**
	 * Keys shared by the properties writer and reader below; renaming one means properties written
	 * before the change no longer fill that field on reading.
	 */
	private static final String HELPER_PASSWORD = "helperPassword";
	private static final String HELPER_USERNAME = "helperUsername";
	private static final String HELPER_HOSTNAME = "helperHostname";
	private static final String PATH_TO_X509_CERTIFICATE = "pathToX509Certificate";
	private static final String PATH_TO_PRIVATE_KEY = "pathToPrivateKey";
	private static final String ACCOUNT_NUMBER = "accountNumber";
	private static final String SECRET_KEY = "secretKey";
	private static final String ACCESS_KEY = "accessKey";
	private static final String NICKNAME = "nickname";
	/** Access Key */
	private String accessKey = "";
	
	/** Secret Key */
	private String secretKey = "";
	
	/** Account Number */
	private String accountNumber = "";
	
	/** Path to the Amazon issued private key file */
	private String pathToAmazonIssuedPrivateKey = "";
	
	/** Path to the Amazon issued X.509 certificate file */
	private String pathToAmazonIssuedX509Certificate = "";
	
	/**
	 * Defaults to Amazon; generateMyClone and reconstructCredentialInformationFromProperties set
	 * Amazon on the new object instead of copying this value.
	 */
	private CredentialType credentialType = CredentialType.Amazon;
	
	/** Nickname of the EC2 information set */
	private String nickname = "";
	
	/**
	 * Starts as a new host object; isHelperHostCredentialsValid, generateMyClone and the
	 * properties writer call its getters without a null check, so it must not be set to null.
	 */
	private  AmazonVAppCreationHelperHost helperHostMachine = new AmazonVAppCreationHelperHost() ;
	
	/**
	 * Serialization version UID
	 */
	private static final long serialVersionUID = 3232935L;

	@Override
	public CredentialType getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(CredentialType credentialType) {
		this.credentialType = credentialType;
	}
	
	@Override
	public String getAccessKey() {
		return accessKey;
	}

	@Override
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	@Override
	public String getSecretKey() {
		return secretKey;
	}

	@Override
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	@Override
	public String getAccountNumber() {
		return accountNumber;
	}

	@Override
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	@Override
	public String getPathToAmazonIssuedPrivateKey() {
		return this.pathToAmazonIssuedPrivateKey;
	}
	
	@Override
	public void setPathToAmazonIssuedPrivateKey(String path) {
		this.pathToAmazonIssuedPrivateKey= path;
	}
	
	@Override
	public String getPathToAmazonIssuedX509Certificate() {
		return this.pathToAmazonIssuedX509Certificate;
	}
	
	@Override
	public void setPathToAmazonIssuedX509Certificate(String path) {
		this.pathToAmazonIssuedX509Certificate = path;
	}

	@Override
	public boolean isCredentialInformationComplete() {
		
		// Only the helper host is checked here; the account keys and file paths are checked by
		// isDeploymentCredentialComplete.
		if (!this.isHelperHostCredentialsValid()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isDeploymentCredentialComplete()
	{
		// Each of the five fields must be non-null and non-blank after trimming, checked in order
		// with a return at the first failure; for example a secretKey of three spaces makes the
		// result false even when the other four are set.
		if (this.accessKey == null || this.accessKey.trim().equals("")) {
			return false;
		}
		if (this.secretKey == null || this.secretKey.trim().equals("")) {
			return false;
		}
		if (this.accountNumber == null || this.accountNumber.trim().equals("")) {
			return false;
		}
		if (this.pathToAmazonIssuedPrivateKey == null || this.pathToAmazonIssuedPrivateKey.trim().equals("")) {
			return false;
		}
		if (this.pathToAmazonIssuedX509Certificate == null || this.pathToAmazonIssuedX509Certificate.trim().equals("")) {
			return false;
		}
		return true;
	}
	
	private boolean isNullOrEmpty(String val) {
		if (val == null)
			return true;
		if (val.trim().equals(""))
			return true;
		if (val.trim().equalsIgnoreCase("null"))
			return true;
		return false;
	}
	
	@Override
	public AmazonVAppCreationHelperHost getVAppCreationHelperHostMachine() {
		return helperHostMachine;
	}
	
	@Override
	public void setVAppCreationHelperHostMachine(AmazonVAppCreationHelperHost helperHostMachine) {
		this.helperHostMachine = helperHostMachine;
	}
	
	/**
	 * Reads and writes the same field as the getVAppCreationHelperHostMachine pair.
	 */
	public AmazonVAppCreationHelperHost getHelperHostMachine() {
		return helperHostMachine;
	}

	public void setHelperHostMachine(AmazonVAppCreationHelperHost helperHostMachine) {
		this.helperHostMachine = helperHostMachine;
	}

	@Override
	public CredentialInformation generateMyClone() {
		AmazonCredentialInformationImpl clone = new AmazonCredentialInformationImpl();
		clone.setNickname(this.nickname);
		clone.setAccessKey(this.accessKey);
		clone.setAccountNumber(this.accountNumber);
		// The type is set to Amazon, not copied from credentialType.
		clone.setCredentialType(CredentialType.Amazon);
		// A new helper host is built rather than shared, so later changes to the clone's host
		// login leave this object's host as it was.
		AmazonVAppCreationHelperHost helperHost = new AmazonVAppCreationHelperHost();
		helperHost.setHostname(this.helperHostMachine.getHostname());
		helperHost.setUsername(this.helperHostMachine.getUsername());
		helperHost.setPassword(this.helperHostMachine.getPassword());
		clone.setHelperHostMachine(helperHost);
		clone.setPathToAmazonIssuedPrivateKey(this.pathToAmazonIssuedPrivateKey);
		clone.setPathToAmazonIssuedX509Certificate(this.pathToAmazonIssuedX509Certificate);
		clone.setSecretKey(this.secretKey);
		return clone;
	}
	
	@Override
	/**
	 * @return the credential information as an instance of {@link Properties}
	 */
	public Properties getPropertiesRepresentationOfCredentialInformation() {
		// Properties.setProperty rejects null values with a NullPointerException, so every field
		// and all three helper host values must be non-null here; a helper host whose password is
		// null makes the whole call throw.
		Properties prop = new Properties();
		prop.setProperty("credentialType", CredentialType.Amazon.toString());
		prop.setProperty(ACCESS_KEY, this.accessKey);
		prop.setProperty(SECRET_KEY, this.secretKey);
		prop.setProperty(ACCOUNT_NUMBER, this.accountNumber);
		prop.setProperty(PATH_TO_PRIVATE_KEY, this.pathToAmazonIssuedPrivateKey);
		prop.setProperty(PATH_TO_X509_CERTIFICATE, this.pathToAmazonIssuedX509Certificate);
		prop.setProperty(HELPER_HOSTNAME, this.helperHostMachine.getHostname());
		prop.setProperty(HELPER_USERNAME, this.helperHostMachine.getUsername());
		prop.setProperty(HELPER_PASSWORD, this.helperHostMachine.getPassword());
		prop.setProperty(NICKNAME, this.nickname);
		return prop;
	}
	
	/**
	 * This object's state is not used. Keys missing from prop give empty fields, which
	 * isDeploymentCredentialComplete reports as incomplete. The "credentialType" key is not read.
	 */
	@Override
	public CredentialInformation reconstructCredentialInformationFromProperties(Properties prop) 
	{
		AmazonCredentialInformationImpl credInfo = new AmazonCredentialInformationImpl();
		credInfo.setAccessKey(prop.getProperty(ACCESS_KEY, ""));
		credInfo.setAccountNumber(prop.getProperty(ACCOUNT_NUMBER, ""));
		credInfo.setCredentialType(CredentialType.Amazon);
		credInfo.setPathToAmazonIssuedPrivateKey(prop.getProperty(PATH_TO_PRIVATE_KEY, ""));
		credInfo.setPathToAmazonIssuedX509Certificate(prop.getProperty(PATH_TO_X509_CERTIFICATE, ""));
		credInfo.setSecretKey(prop.getProperty(SECRET_KEY, ""));
		
		// Missing helper host keys become empty strings, which isCredentialInformationComplete
		// then reports as incomplete.
		AmazonVAppCreationHelperHost helperHost = new AmazonVAppCreationHelperHost();
		helperHost.setHostname(prop.getProperty(HELPER_HOSTNAME, ""));
		helperHost.setPassword(prop.getProperty(HELPER_PASSWORD, ""));
		helperHost.setUsername(prop.getProperty(HELPER_USERNAME, ""));
		credInfo.setHelperHostMachine(helperHost);
		credInfo.setNickname(prop.getProperty(NICKNAME, ""));
		return credInfo;
	}

	@Override
	public String getNickname() {
		return this.nickname;
	}

	@Override
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	@Override
	public String toString() {
		// Returns the nickname alone, which is null if setNickname was given null.
		return nickname;
	}

	private boolean isHelperHostCredentialsValid(){
		boolean isHelperHostCredentialsValid = false;
		String hostName = helperHostMachine.getHostname();
		String userName = helperHostMachine.getUsername();
		String password = helperHostMachine.getPassword();
		
		// Unlike isDeploymentCredentialComplete this does not trim, so a hostname of a single
		// space counts as set while an empty hostname does not; equalsIgnoreCase against an empty
		// string acts as a plain emptiness test.
		if (hostName != null && !hostName.equalsIgnoreCase("") && userName != null && !userName.equalsIgnoreCase("") && password != null && !password.equalsIgnoreCase("") ) {
			isHelperHostCredentialsValid = true;
		}
		return isHelperHostCredentialsValid; 
	}
	
}
