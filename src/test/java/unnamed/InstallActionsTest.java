/*
 * Runs the ExtractToFile and MiscInstall install actions against a local HTTP server. That server
 * serves archives built once per class into a shared static folder. Before each test, freshRun
 * lays a new install folder and resets the static InstallInfo flags and the ia.connectivity.url
 * property, so no test sees another's state. The proxy helper chooses which items are selected and
 * where they come from, and each check looks at files under inst/tools. The Swing tests are
 * skipped when headless, and they read the static DownloadController.dmodel after the install
 * returns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.sun.net.httpserver.HttpServer;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The limit is in seconds and applies to every test method, including the ones that wait on the
 * download screen.
 */
@Timeout(60)
class InstallActionsTest {

	/**
	 * This folder is shared by the whole class and filled once: it is both the HTTP document root
	 * and the source folder for local installs.
	 */
	@TempDir
	static File site;
	/**
	 * JUnit makes a new folder for each test; installFolderWithASpaceGetsItsDownloadsAndPlugins
	 * reassigns it to a subfolder.
	 */
	@TempDir
	File inst;
	static HttpServer server;
	static String base;

	@BeforeAll
	static void serveArchives() throws Exception {
		// The archives must exist before serve starts, because the server maps requests onto this
		// folder.
		InstallerRuntimeExample.makeArchives(InstallerRuntimeExample.DATA, site);
		server = InstallerRuntimeExample.serve(site);
		// The port is read from the running server, so any free port works.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
		// Clearing the property keeps this class's server URL from leaking into later test
		// classes.
		System.clearProperty("ia.connectivity.url");
	}

	@BeforeEach
	void freshRun() throws Exception {
		// These statics outlive each test, and downloadScreenRowOfALocalCopyReachesCompleted sets
		// local to true, so both are reset here.
		InstallInfo.local = false;
		InstallInfo.success = true;
		// The property is set again here because unreachableSiteIsNonfatal points it at a closed
		// port.
		System.setProperty("ia.connectivity.url", base + "/");
		InstallerRuntimeExample.layInstallFolder(InstallerRuntimeExample.DATA, inst);
	}

	/**
	 * When local is true the source is the site folder path; otherwise it is base + "/sdk" over
	 * HTTP. A null android leaves DOWNLOAD_ANDROID unset rather than false.
	 */
	private InstallerProxy proxy(String ui, boolean local, String android, String eclipse) {
		InstallerProxy ip = InstallerRuntimeExample.proxy(inst, ui, local ? site.getPath() : base + "/sdk", local);
		ip.setVariable("DOWNLOAD_FULL_ANDROID", "false");
		if (android != null) {
			ip.setVariable("DOWNLOAD_ANDROID", android);
		}
		ip.setVariable("DOWNLOAD_ECLIPSE", eclipse);
		return ip;
	}

	/**
	 * The path resolves against the current inst, so it follows a reassigned install folder.
	 */
	private boolean installed(String path) {
		return new File(inst, "tools/" + path).isFile();
	}

	@Test
	void downloadsAndExtractsSelectedItemsOverHttpAndSkipsTheOthers() throws Exception {
		// With android false and eclipse true, the Eclipse, Java and libusb items land, and the
		// NDK folder must not appear.
		new ExtractToFile().install(proxy("SILENT", false, "false", "true"));
		assertTrue(installed("eclipse/eclipse"));
		assertTrue(installed("hexagon_ide/jre/bin/java"));
		assertTrue(installed("libusb/libusb-1.0.so"));
		assertFalse(new File(inst, "tools/android-ndk-r19c").exists());
	}

	@Test
	void copiesLocalArchivesAndCountsAnUnsetSelectionAsSelected() throws Exception {
		new ExtractToFile().install(proxy("SILENT", true, null, "false"));
		assertTrue(installed("android-ndk-r19c/source.properties"));
		assertTrue(installed("hexagon_ide/jre/bin/java"));
		assertFalse(new File(inst, "tools/eclipse").exists());
	}

	@Test
	void installFolderWithASpaceGetsItsDownloadsAndPlugins() throws Exception {
		// freshRun laid only the parent folder, so the nested folder needs its own layout before
		// the install.
		inst = new File(inst, "Program Files");
		InstallerRuntimeExample.layInstallFolder(InstallerRuntimeExample.DATA, inst);
		InstallerProxy ip = proxy("SILENT", false, "false", "true");
		new ExtractToFile().install(ip);
		// MiscInstall reuses the same proxy, so the plugins go into the Eclipse that ExtractToFile
		// just unpacked.
		new MiscInstall().install(ip);
		assertTrue(installed("libusb/libusb-1.0.so"));
		assertTrue(installed("eclipse/dropins/plugins/ide.example_1.0.0/plugin.xml"));
	}

