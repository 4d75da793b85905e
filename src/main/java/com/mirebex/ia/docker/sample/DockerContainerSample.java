/*
 * Builds a sample project's container end to end from main. It sets up an installer and a basic
 * container, fills and saves a Dockerfile, then runs this class as a container builder whose
 * workflow has two inner steps. Finally it turns the build's detail results into a JAXB container
 * build log. The inner steps read the outer container and dockerFile fields when they run, so main
 * must finish editing and saving the Dockerfile before buildDockerContainer is called. The class
 * also registers itself as its own build listener, so each build event is echoed to standard
 * output with a [listener] prefix.
 */
package com.mirebex.ia.docker.sample;

import com.mirebex.ia.docker.build.AbstractDockerContainerBuilder;
import com.mirebex.ia.docker.build.DockerContainerBuildListener;
import com.mirebex.ia.docker.datastructures.DockerApplicationInstaller;
import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.docker.datastructures.DockerFileData;
import com.mirebex.ia.docker.log.jaxb.BuildStatusType;
import com.mirebex.ia.docker.log.jaxb.ContainerBuildConfigurationType;
import com.mirebex.ia.docker.log.jaxb.ContainerBuildInstanceType;
import com.mirebex.ia.docker.log.jaxb.ContainerBuildLogType;
import com.mirebex.ia.docker.log.jaxb.MessagesType;
import com.mirebex.ia.docker.log.jaxb.ObjectFactory;
import com.mirebex.ia.docker.utils.DockerFileIOUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * A container for a small project (in a new folder, or the one given as argument): creates the
 * basic container, writes its Dockerfile, lists the Dockerfile's missing ADD resources, runs a
 * two-step build of it while listening to the build, and writes the results and the container
 * build log.
 */
public class DockerContainerSample extends AbstractDockerContainerBuilder implements DockerContainerBuildListener {

	/**
	 * Kept here as well as passed to the superclass, so the steps, the results and the log can
	 * read the container's name, version, image and start command.
	 */
	private final DockerContainer container;
	private final DockerFileData dockerFile;
	/**
	 * Both steps are created once per builder and handed out by getStartItem; as inner classes
	 * they read this builder's container and dockerFile.
	 */
	private final CheckDockerfile checkDockerfile = new CheckDockerfile();
	private final CleanBuildFolder cleanBuildFolder = new CleanBuildFolder();

	public DockerContainerSample(DockerContainer container, DockerFileData dockerFile) {
		super(container);
		this.container = container;
		this.dockerFile = dockerFile;
		// Registering this object as a listener is what makes the callbacks at the end of the
		// class print the build's events.
		addListeners(this);
	}

