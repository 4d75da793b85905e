package com.mirebex.ia.vapp.datastructures;

import java.io.Serializable;

/**
 * The machine that creates an Amazon appliance, and the account used to log on to it.
 */
public class AmazonVAppCreationHelperHost implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hostname = "";
	private String username = "";
	private String password = "";

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
