package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.util.IAResourceBundle;

/**
 * A Docker File data structure
 */
public class DockerFileData extends AbstractScriptObject
{
	private String location;
	private String name;
	private String contents;
	/**
	 * A preserved version of the Docker file contents that can be restored later
	 */
	private String contentVersionForSave;
	/**
	 * Builds the Docker file contents from template in Docker related properties
	 * @return Built version of docker file contents
	 */
	private static String buildTemplateContents() {
		// Rebuilt from the resource bundle on every call; a blank line follows the heading and
		// each section.
		StringBuilder buf = new StringBuilder();
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateLabel")+"\n\n");
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerImageLabel")+"\n");
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerImageLabel")+"\n\n");
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerInstallersLabel")+"\n");
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerInstallersLabel")+"\n\n");
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerCustomCommandsLabel")+"\n");
		buf.append(IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerCustomCommandsLabel")+"\n\n");
		return buf.toString();
	}

	public DockerFileData(String location,String name) {
		// Only this constructor passes the location through ZGPathManager; setLocation stores its
		// argument unchanged.
		this.location = ZGPathManager.getInstance().createPathBasedOnAccessPath(location);
		this.name = name;
		this.contents = buildTemplateContents();
		// Starts empty, not null, so getParentLocation returns non-null until a setter passes
		// null.
		this.parentLocation = "";
	}
	
	/**
	 * Name and location start empty, but contents still get the template.
	 */
	public DockerFileData() {
		location = "";
		name = "";
		contents = buildTemplateContents();
		parentLocation = "";
	}
	
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getContentVersionForSave() {
		return contentVersionForSave;
	}
	public void setContentVersionForSave(String contentVersionForSave) {
		this.contentVersionForSave = contentVersionForSave;
	}

	/**
	 * Stores the current Docker file contents, if not blank, so they can be restored later
	 */
	public void preserveThisVersionForSave() {
		// Null or whitespace-only contents leave any earlier preserved version in place, so this
		// method only ever preserves non-blank text.
		if(getContents()!=null && !getContents().trim().isEmpty()){
			setContentVersionForSave(getContents());
		}
	}
	/**
	 * Restores the preserved Docker file contents, if not blank
	 */
	public void restoreLastSavedVersion() {
		// If nothing non-blank was preserved, the current contents stay as they are instead of
		// being cleared.
		if(getContentVersionForSave()!=null && !getContentVersionForSave().trim().isEmpty()){
			setContents(getContentVersionForSave());
		}
	}
	/**Provides the location of its parent*/
	private String parentLocation;

	public String getParentLocation() {
		return parentLocation;
	}

	public void setParentLocation(String parentLocation) {
		this.parentLocation = parentLocation;
	}
	
}
