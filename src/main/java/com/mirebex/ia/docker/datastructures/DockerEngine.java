/*
 * Connection settings for one Docker engine plus the images known on it; DockerClientFactory uses
 * only host and port to build its client URL.
 */
package com.mirebex.ia.docker.datastructures;

import com.mirebex.ia.docker.enums.ServerType;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.ArrayList;
import java.util.List;

public class DockerEngine extends AbstractScriptObject
{
	/**
	 * Host, port and credentials start null; createBasicDockerContainer sets them to empty
	 * strings, while a bare new DockerEngine keeps the nulls.
	 */
	private String host;
	private String portNumber; 
	private String userName; 
	private String password;
	private List<DockerImage> dockerImages = new ArrayList<DockerImage>();
	/**
	 * Left null unless set; neither factory in DockerContainer sets it.
	 */
	public ServerType serverType;

	public List<DockerImage> getDockerImages() 
	{
		return dockerImages;
	}

	public void setDockerImages(List<DockerImage> dockerImages) 
	{
		this.dockerImages = dockerImages;
	}

	public String getHost() 
	{
		return host;
	}

	public void setHost(String host) 
	{
		this.host = host;
	}

	public String getPortNumber() 
	{
		return portNumber;
	}

	public void setPortNumber(String port) 
	{
		this.portNumber = port;
	}

	public String getUserName() 
	{
		return userName;
	}

	public void setUserName(String userName) 
	{
		this.userName = userName;
	}

	public String getPassword() 
	{
		return password;
	}

	public void setPassword(String password) 
	{
		this.password = password;
	}

	public ServerType getServerType()
	{
		return serverType;
	}

	public void setServerType(ServerType serverType) {
		this.serverType = serverType;
	}
}
