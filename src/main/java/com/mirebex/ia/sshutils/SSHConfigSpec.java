package com.mirebex.ia.sshutils;

/**
 * Where and as whom to log in over SSH: a host, a user and a password. The port is the SSH port
 * of the system property ia.ssh.port, 22 when it is not set.
 */
public class SSHConfigSpec {

	private final String host;
	private final String user;
	private final String password;
	private final int port;

	public SSHConfigSpec(String host, String user, String password) {
		this.host = host;
		this.user = user;
		this.password = password;
		this.port = Integer.getInteger("ia.ssh.port", 22);
	}

	public String getHost() {
		return host;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public int getPort() {
		return port;
	}
}
