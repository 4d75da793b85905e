/*
 * A DockerEngine whose setServerType call stores LOCAL in the inherited serverType field.
 */
package com.mirebex.ia.docker.datastructures;

import com.mirebex.ia.docker.enums.ServerType;

public class LocalDockerEngine extends DockerEngine
{
	public void setServerType()
	{
		serverType= ServerType.LOCAL;
	}
}
