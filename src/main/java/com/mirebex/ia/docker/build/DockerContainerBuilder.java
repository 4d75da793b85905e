/*
 * Contract for a Docker container build: callers register listeners, start the build with
 * buildDockerContainer or stop it with endBuildPrematurely, and read per-step results afterwards.
 * The update and notify methods are how an implementation passes messages, progress and end states
 * to those listeners.
 */
package com.mirebex.ia.docker.build;

import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;

import java.util.List;

public interface DockerContainerBuilder 
{
	public void buildDockerContainer() throws DockerContainerBuildException;
	public void addListeners(DockerContainerBuildListener listener);
	public void removeListeners(DockerContainerBuildListener listener);
	public void updateMessage(String message);
	public void updateProgress(double progress);
	public void notifyBuildStarted();
	public void notifyBuildEndedWithErrors(long time);
	public void notifyBuildEndedWithSuccess(long time);
	public void notifyBuildEndedSuccessfullyButWithErrors(long time);
	public void notifyBuildEndedPrematurely();
	public List<WorkFlowEngineResultDetail> getDockerBuildDetailedResults();
	public void endBuildPrematurely() throws DockerContainerBuildException;

}
