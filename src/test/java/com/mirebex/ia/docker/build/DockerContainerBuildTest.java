/*
 * Drives AbstractDockerContainerBuilder through a two-step workflow and checks the calls its
 * listener receives. It covers success, errors reported by a step, and a step that throws,
 * including an early end. A dynamic proxy stands in as the listener and records every call into
 * the shared told list. Further tests round-trip a build log through JAXB and check the labels of
 * build error severities.
 */
package com.mirebex.ia.docker.build;

import static org.junit.jupiter.api.Assertions.*;

import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.docker.log.jaxb.ContainerBuildConfigurationType;
import com.mirebex.ia.docker.log.jaxb.ContainerBuildInstanceType;
import com.mirebex.ia.docker.log.jaxb.ContainerBuildLogType;
import com.mirebex.ia.docker.log.jaxb.MessagesType;
import com.mirebex.ia.docker.log.jaxb.ObjectFactory;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBIntrospector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DockerContainerBuildTest {

	/** What the listener was told: each call as its method name, with its argument for messages. */
	final List<String> told = new ArrayList<String>();

	/** A build of two steps; the second adds the given error, or fails with it when failing. */
	class TwoStepBuild extends AbstractDockerContainerBuilder {
		/**
		 * Both steps run in order as one linear group, which getStartItem hands to the builder.
		 */
		final ExecutableItem steps;

		TwoStepBuild(String error, boolean failing) {
			super(DockerContainer.generateEmptyDockerContainer("demo", "1.0", ""));
			steps = WorkflowSequencer.createLinearSequenceGroup(new Step("Prepare", null, false), new Step("Build", error, failing));
			// The proxy logs each listener call as its method name. When the first argument is a
			// string, it adds a space and that argument, which is how message texts become
			// checkable.
			addListeners((DockerContainerBuildListener) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { DockerContainerBuildListener.class }, (proxy, method, args) -> told
							.add(method.getName() + (args != null && args[0] instanceof String ? " " + args[0] : ""))));
		}

		public ExecutableItem getStartItem() {
			return steps;
		}

		public String getNameOfWorkflow() {
			return "Container build";
		}

		public WorkflowCommonData getWorkflowCommonData() {
			return null;
		}

		public void performInitialization() {
		}

		/**
		 * Returns one untitled result item with one sub-item; the builder prints it as image =
		 * demo:1.0 in its results message and its results file.
		 */
		public List<WorkFlowEngineResultItem> getWorkflowResults() {
			WorkFlowEngineResultItem item = new WorkFlowEngineResultItem();
			item.setShowTitleOfResultItem(false);
			item.addSubItem(new WorkFlowEngineResultSubItem("image", "demo:1.0", true));
			return List.of(item);
		}
	}

	static class Step extends AbstractExecuteStep {
		final String name, error;
		final boolean failing;

		Step(String name, String error, boolean failing) {
			this.name = name;
			this.error = error;
			this.failing = failing;
		}

		/**
		 * A failing step throws its error. Otherwise, any error text is added to the step's
		 * result, and the step still reports its name plus done.
		 */
		public void execute() throws ExecuteException {
			if (failing) {
				throw new ExecuteException(error);
			}
			if (error != null) {
				addErrorMessageToResult(error);
			}
			notifyStepUpdates(name + " done");
		}

		public boolean doesThisStepOfferProgressPercentage() {
			return false;
		}

		public String getDisplayName() {
			return name;
		}
	}

	@Test
	void buildRunsItsStepsAndTellsTheListeners(@TempDir Path folder) throws Exception {
		TwoStepBuild build = new TwoStepBuild(null, false);
		build.buildDockerContainer();
		assertEquals("containerConfigurationStartedBuilding", told.get(0));
		assertTrue(told.containsAll(List.of("containerBuildMessageNotification Build done",
				"containerBuildProgressNotification", "containerBuildMajorProgressBarUpdate",
				"containerConfigurationBuildEndedSuccessfully", "containerBuildMessageNotification Build complete.")));
		// The Prepare step's timing message pads the name with spaces and ends in milliseconds;
		// only that shape is checked, since the time varies.
		assertTrue(told.stream().anyMatch(m -> m.matches("containerBuildMessageNotification Prepare +:.* ms")));
		// The results message starts with two blank lines and a Results heading, then has one name
		// = value line per sub-item.
		assertTrue(told.contains("containerBuildMessageNotification \n\nResults:\nimage = demo:1.0\n"));

		// The results file holds only the name = value lines, without the heading.
		File results = folder.resolve(build.resultsFileName).toFile();
		build.writeResultsToFile(results);
		assertEquals("image = demo:1.0\n", Files.readString(results.toPath()));
	}

	/**
	 * An error added by a step, unlike one thrown, still ends the build successfully but with
	 * errors, and the closing message says so.
	 */
	@Test
	void errorDetailEndsSuccessfullyButWithErrors() throws Exception {
		new TwoStepBuild("disk is full", false).buildDockerContainer();
		assertTrue(told.contains("containerConfigurationBuildEndedSuccessfullyButWithErrors"));
		assertTrue(told.contains("containerBuildMessageNotification Error : Build - disk is full"));
		assertEquals("containerBuildMessageNotification Build complete, with errors.", told.get(told.size() - 1));
	}

	@Test
	void failingBuildEndsWithErrorsAndThrows() {
		TwoStepBuild build = new TwoStepBuild("engine unreachable", true);
		assertThrows(DockerContainerBuildException.class, build::buildDockerContainer);
		// A thrown step error ends the build with errors and no success call, then surfaces as
		// DockerContainerBuildException.
		assertTrue(told.contains("containerConfigurationBuildEndedWithErrors"));
		assertFalse(told.contains("containerConfigurationBuildEndedSuccessfully"));
		assertTrue(told.contains("containerBuildMessageNotification Error : Build - engine unreachable"));

		// The list is cleared so the premature-end assertions see only calls made by
		// endBuildPrematurely, which also throws.
		told.clear();
		assertThrows(DockerContainerBuildException.class, build::endBuildPrematurely);
		assertTrue(told.contains("containerConfigurationBuildEndedPrematurely"));
		assertTrue(told.contains("containerBuildMessageNotification The container build ended prematurely."));
	}

	/**
	 * Builds a log with one project, one configuration and one error message, marshals it to XML
	 * and reads it back field by field.
	 */
	@Test
	void buildLogMarshalsAndReadsBack() throws Exception {
		ObjectFactory factory = new ObjectFactory();
		ContainerBuildLogType log = factory.createContainerBuildLogType();
		log.setCreated("2015-06-01");
		ContainerBuildInstanceType instance = factory.createContainerBuildInstanceType();
		instance.setNameOfProject("Demo");
		ContainerBuildConfigurationType configuration = factory.createContainerBuildConfigurationType();
		configuration.setNameOfContainerConfiguration("demo");
		configuration.setBuildStatus(factory.createBuildStatusType());
		configuration.getBuildStatus().setStatus("Completed");
		MessagesType errors = factory.createMessagesType();
		errors.getMessage().add("disk is full");
		configuration.getBuildStatus().setErrors(errors);
		instance.getContainerBuildConfiguration().add(configuration);
		log.setContainerBuildInstance(instance);

		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(log, xml);
		// The created value is written as an attribute of the ContainerBuildLog root element.
		assertTrue(xml.toString().contains("<ContainerBuildLog created=\"2015-06-01\">"));
		// getValue unwraps the result when the unmarshaller returns it inside a JAXBElement.
		ContainerBuildLogType read = (ContainerBuildLogType) JAXBIntrospector
				.getValue(context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
		ContainerBuildConfigurationType readConfiguration = read.getContainerBuildInstance().getContainerBuildConfiguration().get(0);
		assertEquals("Demo", read.getContainerBuildInstance().getNameOfProject());
		assertEquals("demo", readConfiguration.getNameOfContainerConfiguration());
		assertEquals(List.of("disk is full"), readConfiguration.getBuildStatus().getErrors().getMessage());
	}

	@Test
	void buildErrorSeverityLabels() {
		assertEquals("Warning", new DockerContainerBuildError(DockerContainerBuildError.WARNING, "m").getErrorTypeMessage());
		assertEquals("Informational Message", new DockerContainerBuildError(DockerContainerBuildError.INFO, "m").getErrorTypeMessage());
		assertEquals("Fatal Error", new DockerContainerBuildError(DockerContainerBuildError.FATAL, "m").getErrorTypeMessage());
		// A severity code outside the known ones, here 99, is labelled Error.
		assertEquals("Error", new DockerContainerBuildError((short) 99, "m").getErrorTypeMessage());
		// A validation error keeps its severity label and also carries the name of the
		// configuration it belongs to.
		DockerContainerBuildValidationError validation = new DockerContainerBuildValidationError(
				DockerContainerBuildError.ERROR, "no image", "demo");
		assertEquals("Error", validation.getErrorTypeMessage());
		assertEquals("demo", validation.getDockerConfigName());
	}
}
