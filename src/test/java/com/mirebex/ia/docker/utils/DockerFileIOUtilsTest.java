/*
 * Tests DockerFileIOUtils on a Dockerfile kept in a fresh temporary project directory, registered
 * as the design-time project directory before each test so $IA_PROJECT_DIR$ paths resolve into it.
 * Each test sets DockerFileData contents and writes them with writeAndSaveToDockerFile. It then
 * checks the file on disk through validateDockerFileAgainstGivenData, validateDockerFileResources
 * or a direct read. Marker replacement, ADD path extraction and build-folder cleanup are checked
 * as separate helpers.
 */
package com.mirebex.ia.docker.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.mirebex.ia.docker.datastructures.DockerApplicationInstaller;
import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.docker.datastructures.DockerFileData;
import com.mirebex.ia.docker.datastructures.DockerImage;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DockerFileIOUtilsTest {

	@TempDir
	Path project;
	DockerFileData dockerFile;

	@BeforeEach
	void projectWithDockerfile() {
		// Must come before DockerFileData is built and written, so the $IA_PROJECT_DIR$ locations
		// map into this test's folder.
		ZGDesignTimePathManager.getInstance().setProjectDirectory(project.toFile());
		dockerFile = new DockerFileData(project.resolve("docker/Dockerfile").toString(), "Dockerfile");
		// The location keeps the variable form (checked as $IA_PROJECT_DIR$/docker/Dockerfile),
		// while the file itself is written to project/docker.
		dockerFile.setParentLocation("$IA_PROJECT_DIR$/docker");
	}

	@Test
	void dockerfileIsWrittenFromItsTemplateToItsSubstitutedLocation() throws Exception {
		// The marker line that wraps the section updateStringContents replaces, read from the
		// resource bundle.
		String imageMarker = IAResourceBundle.getValue("Designer.DockerContainerBuild.gui.dockerTemplateDockerImageLabel");
		assertEquals("$IA_PROJECT_DIR$/docker/Dockerfile", dockerFile.getLocation());
		dockerFile.setContents(DockerFileIOUtils.updateStringContents(dockerFile.getContents(), imageMarker, "FROM ubuntu:14.04"));
		DockerFileIOUtils.writeAndSaveToDockerFile(dockerFile);

		String written = Files.readString(project.resolve("docker/Dockerfile"));
		assertEquals(dockerFile.getContents(), written);
		assertTrue(written.contains(imageMarker + "\nFROM ubuntu:14.04\n" + imageMarker + "\n"));
		// Compares the given text with the file on disk; changing one tag is enough to fail.
		assertTrue(DockerFileIOUtils.validateDockerFileAgainstGivenData(dockerFile, written));
		assertFalse(DockerFileIOUtils.validateDockerFileAgainstGivenData(dockerFile, written.replace("14.04", "16.04")));
	}

	@Test
	void dockerfileOnDiskWithLinesMissingOrAddedDiffers() throws Exception {
		dockerFile.setContents("FROM ubuntu:14.04\n\nADD app.bin /tmp/\n");
		DockerFileIOUtils.writeAndSaveToDockerFile(dockerFile);
		// Blank lines do not count: a missing middle blank line and an extra trailing one still
		// match, but a missing or added command line fails.
		assertTrue(DockerFileIOUtils.validateDockerFileAgainstGivenData(dockerFile, "FROM ubuntu:14.04\nADD app.bin /tmp/\n\n"));
		assertFalse(DockerFileIOUtils.validateDockerFileAgainstGivenData(dockerFile, "FROM ubuntu:14.04\n"));
		assertFalse(DockerFileIOUtils.validateDockerFileAgainstGivenData(dockerFile, dockerFile.getContents() + "RUN make\n"));
	}

	@Test
	void markedSectionIsReplacedWithOrWithoutClosingMarker() {
		// The opening marker matches regardless of case ("#m") and is rewritten as given; without
		// a closing marker, everything after it (here B) is dropped and a closing marker is
		// appended.
		assertEquals("A\n#M\nnew\n#M\nB\n", DockerFileIOUtils.updateStringContents("A\n#m\nold\n#M\nB", "#M", "new"));
		assertEquals("A\n#M\nnew\n#M\n", DockerFileIOUtils.updateStringContents("A\n#M\nold\nB", "#M", "new"));
	}

	@Test
	void missingAddResourcesAreThoseNeitherBuiltHereNorOnDisk() throws Exception {
		Files.writeString(project.resolve("present.txt"), "x");
		dockerFile.setContents("FROM ubuntu\nADD $IA_PROJECT_DIR$/present.txt /x/\nADD $IA_PROJECT_DIR$/built.bin /x/\n"
				+ "ADD $IA_PROJECT_DIR$/other.bin /x/\n  ADD $IA_PROJECT_DIR$/indented.tar /x/\nADD $IA_PROJECT_DIR$/missing.tar /x/\n");
		// present.txt exists on disk and built.bin is this project's own installer location, so
		// both are left out; other.bin is only an added installer path and missing.tar exists
		// nowhere, so both are reported, in file order; the indented ADD is still parsed.
		DockerFileIOUtils.writeAndSaveToDockerFile(dockerFile);
		DockerImage image = DockerContainer.createBasicDockerContainer(new Installer(), "").getDockerImage();
		DockerApplicationInstaller built = DockerApplicationInstaller.newIABasedThisInstaller(new BuildConfiguration(), "");
		built.setLocationOfInstaller("$IA_PROJECT_DIR$/built.bin");
		image.getAppInstalllationInformation().addInstaller(built);
		image.getAppInstalllationInformation()
				.addInstaller(DockerApplicationInstaller.newIABasedApplicationInstaller(project.resolve("other.bin").toString(), ""));

		assertEquals(List.of(project.resolve("other.bin").toString(), project.resolve("missing.tar").toString()),
				DockerFileIOUtils.validateDockerFileResources(dockerFile, image));
	}

	@Test
	void addSourceAndBuildFolderCleanup() throws Exception {
		// Every token between ADD and the last one, each followed by a space; with only a source
		// and no destination the result is empty.
		assertEquals("my app.bin ", DockerFileIOUtils.extractFilePathFromCommand(new String[] { "ADD", "my", "app.bin", "/opt/" }));
		assertEquals("", DockerFileIOUtils.extractFilePathFromCommand(new String[] { "ADD", "app.bin" }));

		File folder = Files.createDirectories(project.resolve("build")).toFile();
		Files.writeString(folder.toPath().resolve("Dockerfile"), "FROM ubuntu");
		Files.writeString(folder.toPath().resolve("app.jar"), "x");
		// Deletes everything but the Dockerfile and returns the number removed, 1 here and 0 on
		// the second run.
		assertEquals(1, DockerFileIOUtils.removeResources(folder));
		assertArrayEquals(new String[] { "Dockerfile" }, folder.list());
		assertEquals(0, DockerFileIOUtils.removeResources(folder));
	}
}
