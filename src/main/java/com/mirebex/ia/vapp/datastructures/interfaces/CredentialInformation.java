package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.enums.CredentialType;

import java.io.Serializable;
import java.util.Properties;

/**
 * A named set of credentials for a cloud or hypervisor, kept in the credential store.
 */
public interface CredentialInformation extends Serializable {

	CredentialType getCredentialType();

	boolean isCredentialInformationComplete();

	CredentialInformation generateMyClone();

	Properties getPropertiesRepresentationOfCredentialInformation();

	CredentialInformation reconstructCredentialInformationFromProperties(Properties prop);

	String getNickname();

	void setNickname(String nickname);
}