	@Test
	void unreachableSiteIsNonfatal() throws Exception {
		int closedPort;
		// Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
		// on it.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("ia.connectivity.url", "http://127.0.0.1:" + closedPort + "/");
		assertThrows(NonfatalInstallException.class,
				() -> new ExtractToFile().install(proxy("SILENT", false, "false", "true")));
		// Failing the download must not leave a partly extracted JRE behind.
		assertFalse(new File(inst, "tools/hexagon_ide/jre").exists());
	}

	/**
	 * Only folders are made; a test writes the eclipse launcher file itself when Eclipse should
	 * count as present.
	 */
	private void layEclipse() {
		new File(inst, "tools/eclipse").mkdirs();
		new File(inst, "tools/hexagon_ide/jre/bin").mkdirs();
	}

	@Test
	void installsTheIdePluginsWithThePluginScript() throws Exception {
		layEclipse();
		Files.writeString(new File(inst, "tools/eclipse/eclipse").toPath(), "");
		new MiscInstall().install(proxy("SILENT", false, "false", "true"));
		assertTrue(installed("eclipse/dropins/plugins/ide.example_1.0.0/plugin.xml"));
	}

	@Test
	void failedPluginScriptIsNonfatalAndRunsOnlyForPresentSelectedEclipse() throws Exception {
		Files.writeString(new File(inst, "scripts/manage_plugins.py").toPath(), "import sys\nsys.exit(2)\n");
		layEclipse();
		// This run has the Eclipse folder but no launcher file, so the failing script is not run
		// and nothing is thrown.
		assertDoesNotThrow(() -> new MiscInstall().install(proxy("SILENT", false, "false", "true")));
		Files.writeString(new File(inst, "tools/eclipse/eclipse").toPath(), "");
		// This run has the launcher present but Eclipse deselected, which also skips the script.
		assertDoesNotThrow(() -> new MiscInstall().install(proxy("SILENT", false, "false", "false")));
		// Only with Eclipse both present and selected does the script run, and its exit status 2
		// becomes a nonfatal exception.
		assertThrows(NonfatalInstallException.class,
				() -> new MiscInstall().install(proxy("SILENT", false, "false", "true")));
	}

	@Test
	void pluginScriptWritingMuchToStandardErrorFinishes() throws Exception {
		Files.writeString(new File(inst, "scripts/manage_plugins.py").toPath(),
				"import sys\nsys.stderr.write('warning: plugin already present\\n' * 3000)\n");
		layEclipse();
		Files.writeString(new File(inst, "tools/eclipse/eclipse").toPath(), "");
		// The preemptive limit turns a hang while the script writes to standard error into a test
		// failure instead of a stuck build.
		assertTimeoutPreemptively(Duration.ofSeconds(20),
				() -> new MiscInstall().install(proxy("SILENT", false, "false", "true")));
	}

	@Test
	void downloadScreenRowsReachCompleted() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		new ExtractToFile().install(proxy("SWING", false, "false", "true"));
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> "Download Progress".equals(f.getTitle())));
		DownloadModel model = DownloadController.dmodel;
		// Column 2 holds the percentage as a Float and column 3 holds the status text, for each of
		// the two rows.
		assertEquals(2, model.getRowCount());
		for (int row = 0; row < 2; row++) {
			assertEquals("Completed", model.getValueAt(row, 3));
			assertEquals(100f, model.getValueAt(row, 2));
		}
		assertTrue(installed("eclipse/eclipse"));
	}

	@Test
	void downloadScreenRowOfAMissingDownloadShowsDownloadFailed() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		InstallerProxy ip = proxy("SWING", false, "false", "true");
		// Overriding eclipse_linux with an absent file gives a 404, and the row at index 0 is
		// expected to show the failure.
		ip.setVariable("eclipse_linux", base + "/sdk/missing.tar.gz");
		assertThrows(NonfatalInstallException.class, () -> new ExtractToFile().install(ip));
		assertEquals("Download Failed", DownloadController.dmodel.getValueAt(0, 3));
	}

	@Test
	void downloadScreenRowOfALocalCopyReachesCompleted() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		InstallInfo.local = true;
		InstallInfo.java_linux = new File(site, InstallerRuntimeExample.JAVA).getPath();
		DownloadController controller = new DownloadController();
		// actionAdd returns one future per queued path; joining the only one waits until the copy
		// and its extraction finish.
		controller.actionAdd(new ArrayList<>(List.of(InstallInfo.java_linux)), inst.getPath(), true, inst.getPath(), null)
				.get(0).join();
		// dmodel is static, so its rows can still be read after the controller is disposed.
		controller.dispose();
		assertEquals("Completed", DownloadController.dmodel.getValueAt(0, 3));
		assertTrue(installed("hexagon_ide/jre/bin/java"));
	}
}
