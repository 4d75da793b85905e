/*
 * Tests two parts of the appliance build: SaveInstallerExecutableItem, a step that saves the
 * project and reports to ApplianceBuildGeneralStepListener, and ApplianceBuildLogHelper, which
 * gathers per-configuration status and writes an XML log. project() builds an Installer with a
 * product name, named ApplianceBuildConfigurations and the dirty flag set, so the save tests can
 * check that only a successful save clears it. The log test reads the written file back with JAXB
 * and checks where each call's data ended up.
 */
package com.mirebex.ia.vapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.vapp.build.ApplianceBuildLogHelper;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStep;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStepListener;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildConfigurationType;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildInstanceType;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildLogType;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class ApplianceBuildTest {

	@TempDir
	Path dir;

	/**
	 * Dirty is set so the save tests can see whether the step cleared it.
	 */
	static Installer project(File projectFile, String... configurations) {
		Installer installer = new Installer();
		installer.setProjectFile(projectFile);
		installer.getInstallerInfoData().setProductName("My Product");
		for (String name : configurations) {
			ApplianceBuildConfiguration config = new ApplianceBuildConfiguration();
			config.setNameOfConfiguration(name);
			installer.getApplianceBuildConfigurations().add(config);
		}
		installer.setSaveDirty(true);
		return installer;
	}

	/** Runs the step, recording its events; returns what it threw. */
	static Exception run(SaveInstallerExecutableItem step, List<String> events) {
		step.addListener(new ApplianceBuildGeneralStepListener() {
			public void updateGeneralStepMessage(ApplianceBuildGeneralStep s, String message) {
				events.add(message);
			}
			public void generalStepStarted(ApplianceBuildGeneralStep s) {
				events.add("started " + s.getName());
			}
			public void generalStepFailed(ApplianceBuildGeneralStep s) {
				events.add("failed");
			}
			public void generalStepSucceeded(ApplianceBuildGeneralStep s) {
				events.add("succeeded");
			}
		});
		try {
			step.execute();
			return null;
		} catch (Exception e) {
			return e;
		}
	}

	@Test
	void saveStepWritesTheProjectThatLoadsBack() throws Exception {
		File projectFile = dir.resolve("My_Product/My_Product.iap_xml").toFile();
		Installer installer = project(projectFile, "Ubuntu", "CentOS");
		List<String> events = new ArrayList<String>();

		assertEquals(null, run(new SaveInstallerExecutableItem(installer), events));
		// Start with the step name, three progress messages (one naming the absolute project
		// path), then succeeded; the missing My_Product folder does not stop the save.
		assertEquals(Arrays.asList("started Saving Project", "Saving Enclosing Installer",
				"Writing " + projectFile.getAbsolutePath(), "Saving Enclosing Installer Completed", "succeeded"), events);
		assertFalse(installer.isSaveDirty());
		// Loading the saved file gives back the product name and the configurations in their
		// original order.
		Installer loaded = ProjectLoader.loadInstaller(projectFile);
		assertEquals("My Product", loaded.getInstallerInfoData().getProductName());
		assertEquals("CentOS", loaded.getApplianceBuildConfigurations().get(1).getNameOfConfiguration());
	}

	@Test
	void failedSaveIsReportedAndRethrown() throws Exception {
		// The project's parent is a regular file, so writing fails with an IOException.
		File notAFolder = Files.createFile(dir.resolve("file")).toFile();
		Installer installer = project(new File(notAFolder, "p.iap_xml"));
		List<String> events = new ArrayList<String>();

		Exception thrown = run(new SaveInstallerExecutableItem(installer), events);
		assertTrue(thrown instanceof IOException);
		// The failure message comes just before the final failed event, and the project stays
		// dirty.
		assertTrue(events.get(events.size() - 2).startsWith("Saving the project failed"), events.toString());
		assertEquals("failed", events.get(events.size() - 1));
		assertTrue(installer.isSaveDirty());
	}

	@Test
	void buildLogRecordsEachConfiguration() throws Exception {
		Installer installer = project(dir.resolve("p.iap_xml").toFile(), "Ubuntu", "CentOS");
		ApplianceBuildConfiguration ubuntu = installer.getApplianceBuildConfigurations().get(0);
		ApplianceBuildConfiguration centos = installer.getApplianceBuildConfigurations().get(1);
		List<String> none = Collections.emptyList();
		// getInstance returns a shared helper, so the log location is set before any build data is
		// recorded.
		ApplianceBuildLogHelper helper = ApplianceBuildLogHelper.getInstance();
		helper.initLogLocation(dir.resolve("log.xml").toFile());
		helper.setApplianceBuildStarted(installer);
		// Configurations appear in the log in the order their builds started, Ubuntu then CentOS,
		// whatever the order of later updates.
		helper.setApplianceConfigurationBuildStarted(ubuntu);
		helper.setApplianceConfigurationBuildStarted(centos);
		helper.setApplianceConfigurationBuildStatus(centos, "Failed", Arrays.asList("no base image"), none, none, none);
		// For one configuration the last status wins ("Succeeded"), while warnings add up across
		// calls (w1 then w2).
		helper.setApplianceConfigurationBuildStatus(ubuntu, "Building", none, none, Arrays.asList("w1"), none);
		helper.setApplianceConfigurationBuildStatus(ubuntu, "Succeeded", none, none, Arrays.asList("w2"), Arrays.asList("i"));
		helper.setApplianceConfigurationBuildEnded(ubuntu);
		helper.setApplianceConfigurationBuildEnded(centos);
		helper.addOtherErrors("host down");
		helper.setApplianceBuildEnded();
		helper.writeBuildLog();

		ApplianceBuildLogType log = (ApplianceBuildLogType) JAXBContext.newInstance(ApplianceBuildLogType.class)
				.createUnmarshaller().unmarshal(dir.resolve("log.xml").toFile());
		ApplianceBuildInstanceType build = log.getApplianceBuildInstance();
		assertEquals("My Product", build.getNameOfProject());
		assertEquals(dir.resolve("p.iap_xml").toFile().getAbsolutePath(), build.getPathOfProjectFile());
		// Creation time is written as two digits, two digits, four digits, then hh:mm:ss, and
		// equals the build begin time.
		assertTrue(log.getCreated().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"), log.getCreated());
		assertEquals(log.getCreated(), build.getBuildBegin());
		ApplianceBuildConfigurationType first = build.getApplianceBuildConfiguration().get(0);
		assertEquals("Ubuntu", first.getNameOfApplianceConfiguration());
		assertEquals("Succeeded", first.getBuildStatus().getStatus());
		assertEquals(Arrays.asList("w1", "w2"), first.getBuildStatus().getWarnings().getMessage());
		assertEquals(Arrays.asList("i"), first.getBuildStatus().getInfos().getMessage());
		ApplianceBuildConfigurationType second = build.getApplianceBuildConfiguration().get(1);
		assertEquals(Arrays.asList("no base image"), second.getBuildStatus().getFatalErrors().getMessage());
		// Each configuration gets its own end time, and the whole build gets one after
		// setApplianceBuildEnded.
		assertTrue(second.getConfigurationBuildEnd() != null && build.getBuildEnd() != null);
		assertEquals(Arrays.asList("host down"), build.getOtherErrors().getErrors().getMessage());
	}
}
