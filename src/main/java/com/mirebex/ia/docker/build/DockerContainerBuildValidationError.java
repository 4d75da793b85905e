/*
 * Build error that can also name the Docker configuration it concerns.
 */
package com.mirebex.ia.docker.build;

public class DockerContainerBuildValidationError extends DockerContainerBuildError
{
	/**
	 * Set only by the three-argument constructor; the four-argument one leaves it null.
	 */
	private String dockerConfigName;
	
	public DockerContainerBuildValidationError(short errorType, String message, String cause, String workaroundOrCorrectionStep)
	{
		super(errorType, message, cause, workaroundOrCorrectionStep);
	}

	public DockerContainerBuildValidationError(short errorType, String message, String dockerConfigName) 
	{
		super(errorType, message);
		this.dockerConfigName = dockerConfigName;
	}
	
	public String getDockerConfigName()
	{
		return dockerConfigName;
	}
	
	

}
