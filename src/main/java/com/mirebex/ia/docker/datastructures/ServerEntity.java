/*
 * Stores connection details for one server as plain fields with matching accessors, none of which
 * check or change values. Host name and IP address are separate fields, so a caller may set either
 * one or both. The port is kept as a String, and serverType holds LOCAL or REMOTE. Every field
 * starts as null until it is set.
 */
package com.mirebex.ia.docker.datastructures;

import com.mirebex.ia.docker.enums.ServerType;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * A server reached by host name or address, port, user and password: the script properties that
 * ServerEntityBeanInfo names.
 */
public class ServerEntity extends AbstractScriptObject
{
	private String hostName;
	private String ipAddress;
	private String portNumber;
	private ServerType serverType;
	private String userName;
	private String password;

	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getPortNumber() {
		return portNumber;
	}
	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}
	public ServerType getServerType() {
		return serverType;
	}
	public void setServerType(ServerType serverType) {
		this.serverType = serverType;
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
}
