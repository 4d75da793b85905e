/*
 * Checks how DockerContainer and DockerApplicationInstaller objects are built. This covers a basic
 * container filled from the installer's product data, naming in template mode, an empty container,
 * a deep copy, and installer paths stored relative to the project folder. The design-time path
 * manager is a shared instance, so template mode is switched off after each test. One test resets
 * the plain path manager to check how the design-time one replaces it. The last test matches each
 * data class's BeanInfo against JavaBeans introspection.
 */
package com.mirebex.ia.docker.datastructures;

import static org.junit.jupiter.api.Assertions.*;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DockerContainerTest {

	/**
	 * The shared path manager, as its design-time kind; the tests below change its template mode
	 * and project folder.
	 */
	final ZGDesignTimePathManager paths = (ZGDesignTimePathManager) ZGDesignTimePathManager.getInstance();
	final Installer installer = new Installer();

	/**
	 * Template mode lives in the shared manager, so it is reset after every test to keep one
	 * test's setting from leaking into the next.
	 */
	@AfterEach
	void leaveTemplateMode() {
		paths.setTemplateMode(false);
	}

	@Test
	void basicContainerTakesItsIdentityFromTheInstaller() {
		installer.getInstallerInfoData().setProductName("MyApp");
		installer.getInstallerInfoData().setProductVersionMinor(2);
		installer.getInstallerInfoData().setProductDescription("My application");
		DockerContainer container = DockerContainer.createBasicDockerContainer(installer, "/licenses/eula.txt");

		assertEquals("MyApp", container.getContainerName());
		assertEquals("1.2.0.0", container.getContainerVersion());
		assertEquals("My application", container.getContainerInfo());
		assertEquals("/licenses/eula.txt", container.getContainerEULA().getLicenseFilePath());
		// 36 characters is the textual length of a UUID; the check below shows each basic
		// container gets a fresh one.
		assertEquals(36, container.getContainerUUID().length());
		// The start-up command uses the container name in lower case as the image name and the
		// version as its tag.
		assertEquals("docker run -d myapp:1.2.0.0", container.getStartUpCommand());
		assertEquals("", container.getDockerImage().getRepoTag());
		assertTrue(container.getDockerImage().getAppInstalllationInformation().getInstallers().isEmpty());
		assertEquals("", container.getDockerEngine().getHost());
		assertFalse(container.getPushToRegistry());
		assertEquals("Docker Hub", container.getPushRegistryType());
		assertNotEquals(container.getContainerUUID(),
				DockerContainer.createBasicDockerContainer(installer, "").getContainerUUID());

		// A blank product name falls back to install as the container name.
		installer.getInstallerInfoData().setProductName("  ");
		assertEquals("install", DockerContainer.createBasicDockerContainer(installer, "").getContainerName());
	}

	@Test
	void templateModeNamesTheContainerAfterTheProjectFile() {
		// In template mode, the name comes from the project file name without its extension, not
		// from the product name.
		paths.setTemplateMode(true);
		installer.getInstallerInfoData().setProductName("MyApp");
		installer.setProjectFile(new File("/projects/Demo.iap_xml"));
		DockerContainer container = DockerContainer.createBasicDockerContainer(installer, "");
		assertEquals("Demo", container.getContainerName());
		assertEquals("docker run -d demo:1.0.0.0", container.getStartUpCommand());

		// Unlike a basic container, an empty one has no image, and its engine host is null rather
		// than an empty string.
		DockerContainer empty = DockerContainer.generateEmptyDockerContainer("Name", "2.0", "Info");
		assertNull(empty.getDockerImage());
		assertNull(empty.getDockerEngine().getHost());
	}

	@Test
	void copyHasItsOwnObjectsAndANewUUID() {
		DockerContainer original = DockerContainer.createBasicDockerContainer(installer, "eula.txt");
		original.getDockerEngine().setHost("engine.example");
		original.getDockerEngine().setPassword("secret");
		DockerApplicationInstaller app = DockerApplicationInstaller.newNonIABasedInstaller("/opt/setup.sh", "sh setup.sh", "");
		app.setReferenceID("ref-1");
		original.getDockerImage().getAppInstalllationInformation().addInstaller(app);

		// The copy gets a new UUID but has its own engine, image and installer objects carrying
		// the same values.
		DockerContainer copy = DockerContainer.generateCopyOf(original, installer);
		assertNotEquals(original.getContainerUUID(), copy.getContainerUUID());
		assertEquals(original.getStartUpCommand(), copy.getStartUpCommand());
		assertNotSame(original.getDockerEngine(), copy.getDockerEngine());
		assertEquals("engine.example", copy.getDockerEngine().getHost());
		assertEquals("secret", copy.getDockerEngine().getPassword());
		assertNotSame(original.getDockerImage(), copy.getDockerImage());
		DockerApplicationInstaller copied = copy.getDockerImage().getAppInstalllationInformation().getInstallers().get(0);
		assertNotSame(app, copied);
		assertEquals("ref-1", copied.getReferenceID());
		assertEquals("sh setup.sh", copied.getInstallationCommand());
		// Clearing the copy's installer list leaves the original's single installer in place, so
		// the lists are not shared.
		copy.getDockerImage().getAppInstalllationInformation().getInstallers().clear();
		assertEquals(1, original.getDockerImage().getAppInstalllationInformation().getInstallers().size());
	}

	@Test
	void installersKeepTheirPathsInAccessPathForm(@TempDir Path project) {
		paths.setProjectDirectory(project.toFile());
		String installerPath = project.resolve("build/install.bin").toString();
		String responsePath = project.resolve("installer.properties").toString();

		DockerApplicationInstaller ia = DockerApplicationInstaller.newIABasedApplicationInstaller(installerPath, responsePath);
		// Paths under the project folder are stored with $IA_PROJECT_DIR$ in place of that folder.
		assertEquals("$IA_PROJECT_DIR$/build/install.bin", ia.getLocationOfInstaller());
		assertEquals("$IA_PROJECT_DIR$/installer.properties", ia.getLocationOfResponseFile());
		assertTrue(ia.isIaInstaller() && !ia.isThisInstaller());

		BuildConfiguration configuration = new BuildConfiguration();
		// An installer built from this project's build configuration keeps that configuration and
		// has no installer location.
		DockerApplicationInstaller self = DockerApplicationInstaller.newIABasedThisInstaller(configuration, responsePath);
		assertTrue(self.isThisInstaller());
		assertEquals("", self.getLocationOfInstaller());
		assertSame(configuration, self.getBuildConfiguration());

		DockerApplicationInstaller other = DockerApplicationInstaller.newNonIABasedInstaller(installerPath, "./install.bin -q", "");
		assertFalse(other.isIaInstaller());
		assertEquals("$IA_PROJECT_DIR$/build/install.bin", other.getExecutable());
		// Substituting the stored form gives back the absolute path that was passed in.
		assertEquals(paths.getSubstitutedFilePath(other.getLocationOfInstaller()), installerPath);
	}

	@Test
	void designTimePathManagerKeepsTheProjectFolderOfThePlainOne(@TempDir Path project) throws Exception {
		// Clears the path manager's private shared instance by reflection, then gives a fresh
		// plain manager a project folder.
		java.lang.reflect.Field shared = ZGPathManager.class.getDeclaredField("instance");
		shared.setAccessible(true);
		shared.set(null, null);
		ZGPathManager.getInstance().setProjectDirectory(project.toFile());

		// Creating a container makes the shared manager the design-time kind, and that manager
		// keeps the folder set on the plain one.
		DockerContainer.createBasicDockerContainer(installer, "");

		assertTrue(ZGPathManager.getInstance() instanceof ZGDesignTimePathManager);
		assertEquals("$IA_PROJECT_DIR$/build/app.bin",
				ZGPathManager.getInstance().createPathBasedOnAccessPath(project.resolve("build/app.bin").toString()));
	}

	@Test
	void everyBeanInfoYieldsExactlyItsScriptProperties() throws Exception {
		for (Class<?> bean : List.of(DockerAppInstallerInformation.class, DockerApplicationInstaller.class,
				DockerContainer.class, DockerEngine.class, DockerFileData.class, DockerImage.class,
				DockerProductInformation.class, DockerRegistry.class, EULA.class, ServerEntity.class)) {
			SimpleScriptBeanInfo own = (SimpleScriptBeanInfo) Class.forName(bean.getName() + "BeanInfo")
					.getDeclaredConstructor().newInstance();
			PropertyDescriptor[] found = Introspector.getBeanInfo(bean).getPropertyDescriptors();
			// The script properties must equal the introspected property names as sorted lists,
			// and each property needs a setter.
			assertEquals(Arrays.stream(own.getScriptProperties()).sorted().toList(),
					Arrays.stream(found).map(PropertyDescriptor::getName).sorted().toList(), bean.getName());
			for (PropertyDescriptor property : found) {
				assertNotNull(property.getWriteMethod(), bean.getName() + "." + property.getName());
			}
		}
	}
}
