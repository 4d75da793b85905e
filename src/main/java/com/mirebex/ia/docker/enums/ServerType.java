package com.mirebex.ia.docker.enums;

/**
 * LocalDockerEngine sets LOCAL and RemoteDockerEngine sets REMOTE in their setServerType methods.
 */
public enum ServerType
{
	/**
	 * Local server
	 */
	LOCAL,
	
	/**
	 * Remote server
	 */
	REMOTE
}
