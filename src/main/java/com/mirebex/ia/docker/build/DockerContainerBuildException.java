/*
 * Checked exception raised by a Docker container build, carrying only a message.
 */
package com.mirebex.ia.docker.build;

public class DockerContainerBuildException extends Exception
{
	public DockerContainerBuildException(String exception)
	{
		super(exception);
	}
}
