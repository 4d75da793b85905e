/*
 * Holds the settings for reaching a Docker registry: its URL, port, user name, password,
 * repository name and a RegistryType of PRIVATE or PUBLIC. Each accessor is a plain field read or
 * write with no checks, and every field starts as null, registryType included.
 */
package com.mirebex.ia.docker.datastructures;

import com.mirebex.ia.docker.enums.RegistryType;
import com.zerog.ia.script.AbstractScriptObject;

public class DockerRegistry extends AbstractScriptObject
{
	private String registryURL;
	private String userName;
	private String password;
	/**
	 * The port is kept as a String, so any text is stored unchanged; nothing here parses it or
	 * checks its range.
	 */
	private String portNumber;
	private RegistryType registryType;
	private String repositoryName;
	public String getRegistryURL() {
		return registryURL;
	}
	public void setRegistryURL(String registryURL) {
		this.registryURL = registryURL;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public RegistryType getRegistryType() {
		return registryType;
	}
	public void setRegistryType(RegistryType registryType) {
		this.registryType = registryType;
	}
	public String getPortNumber() {
		return portNumber;
	}
	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}
	public String getRepositoryName() {
		return repositoryName;
	}
	public void setRepositoryName(String repositoryName) {
		this.repositoryName = repositoryName;
	}
	
	
	
}
