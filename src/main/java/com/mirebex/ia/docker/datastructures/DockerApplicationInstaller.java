/*
 * Describes one installer that a Docker image build runs, as one of three kinds set by two flags:
 * an IA installer at a given path with a response file, the current installer given by a
 * BuildConfiguration, or another executable with its own installation command. The static
 * factories set the flags and pass paths through ZGPathManager's access-path conversion. toString
 * and toNonHtmlString show the kind in HTML and in plain text.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.script.AbstractScriptObject;

public class DockerApplicationInstaller extends AbstractScriptObject
{	
	/**
	 * Defaults to true, so a bare constructed object counts as an IA installer until
	 * setIaInstaller(false) is called.
	 */
	private boolean iaInstaller = true; 
	/**
	 * When true it outranks iaInstaller in both string forms, whatever iaInstaller holds.
	 */
	private boolean thisInstaller = false;
	private BuildConfiguration buildConfiguration = null;
	/**
	 * None of the factories set this, so it stays empty unless set directly; it appears only in
	 * the string forms for the current installer.
	 */
	private String buildTarget = "";
	private String locationOfInstaller = "";
	private String locationOfResponseFile = "";
	private String installationCommand = ""; 
	private String executable = "";
	private String internalUID = "";	
	/**
	 * Defaults to true, and none of the factories change it.
	 */
	private boolean removeInstaller = true;
	private boolean insideContainer = false;
		
	public DockerApplicationInstaller(){
			
	}
	
	/**
	 * Both paths go through the access-path conversion; thisInstaller keeps its false default and
	 * executable stays empty.
	 */
	public static DockerApplicationInstaller newIABasedApplicationInstaller(String locationOfInstaller, String locationOfResponseFile)
	{
		DockerApplicationInstaller temp = new DockerApplicationInstaller();
		temp.setIaInstaller(true);
		temp.setLocationOfInstaller(ZGPathManager.getInstance().createPathBasedOnAccessPath(locationOfInstaller));
		temp.setLocationOfResponseFile(ZGPathManager.getInstance().createPathBasedOnAccessPath(locationOfResponseFile));
		return temp; 
	}
	
	/**
	 * Stores the BuildConfiguration in place of an installer path, which is set empty; only the
	 * response file path is converted.
	 */
	public static DockerApplicationInstaller newIABasedThisInstaller(BuildConfiguration buildConfig, String locationOfResponseFile)
	{
		DockerApplicationInstaller temp = new DockerApplicationInstaller();
		temp.setIaInstaller(true);
		temp.setThisInstaller(true);
		temp.setLocationOfInstaller("");
		temp.setLocationOfResponseFile(ZGPathManager.getInstance().createPathBasedOnAccessPath(locationOfResponseFile));
		temp.setBuildConfiguration(buildConfig);
		return temp;
	}
	
	
	/**
	 * The same converted installer path goes into both locationOfInstaller and executable, so the
	 * string forms, which read executable for this kind, show it; installationCommands is stored
	 * unchanged.
	 */
	public static DockerApplicationInstaller newNonIABasedInstaller(String locationOfInstaller, String installationCommands, String locationOfResponseFile)
	{
		DockerApplicationInstaller temp = new DockerApplicationInstaller();
		temp.setIaInstaller(false);
		temp.setThisInstaller(false);
		temp.setLocationOfResponseFile(ZGPathManager.getInstance().createPathBasedOnAccessPath(locationOfResponseFile));
		temp.setLocationOfInstaller(ZGPathManager.getInstance().createPathBasedOnAccessPath(locationOfInstaller));
		temp.setExecutable(ZGPathManager.getInstance().createPathBasedOnAccessPath(locationOfInstaller));
		temp.setInstallationCommand(installationCommands);
		return temp;
	}
	
	public boolean isIaInstaller() 
	{
		return iaInstaller;
	}

	/**
	 * This flag, removeInstaller and thisInstaller each have both an is and a get accessor; each
	 * pair reads the same field.
	 */
	public boolean getIaInstaller() {
		return iaInstaller;
	}
	
	public void setIaInstaller(boolean iaInstaller) 
	{
		this.iaInstaller = iaInstaller;
	}
	

	public boolean getRemoveInstaller()
	{
		return removeInstaller;
	}

	public boolean isRemoveInstaller() 
	{
		return removeInstaller;
	}

	public void setRemoveInstaller(boolean removeInstaller) 
	{
		this.removeInstaller = removeInstaller;
	}
	
	public boolean isThisInstaller() 
	{
		return thisInstaller;
	}

	public boolean getThisInstaller()
	{
		return thisInstaller;
	}

	public void setThisInstaller(boolean thisInstaller) 
	{
		this.thisInstaller = thisInstaller;
	}


	public BuildConfiguration getBuildConfiguration() 
	{
		return buildConfiguration;
	}

	public void setBuildConfiguration(BuildConfiguration buildConfiguration) 
	{
		this.buildConfiguration = buildConfiguration;
	}

	public String getLocationOfInstaller() 
	{
		return locationOfInstaller;
	}

	public void setLocationOfInstaller(String locationOfInstaller) 
	{
		this.locationOfInstaller = locationOfInstaller;
	}

	public String getLocationOfResponseFile() 
	{
		return locationOfResponseFile;
	}

	public void setLocationOfResponseFile(String locationOfResponseFile) 
	{
		this.locationOfResponseFile = locationOfResponseFile;
	}
	
	public String getInstallationCommand() 
	{
		return installationCommand;
	}
	
	public void setInstallationCommand(String installationCommand) 
	{
		this.installationCommand = installationCommand;
	}


	
	public String getExecutable()
	{
		return executable;
	}

	public void setExecutable(String executable) 
	{
		this.executable = executable;
	}

	public String getBuildTarget()
	{
		return buildTarget;
	}

	public void setBuildTarget(String buildTarget) 
	{
		this.buildTarget = buildTarget;
	}
	
	/**
	 * HTML with &nbsp; padding. toNonHtmlString gives the same content as plain text.
	 */
	@Override  
	public String toString() 
	{
		// The checks run in this order, so a current installer shows as such even though its
		// factory also sets iaInstaller to true.
		if(thisInstaller)
		{
			return "<html>Current Installer<br/>BuildConfiguration="+buildConfiguration+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;BuildTarget="+buildTarget+"</html>";
		}else if(iaInstaller)
		{
			return "<html>IA Installer<br/>Executable="+locationOfInstaller+"<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ResponseFile="+locationOfResponseFile+"</html>";
		}else
		{
			// For other installers only executable is shown; the command and response file are
			// left out.
			return "<html>Other Installer<br/>Executable="+executable+"</html>";
		}
	}
	
	/**
	 * Same branch order as toString, with semicolons and spaces in place of HTML breaks and
	 * padding.
	 */
	public String toNonHtmlString() 
	{
		if(thisInstaller)
		{
			return " Current Installer \n BuildConfiguration="+buildConfiguration+";BuildTarget="+buildTarget;
		}else if(iaInstaller)
		{
			return " IA Installer Executable="+locationOfInstaller+"; ResponseFile="+locationOfResponseFile;
		}else
		{
			return " Other Installer Executable="+executable;
		}
	}

	public String getInternalUID() 
	{
		return internalUID;
	}

	public void setInternalUID(String internalUID)
	{
		this.internalUID = internalUID;
	}
	
	/**
	 * No factory sets this, so it is false unless set directly.
	 */
	public boolean isInsideContainer()
	{
		return insideContainer;
	}
	
	public void setInsideContainer(boolean insideContainer)
	{
		this.insideContainer = insideContainer;
	}
}