	public static void main(String[] args) throws Exception {
		// With no argument a fresh temporary folder is used, so each run starts from an empty
		// project; mkdirs covers a given path that does not exist yet.
		File project = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("container-sample").toFile();
		project.mkdirs();
		// The project directory is set on the path manager before any path below is made with it.
		ZGPathManager paths = ZGDesignTimePathManager.getInstance();
		paths.setProjectDirectory(project);
		Installer installer = new Installer();
		installer.setProjectFile(new File(project, "Sample.iap_xml"));
		installer.getInstallerInfoData().setProductName("SampleApp");
		installer.getInstallerInfoData().setProductDescription("A small project put in a container");
		installer.getInstallerInfoData().setProductVersionMinor(2);

		// The container is made from the installer after its product data is set, with a license
		// path inside the project; main does not write that license file.
		DockerContainer container = DockerContainer.createBasicDockerContainer(installer,
				new File(project, "license.txt").getPath());
		System.out.println("Container " + container.getContainerName() + " " + container.getContainerVersion()
				+ " (" + container.getContainerUUID() + "), started with: " + container.getStartUpCommand());

		// The installer this project builds, and a response file on disk beside it.
		File installerFile = new File(project, "build/install.bin");
		// Only the response file is written to disk; main creates neither build/install.bin nor
		// extras/tools.tar, so those ADD sources can show up as missing.
		File responseFile = new File(project, "installer.properties");
		Files.writeString(responseFile.toPath(), "INSTALLER_UI=silent\n");
		// The installer entry goes into the image's installation information, and that image is
		// what the resource checks below and in step 1 are given.
		DockerApplicationInstaller thisInstaller = DockerApplicationInstaller
				.newIABasedThisInstaller(new BuildConfiguration(), responseFile.getPath());
		thisInstaller.setLocationOfInstaller(paths.createPathBasedOnAccessPath(installerFile.getPath()));
		container.getDockerImage().getAppInstalllationInformation().addInstaller(thisInstaller);

		DockerFileData dockerFile = new DockerFileData(new File(project, "docker/Dockerfile").getPath(), "Dockerfile");
		dockerFile.setParentLocation(paths.createPathBasedOnAccessPath(new File(project, "docker").getPath()));
		// The two edits are chained, the first call's result being the input of the second, so the
		// saved contents carry both the base image line and the ADD and RUN lines, each given with
		// its template label from the resource bundle.
		String contents = DockerFileIOUtils.updateStringContents(dockerFile.getContents(),
				IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerImageLabel"),
				"FROM ubuntu:14.04");
		// ADD into the /tmp/ folder keeps each file's base name, so the RUN line finds install.bin
		// and installer.properties there.
		contents = DockerFileIOUtils.updateStringContents(contents,
				IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerInstallersLabel"),
				"ADD " + thisInstaller.getLocationOfInstaller() + " /tmp/\n"
						+ "ADD " + thisInstaller.getLocationOfResponseFile() + " /tmp/\n"
						+ "ADD $IA_PROJECT_DIR$/extras/tools.tar /opt/\n"
						+ "RUN /tmp/install.bin -f /tmp/installer.properties");
		dockerFile.setContents(contents);
		// Saved before the file is read back and before the build, because step 1 compares the
		// disk copy with getContents and throws when they differ.
		DockerFileIOUtils.writeAndSaveToDockerFile(dockerFile);
		System.out.println("Dockerfile " + paths.getSubstitutedFilePath(dockerFile.getLocation()) + ":\n"
				+ Files.readString(new File(project, "docker/Dockerfile").toPath()));
		// The same missing-resource list that step 1 later turns into one error message per entry.
		System.out.println("Missing ADD resources: "
				+ DockerFileIOUtils.validateDockerFileResources(dockerFile, container.getDockerImage()));

		DockerContainerSample build = new DockerContainerSample(container, dockerFile);
		// Taken before the build so the log's begin times cover the whole run;
		// LocalDateTime.toString gives ISO-8601 text with no time zone.
		String begin = LocalDateTime.now().toString();
		// writeBuildLog must come after this call, since it reads getDockerBuildDetailedResults.
		build.buildDockerContainer();
		// resultsFileName comes from the builder superclass; the results file is placed in the
		// project folder.
		File results = new File(project, build.resultsFileName);
		build.writeResultsToFile(results);
		System.out.println("Results written to " + results);

		File log = new File(project, "ContainerBuildLog.xml");
		build.writeBuildLog(installer, begin, log);
		System.out.println("Container build log " + log + ":\n" + Files.readString(log.toPath()));
	}

	/** The container build log of the last build, written to the file. */
	public void writeBuildLog(Installer installer, String begin, File file) throws Exception {
		ObjectFactory factory = new ObjectFactory();
		BuildStatusType status = factory.createBuildStatusType();
		// Any detail at status -3 or lower, which covers errors (-3) and fatal errors (-4), gives
		// Completed with errors. Example: details at -1 and -2 give Completed, and adding one at
		// -3 gives Completed with errors.
		status.setStatus(getDockerBuildDetailedResults().stream().anyMatch(d -> d.getDetailStatus() <= -3)
				? "Completed with errors" : "Completed");
		// Each level gets its own list, holding only the details whose status is exactly that
		// value; a detail at any other status, such as 0, appears in no list.
		status.setFatalErrors(messages(factory, -4));
		status.setErrors(messages(factory, -3));
		status.setWarnings(messages(factory, -2));
		status.setInfos(messages(factory, -1));
		ContainerBuildConfigurationType configuration = factory.createContainerBuildConfigurationType();
		configuration.setNameOfContainerConfiguration(container.getContainerName());
		configuration.setConfigurationBuildBegin(begin);
		configuration.setBuildStatus(status);
		// The configuration's end time is reused as the instance's end below, so both ends match;
		// the log's created time is taken later still.
		configuration.setConfigurationBuildEnd(LocalDateTime.now().toString());
		ContainerBuildInstanceType instance = factory.createContainerBuildInstanceType();
		instance.setNameOfProject(installer.getInstallerInfoData().getProductName());
		instance.setPathOfProjectFile(installer.getProjectFile().getPath());
		instance.setBuildBegin(begin);
		// The one configuration is added through the live list that the getter returns.
		instance.getContainerBuildConfiguration().add(configuration);
		instance.setBuildEnd(configuration.getConfigurationBuildEnd());
		ContainerBuildLogType log = factory.createContainerBuildLogType();
		log.setCreated(LocalDateTime.now().toString());
		log.setContainerBuildInstance(instance);
		// The context is built from the ObjectFactory so that the log types are known to JAXB;
		// formatted output indents the XML.
		Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.marshal(log, file);
	}

	/**
	 * Collects, in result order, one "step name: message" line for each detail whose status equals
	 * detailStatus; when none match, the MessagesType is left empty.
	 */
	private MessagesType messages(ObjectFactory factory, int detailStatus) {
		MessagesType messages = factory.createMessagesType();
		for (WorkFlowEngineResultDetail detail : getDockerBuildDetailedResults()) {
			if (detail.getDetailStatus() == detailStatus) {
				messages.getMessage().add(detail.getNameOfExecutionStep() + ": " + detail.getDetailMessage());
			}
		}
		return messages;
	}

