package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

/**
 * No field has an initial value: every String stays null and officialDockerImage false until its
 * setter runs. Size is kept as text.
 */
public class DockerImage extends AbstractScriptObject {
	/**
	 * Repository tag of the image
	 */
	private String repoTag;
	/**
	 * Size of the image
	 */
	private String size;
	/**
	 * ID of the image
	 */
	private String id;
	/**
	 * Repository name of the image
	 */
	private String repositoryName;
	/**
	 * Application installer information of the image
	 */
	private DockerAppInstallerInformation appInstallationInformation;
	/**
	 * Output archive file
	 */
	private String outputArchive;
	/**
	 * Docker image location on the local machine
	 */
	private String locationOnLocal;
	/**
	 * Whether the Docker image is the official version
	 */
	private boolean officialDockerImage;
	/**
	 * Application installation directory on Linux
	 */
	public static String APPLICATION_INSTALLATION_DIRECTORY_ON_LINUX = "/";
	
	public String getRepoTag() {
		return repoTag;
	}
	public void setRepoTag(String repoTag) {
		this.repoTag = repoTag;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * These accessors spell the property with three l's; DockerImageBeanInfo uses that spelling,
	 * so renaming one means renaming the other.
	 */
	public DockerAppInstallerInformation getAppInstalllationInformation() {
		return appInstallationInformation;
	}
	public void setAppInstalllationInformation(DockerAppInstallerInformation appInstallationInformation) {
		this.appInstallationInformation = appInstallationInformation;
	}
	public String getOutputArchive() {
		return outputArchive;
	}
	public void setOutputArchive(String outputArchive) {
		this.outputArchive = outputArchive;
	}
	public String getLocationOnLocal() {
		return locationOnLocal;
	}
	public void setLocationOnLocal(String locationOnLocal) {
		this.locationOnLocal = locationOnLocal;
	}
	public boolean isOfficialDockerImage() {
		return officialDockerImage;
	}
	public void setOfficialDockerImage(boolean officialDockerImage) {
		this.officialDockerImage = officialDockerImage;
	}
	public String getRepositoryName() {
		return repositoryName;
	}
	public void setRepositoryName(String repositoryName) {
		this.repositoryName = repositoryName;
	}
	
}
