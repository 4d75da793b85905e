/*
 * Holds the full description of one Docker container to be built: name, version, UUID, license,
 * startup command, push-registry settings, the image with its installers, and the engine
 * connection. createBasicDockerContainer fills a new container from the installer project's data
 * with empty defaults, generateEmptyDockerContainer sets just three descriptive fields, and
 * generateCopyOf duplicates an existing container under a fresh UUID. The container, its
 * DockerImage, DockerAppInstallerInformation and DockerEngine form a tree that the copy partly
 * rebuilds and partly shares with the original.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.PasswordCipher;

public class DockerContainer extends AbstractScriptObject
{	
	/**
	 * Prefix for the default start command; createBasicDockerContainer appends the lowercased name
	 * and version.
	 */
	public static final String DEFAULT_START_COMMAND_FOR_THIS_CONTAINER = "docker run -d ";
	private String containerName = "";
	private String containerVersion = "";
	private String containerUUID = "";
	private EULA containerEULA = new EULA();
	private String containerInfo = "";
	private boolean deployAfterBuild = false;
	private String applicationURL = "";
	/**
	 * Null until a factory or setDockerImage supplies one; generateCopyOf needs it set on the
	 * original.
	 */
	private DockerImage dockerImage = null;
	private boolean exportToBuildMachine = false;
	private boolean startContainerAfterBuild = false;
	
	private boolean pushToRegistry = false;
	/**
	 * Read from the resource bundle once when the class loads, and used both as the field default
	 * and by createBasicDockerContainer.
	 */
	public static final String DEFAULT_PUSH_REGISTRY_TYPE = IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerHub");
	private String pushRegistryType = DEFAULT_PUSH_REGISTRY_TYPE;
	private String pushRegistryURL = "";
	private String pushRepositoryName = "";
	private String pushRegistryUsername = "";
	private String pushRegistryPassword = "";
	
	/**
	 * None of the factories here build this list; generateCopyOf passes on the original's list as
	 * it is.
	 */
	private List<DockerProductInformation> productInfoList = null;
	/**
	 * Null unless set; createBasicDockerContainer derives it from name and version, and
	 * generateEmptyDockerContainer leaves it null.
	 */
	private String startUpCommand;
	private DockerEngine dockerEngine = new DockerEngine();

	//Generate a basic Docker Container with the automated information and empty defaults for the rest
	public static DockerContainer createBasicDockerContainer(Installer installer, String licenseFilePath)
	{
		DockerContainer container = new DockerContainer();
		//In template mode the container is named after the project file
		ZGDesignTimePathManager pathManager = (ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance();
		// If no manager instance exists, the cast value is null and the product-name branch is
		// used.
		if(pathManager!=null && pathManager.isTemplateMode())
		{
			String projectFileName = installer.getProjectFile().getName();
			// The name is expected to contain ".iap_xml", and everything from its first occurrence
			// is dropped, e.g. "Sales.iap_xml" becomes "Sales"; a null or empty name leaves
			// containerName empty.
			if(projectFileName!=null && !"".equals(projectFileName))
			{
				//Strip the ".iap_xml" extension from the project file name
				projectFileName = projectFileName.substring(0, projectFileName.indexOf(".iap_xml"));
				container.setContainerName(projectFileName);
			}
		}else
		{
			//Fall back to "install" when the product name is empty
			String projectName = installer.getInstallerInfoData().getProductName();
			// Whitespace-only names also count as empty because the check trims, but a non-empty
			// name is kept untrimmed, e.g. " My App " stays as it is.
			String containerName = (null==projectName || "".equals(projectName.trim())?"install":projectName);
			container.setContainerName(containerName);
		}
		
		// Name and version must be set before the start command is built, since it lowercases
		// both: name "MyApp" and version "2.1" give "docker run -d myapp:2.1", so a null version
		// would fail there.
		container.setContainerVersion(installer.getInstallerInfoData().getVersionAsString());
		container.setContainerInfo(installer.getInstallerInfoData().getProductDescription());
		EULA license = new EULA();
		license.setLicenseFilePath(licenseFilePath);
		container.setContainerEULA(license);

		//generate uuid 
		container.setContainerUUID(UUID.generate().toString());
		
		//generate default startup command value 
		container.setStartUpCommand(DEFAULT_START_COMMAND_FOR_THIS_CONTAINER + container.getContainerName().toLowerCase()+":"+container.getContainerVersion().toLowerCase());
		
		//initialize push to registry information
		container.setPushToRegistry(false);
		// Matches the field initializers, leaving pushing off with an empty URL, repository and
		// credentials.
		container.setPushRegistryType(DEFAULT_PUSH_REGISTRY_TYPE);
		container.setPushRegistryURL("");
		container.setPushRepositoryName("");
		container.setPushRegistryUsername("");
		container.setPushRegistryPassword("");
		
		//initialize the Docker Image object to default values
		DockerImage image = new DockerImage();
		// Unlike the null field default, the image exists with empty strings and an empty
		// installer list, so getDockerImage().getAppInstalllationInformation().getInstallers()
		// returns an empty list.
		image.setRepositoryName("");
		image.setId("");
		image.setRepoTag("");
		image.setSize("");
		
		DockerAppInstallerInformation installerInformation = new DockerAppInstallerInformation();
		installerInformation.setInstallers(new ArrayList< DockerApplicationInstaller>());
		
		image.setAppInstalllationInformation(installerInformation);
		container.setDockerImage(image);
		
		// DockerEngine fields start null, so they are set to empty strings here.
		DockerEngine engine = new DockerEngine();
		engine.setHost("");
		engine.setPortNumber("");
		engine.setUserName("");
		engine.setPassword("");
		container.setDockerEngine(engine);
		// Set after the engine is attached; the container holds the same object, so the list still
		// ends up on it.
		engine.setDockerImages(new ArrayList<DockerImage>());
		
		return container;
	}
	
	/**
	 * Only name, version and info are set; the image, product list and startup command stay null,
	 * and the engine has null host and port.
	 */
	public static DockerContainer generateEmptyDockerContainer(String containerName, String containerVersion, String containerInfo)
	{
		DockerContainer container = new DockerContainer();
		container.setContainerName(containerName);
		container.setContainerVersion(containerVersion);
		container.setContainerInfo(containerInfo);
		return container;
	}

	/**
	 * The original must have an image with installer information and an engine, since these are
	 * read without null checks; a container from generateEmptyDockerContainer has no image.
	 */
	public static DockerContainer generateCopyOf(DockerContainer originalContainer, Installer installer)
	{		
		DockerContainer duplicatedContainer = new DockerContainer();
		duplicatedContainer.setContainerName(originalContainer.getContainerName());
		duplicatedContainer.setContainerVersion(originalContainer.getContainerVersion());
		duplicatedContainer.setContainerInfo(originalContainer.getContainerInfo());
		// The EULA object is shared with the original rather than rebuilt, so changes to one show
		// in the other.
		duplicatedContainer.setContainerEULA(originalContainer.getContainerEULA());
		
		//generate uuid
		duplicatedContainer.setContainerUUID(UUID.generate().toString());
		duplicatedContainer.setStartUpCommand(originalContainer.getStartUpCommand());
		duplicatedContainer.setDeployAfterBuild(originalContainer.isDeployAfterBuild());
		duplicatedContainer.setApplicationURL(originalContainer.getApplicationURL());
		// The product info list is shared by reference as well.
		duplicatedContainer.setProductInfoList(originalContainer.getProductInfoList());
		
		duplicatedContainer.setExportToBuildMachine(originalContainer.isExportToBuildMachine());
		duplicatedContainer.setStartContainerAfterBuild(originalContainer.isStartContainerAfterBuild());
		
		duplicatedContainer.setPushToRegistry(originalContainer.getPushToRegistry());
		duplicatedContainer.setPushRegistryType(originalContainer.getPushRegistryType());
		duplicatedContainer.setPushRegistryURL(originalContainer.getPushRegistryURL());
		duplicatedContainer.setPushRepositoryName(originalContainer.getPushRepositoryName());
		duplicatedContainer.setPushRegistryUsername(originalContainer.getPushRegistryUsername());
		duplicatedContainer.setPushRegistryPassword(originalContainer.getPushRegistryPassword());
		
		// The new engine takes the original's host, port and user name; its image list is the same
		// list object, not a copy.
		DockerEngine engine = new DockerEngine();
		engine.setHost(originalContainer.getDockerEngine().getHost());
		engine.setPortNumber(originalContainer.getDockerEngine().getPortNumber());
		engine.setUserName(originalContainer.getDockerEngine().getUserName());
		engine.setDockerImages(originalContainer.getDockerEngine().getDockerImages());
		// The password goes through PasswordCipher.encrypt and then decrypt with the installer,
		// and the decrypted result is cast to String and stored.
		engine.setPassword((String) PasswordCipher.decrypt(PasswordCipher.encrypt(originalContainer.getDockerEngine().getPassword(), installer), installer));
		
		// The new image takes the original's repository name, local location, repo tag, output
		// archive and size, along with the rebuilt installer list.
		DockerImage image = new DockerImage();
		List<DockerApplicationInstaller> installersList = new ArrayList<DockerApplicationInstaller>();
		
		//Generate a new list of installers for the image to avoid sharing the same installer instances
		for(DockerApplicationInstaller originalInstaller : originalContainer.getDockerImage().getAppInstalllationInformation().getInstallers())
		{
			// Each field is copied one by one, including the reference ID from the script object
			// base; buildConfiguration is shared by reference.
			DockerApplicationInstaller copy = new DockerApplicationInstaller();
			copy.setBuildConfiguration(originalInstaller.getBuildConfiguration());
			copy.setBuildTarget(originalInstaller.getBuildTarget());
			copy.setExecutable(originalInstaller.getExecutable());
			copy.setIaInstaller(originalInstaller.isIaInstaller());
			copy.setInsideContainer(originalInstaller.isInsideContainer());
			copy.setInstallationCommand(originalInstaller.getInstallationCommand());
			copy.setInternalUID(originalInstaller.getInternalUID());
			copy.setLocationOfInstaller(originalInstaller.getLocationOfInstaller());
			copy.setLocationOfResponseFile(originalInstaller.getLocationOfResponseFile());
			copy.setReferenceID(originalInstaller.getReferenceID());
			copy.setRemoveInstaller(originalInstaller.getRemoveInstaller());
			copy.setThisInstaller(originalInstaller.isThisInstaller());
			installersList.add(copy);
		}
		
		DockerAppInstallerInformation installerInformation = new DockerAppInstallerInformation();
		installerInformation.setInstallers(installersList);
		// The installer information keeps the original's reference ID, while the installers inside
		// it are new objects.
		installerInformation.setReferenceID(originalContainer.getDockerImage().getAppInstalllationInformation().getReferenceID());
		image.setAppInstalllationInformation(installerInformation);
		image.setRepositoryName(originalContainer.getDockerImage().getRepositoryName());
		image.setLocationOnLocal(originalContainer.getDockerImage().getLocationOnLocal());
		image.setRepoTag(originalContainer.getDockerImage().getRepoTag());
		image.setOutputArchive(originalContainer.getDockerImage().getOutputArchive());
		image.setSize(originalContainer.getDockerImage().getSize());
			
		duplicatedContainer.setDockerImage(image);
		// The engine is attached last; nothing before this reads it from the copy.
		duplicatedContainer.setDockerEngine(engine);
		
		return duplicatedContainer;
	}
	
	public String getContainerName() 
	{
		return containerName;
	}
	
	public void setContainerName(String containerName) 
	{
		this.containerName = containerName;
	}
	
	public String getContainerVersion() 
	{
		return containerVersion;
	}
	
	public void setContainerVersion(String containerVersion) 
	{
		this.containerVersion = containerVersion;
	}
	
	public String getContainerUUID() 
	{
		return containerUUID;
	}
	
	public void setContainerUUID(String containerUUID) 
	{
		this.containerUUID = containerUUID;
	}

	public boolean isDeployAfterBuild() 
	{
		return deployAfterBuild;
	}

	public void setDeployAfterBuild(boolean deployAfterBuild) 
	{
		this.deployAfterBuild = deployAfterBuild;
	}

	public String getApplicationURL() 
	{
		return applicationURL;
	}

	public void setApplicationURL(String applicationURL) 
	{
		this.applicationURL = applicationURL;
	}

	public String getStartUpCommand() {
		return startUpCommand;
	}

	public void setStartUpCommand(String startUpCommand) {
		this.startUpCommand = startUpCommand;
	}

	public EULA getContainerEULA()
	{
		return containerEULA;
	}

	public void setContainerEULA(EULA containerEULA) 
	{
		this.containerEULA = containerEULA;
	}

	public DockerImage getDockerImage() 
	{
		return dockerImage;
	}

	public void setDockerImage(DockerImage dockerImage)
	{
		this.dockerImage = dockerImage;
	}
	
	public String getContainerInfo() 
	{
		return containerInfo;
	}
	
	public void setContainerInfo(String containerInfo)
	{
		this.containerInfo = containerInfo;
	}

	public List<DockerProductInformation> getProductInfoList() 
	{
		return productInfoList;
	}

	public void setProductInfoList(List<DockerProductInformation> productInfoList)
	{
		this.productInfoList = productInfoList;
	}

	public DockerEngine getDockerEngine()
	{
		return dockerEngine;
	}

	public void setDockerEngine(DockerEngine dockerEngine) {
		this.dockerEngine = dockerEngine;
	}

	public boolean isExportToBuildMachine() 
	{
		return exportToBuildMachine;
	}

	public void setExportToBuildMachine(boolean exportToBuildMachine) 
	{
		this.exportToBuildMachine = exportToBuildMachine;
	}
	
	public boolean isStartContainerAfterBuild() 
	{
		return startContainerAfterBuild;
	}

	public void setStartContainerAfterBuild(boolean startContainerAfterBuild) 
	{
		this.startContainerAfterBuild = startContainerAfterBuild;
	}

	public boolean getPushToRegistry() 
	{
		return pushToRegistry;
	}

	public void setPushToRegistry(boolean pushToRegistry) 
	{
		this.pushToRegistry = pushToRegistry;
	}

	public String getPushRegistryType() 
	{
		return pushRegistryType;
	}

	public void setPushRegistryType(String pushRegistryType) 
	{
		this.pushRegistryType = pushRegistryType;
	}

	public String getPushRegistryURL() 
	{
		return pushRegistryURL;
	}

	public void setPushRegistryURL(String pushRegistryURL) 
	{
		this.pushRegistryURL = pushRegistryURL;
	}

	public String getPushRepositoryName() 
	{
		return pushRepositoryName;
	}

	public void setPushRepositoryName(String pushRepositoryName) 
	{
		this.pushRepositoryName = pushRepositoryName;
	}

	public String getPushRegistryUsername() 
	{
		return pushRegistryUsername;
	}

	public void setPushRegistryUsername(String pushRegistryUsername)
	{
		this.pushRegistryUsername = pushRegistryUsername;
	}

	public String getPushRegistryPassword() 
	{
		return pushRegistryPassword;
	}

	public void setPushRegistryPassword(String pushRegistryPassword) 
	{
		this.pushRegistryPassword = pushRegistryPassword;
	}
}