	/** Step 1: the Dockerfile on disk is the one edited, and each resource it adds can be had. */
	private class CheckDockerfile extends AbstractExecuteStep {
		@Override
		public void execute() throws ExecuteException {
			// A mismatch throws and ends the step, whereas missing resources below are only
			// recorded as errors and the step goes on.
			if (!DockerFileIOUtils.validateDockerFileAgainstGivenData(dockerFile, dockerFile.getContents())) {
				throw new ExecuteException("The Dockerfile on disk is not the one edited");
			}
			// One error message per missing resource, so two missing ADD sources give two
			// messages.
			for (String missing : DockerFileIOUtils.validateDockerFileResources(dockerFile, container.getDockerImage())) {
				addErrorMessageToResult("Resource not found: " + missing);
			}
			notifyStepUpdates("Dockerfile checked");
		}

		@Override
		public boolean doesThisStepOfferProgressPercentage() {
			return false;
		}

		@Override
		public String getDisplayName() {
			return "Check Dockerfile";
		}
	}

	/** Step 2: the build folder holds only the Dockerfile. */
	private class CleanBuildFolder extends AbstractExecuteStep {
		@Override
		public void execute() throws ExecuteException {
			// The parent location is passed through getSubstitutedFilePath to get the folder on
			// disk; in main it is the docker folder.
			File folder = new File(ZGPathManager.getInstance().getSubstitutedFilePath(dockerFile.getParentLocation()));
			// Only a return of 1 adds an info message; any other return adds nothing and the step
			// still reports the folder as ready.
			if (DockerFileIOUtils.removeResources(folder) == 1) {
				addInfoMessageToResult("Earlier resources removed from " + folder);
			}
			notifyStepUpdates("Build folder ready: " + folder);
		}

		@Override
		public boolean doesThisStepOfferProgressPercentage() {
			return false;
		}

		@Override
		public String getDisplayName() {
			return "Clean Build Folder";
		}
	}

	@Override
	public ExecutableItem getStartItem() {
		// The steps run in a fixed order: the Dockerfile and its resources are checked before the
		// build folder is cleaned.
		return WorkflowSequencer.createLinearSequenceGroup(checkDockerfile, cleanBuildFolder);
	}

	@Override
	public String getNameOfWorkflow() {
		return "Docker Container Build of " + container.getContainerName();
	}

	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		return null;
	}

	@Override
	public void performInitialization() {
	}

	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults() {
		List<WorkFlowEngineResultItem> results = new ArrayList<WorkFlowEngineResultItem>();
		WorkFlowEngineResultItem item = new WorkFlowEngineResultItem();
		item.setTitleOfResultItem("Container " + container.getContainerName());
		item.setShowTitleOfResultItem(true);
		// The image reference is the container name in lower case, a colon and the version; a name
		// SampleApp with version 1.0 gives sampleapp:1.0, as Docker repository names must be lower
		// case.
		item.addSubItem(new WorkFlowEngineResultSubItem("image", container.getContainerName().toLowerCase() + ":"
				+ container.getContainerVersion(), true));
		item.addSubItem(new WorkFlowEngineResultSubItem("start command", container.getStartUpCommand(), true));
		results.add(item);
		return results;
	}

	/**
	 * Each callback below only prints its event to standard output, with build times shown in
	 * milliseconds.
	 */
	@Override
	public void containerConfigurationStartedBuilding() {
		System.out.println("[listener] build started");
	}

	@Override
	public void containerBuildMessageNotification(String message) {
		System.out.println("[listener] " + message);
	}

	@Override
	public void containerBuildProgressNotification(double progress) {
		System.out.println("[listener] progress " + progress + " %");
	}

	@Override
	public void containerConfigurationBuildEndedSuccessfully(long time) {
		System.out.println("[listener] build ended successfully in " + time + " ms");
	}

	@Override
	public void containerConfigurationBuildEndedWithErrors(long time) {
		System.out.println("[listener] build ended with errors in " + time + " ms");
	}

	@Override
	public void containerConfigurationBuildEndedSuccessfullyButWithErrors(long time) {
		System.out.println("[listener] build ended successfully but with errors in " + time + " ms");
	}

	@Override
	public void containerBuildMajorStatusNotification(String message) {
		System.out.println("[listener] major status: " + message);
	}

	@Override
	public void containerBuildMajorProgressBarUpdate() {
		System.out.println("[listener] major progress");
	}

	@Override
	public void containerConfigurationBuildEndedPrematurely() {
		System.out.println("[listener] build ended prematurely");
	}
}
