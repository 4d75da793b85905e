/*
 * Callbacks through which a build reports its lifecycle: a start event, message and progress
 * updates, and one of several end events, the completed ones receiving a long time value.
 */
package com.mirebex.ia.docker.build;

public interface DockerContainerBuildListener 
{
	public void containerConfigurationStartedBuilding();
	public void containerBuildMessageNotification(String message);
	public void containerBuildProgressNotification(double progress);
	public void containerConfigurationBuildEndedSuccessfully(long time);
	public void containerConfigurationBuildEndedWithErrors(long time);
	public void containerConfigurationBuildEndedSuccessfullyButWithErrors(long time);
	public void containerBuildMajorStatusNotification(String message);
	public void containerBuildMajorProgressBarUpdate();
	public void containerConfigurationBuildEndedPrematurely();
}
