package unnamed;

import com.sun.net.httpserver.HttpServer;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the product's installer runtime, which is not here: it lays out an install folder
 * as the installer leaves it (the plugin script and the IDE plugins zip), serves small archives
 * made from the test data on a loopback HTTP server, sets the installer variables and runs the
 * custom-code actions ExtractToFile then MiscInstall as the runtime does.
 * Arguments: [SWING|CONSOLE|SILENT] [local].
 */
public class InstallerRuntimeExample {

	public static final File DATA = new File("src/test/resources/install-actions");
	public static final File PLUGIN_SCRIPT = new File("stubs/bin/manage_plugins.py");
	public static final String ANDROID = "minimal_android-ndk-r19c-linux-x86_64.zip";
	public static final String ECLIPSE = "eclipse-cpp-photon-R-linux-gtk-x86_64.tar.gz";
	public static final String JAVA = "jre-8u51-linux-x64.tar.gz";
	public static final String LIBUSB = "libusb-1.0.so";

	public static void main(String[] args) throws Exception {
		String ui = args.length > 0 ? args[0] : "SWING";
		boolean local = args.length > 1 && args[1].equals("local");
		File work = Files.createTempDirectory("install-example").toFile();
		File site = new File(work, "site");
		File inst = new File(work, "inst");
		makeArchives(DATA, site);
		layInstallFolder(DATA, inst);
		HttpServer server = serve(site);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("ia.connectivity.url", base + "/");
		InstallerProxy ip = proxy(inst, ui, local ? site.getPath() : base + "/hexagonsdk/linux", local);
		ip.setVariable("DOWNLOAD_ANDROID", "true");
		ip.setVariable("DOWNLOAD_FULL_ANDROID", "false");
		ip.setVariable("DOWNLOAD_ECLIPSE", "true");
		try {
			new ExtractToFile().install(ip);
			new MiscInstall().install(ip);
			System.out.println("Install actions done");
		} catch (InstallException e) {
			System.out.println("Install actions failed: " + e);
		} finally {
			server.stop(0);
		}
		System.out.println("Progress: " + ip.getCurrentProgressPercentage() + "% " + ip.getProgressStatusText());
		try (Stream<Path> files = Files.walk(inst.toPath())) {
			files.filter(Files::isRegularFile).sorted().forEach(p -> System.out.println("  " + inst.toPath().relativize(p)));
		}
	}

	/** The variables the runtime sets for the actions; {@code base} is the URL or folder of the archives. */
	public static InstallerProxy proxy(File inst, String ui, String base, boolean local) {
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("USER_INSTALL_DIR", inst.getPath());
		ip.setVariable("INSTALLER_UI", ui);
		ip.setVariable("local", local ? "YES" : "NO");
		ip.setVariable("android_linux", base + "/" + ANDROID);
		ip.setVariable("eclipse_linux", base + "/" + ECLIPSE);
		ip.setVariable("java_linux", base + "/" + JAVA);
		ip.setVariable("libusb_linux", base + "/" + LIBUSB);
		return ip;
	}

	/** Serves the files of {@code site} on loopback, each under any path ending in its name. */
	public static HttpServer serve(File site) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(site, path.substring(path.lastIndexOf('/') + 1));
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, file.length());
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	/** The downloads, made from the test data: the NDK zip, the Eclipse and JRE tarballs, libusb. */
	public static void makeArchives(File data, File site) throws IOException, InterruptedException {
		site.mkdirs();
		zip(data, "android-ndk-r19c", new File(site, ANDROID));
		tar(data, "eclipse", new File(site, ECLIPSE));
		tar(data, "jre1.8.0_51", new File(site, JAVA));
		Files.copy(new File(data, LIBUSB).toPath(), new File(site, LIBUSB).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** What the installer puts in place before the actions run: the plugin script and the plugins zip. */
	public static void layInstallFolder(File data, File inst) throws IOException {
		File scripts = new File(inst, "scripts");
		scripts.mkdirs();
		Files.copy(PLUGIN_SCRIPT.toPath(), new File(scripts, "manage_plugins.py").toPath(), StandardCopyOption.REPLACE_EXISTING);
		File photon = new File(inst, "tools/hexagon_ide/ide_plugins/photon");
		photon.mkdirs();
		zip(new File(data, "ide-plugins"), ".", new File(photon, "IDE.zip"));
	}

	private static void zip(File dir, String name, File zipFile) throws IOException {
		Path root = dir.toPath();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root.resolve(name))) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (Path file : files) {
				out.putNextEntry(new ZipEntry(root.relativize(file).normalize().toString()));
				Files.copy(file, out);
				out.closeEntry();
			}
		}
	}

	private static void tar(File dir, String name, File tarFile) throws IOException, InterruptedException {
		Process p = new ProcessBuilder("tar", "-czf", tarFile.getPath(), "-C", dir.getPath(), name).inheritIO().start();
		if (p.waitFor() != 0) {
			throw new IOException("tar failed for " + tarFile);
		}
	}
}
