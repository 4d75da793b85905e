package com.mirebex.ia.docker.build;

import com.mirebex.ia.docker.datastructures.DockerEngine;
import com.github.dockerjava.api.DockerClient;
import com.github.dockerjava.core.DockerClientBuilder;

public class  DockerClientFactory {

	private static DockerClient dockerClient = null;
	private static String lastHost = null;
	private static String lastPortNumber = null;
	
	
	public static DockerClient createDockerClient(DockerEngine engine)
	{
		// Checking dockerClient first means the null lastHost and lastPortNumber are never read on
		// the first call.
		if(null == dockerClient || !lastHost.equals(engine.getHost()) || !lastPortNumber.equals(engine.getPortNumber()))
		{
			lastHost = engine.getHost();
			lastPortNumber = engine.getPortNumber();
			dockerClient = DockerClientBuilder.getInstance("http://"+ engine.getHost()+":"+engine.getPortNumber()).build();
		}
		return dockerClient;
	}
}
