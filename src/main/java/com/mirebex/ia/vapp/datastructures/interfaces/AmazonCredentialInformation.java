/*
 * Adds Amazon data to the generic credential contract: the EC2 access and secret keys, the account
 * number and the paths to the Amazon-issued private key and X.509 certificate. It also holds the
 * helper host that creates the appliance.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;

/**
 * Amazon EC2 keys and files, and the helper host that creates the appliance.
 */
public interface AmazonCredentialInformation extends CredentialInformation {

	String getAccessKey();

	void setAccessKey(String accessKey);

	String getSecretKey();

	void setSecretKey(String secretKey);

	String getAccountNumber();

	void setAccountNumber(String accountNumber);

	String getPathToAmazonIssuedPrivateKey();

	void setPathToAmazonIssuedPrivateKey(String path);

	String getPathToAmazonIssuedX509Certificate();

	void setPathToAmazonIssuedX509Certificate(String path);

	/**
	 * A second completeness test beside the inherited isCredentialInformationComplete, named for
	 * deployment.
	 */
	boolean isDeploymentCredentialComplete();

	AmazonVAppCreationHelperHost getVAppCreationHelperHostMachine();

	void setVAppCreationHelperHostMachine(AmazonVAppCreationHelperHost helperHostMachine);
}
