/*
 * A DockerEngine that setServerType marks as REMOTE; setIPAddress stores the address through the
 * inherited setHost, and setPortNumber only calls the parent's version.
 */
package com.mirebex.ia.docker.datastructures;

import com.mirebex.ia.docker.enums.ServerType;

public class RemoteDockerEngine extends DockerEngine
{

	/** Setter */
	public void setIPAddress(String host)
	{
		super.setHost(host);
	}
	
	/** Setter */
	@Override
	public void setPortNumber(String port)
	{
		super.setPortNumber(port);
	}

	public void setServerType()
	{
		serverType = ServerType.REMOTE;
	}
}
