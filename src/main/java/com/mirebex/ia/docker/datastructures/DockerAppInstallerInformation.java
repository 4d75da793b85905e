/*
 * Scriptable holder for the ordered list of installers a Docker image runs; DockerContainer's
 * factories create one per image and attach it with setAppInstalllationInformation.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

import java.util.ArrayList;
import java.util.List;

public class DockerAppInstallerInformation extends AbstractScriptObject
{	
	private List<DockerApplicationInstaller> installers = new ArrayList<DockerApplicationInstaller>();
		
	public DockerAppInstallerInformation(){
			
	}
	
	public void addInstaller(DockerApplicationInstaller installer)
	{
		installers.add(installer);
	}
	
	public void removeInstaller(DockerApplicationInstaller installer)
	{
		installers.remove(installer);
	}

	public List<DockerApplicationInstaller> getInstallers() 
	{
		// Returns the field's own list, so changes made through it affect this object.
		return installers;
	}

	public void setInstallers(List<DockerApplicationInstaller> installers) 
	{
		this.installers = installers;
	}

			
}
