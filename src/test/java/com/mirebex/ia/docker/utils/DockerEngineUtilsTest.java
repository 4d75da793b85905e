/*
 * Exercises DockerEngineUtils, DockerImageUtils and DockerClientFactory against servers that
 * startHosts starts once for the whole class. A DockerEngineStandIn listens on a loopback address
 * other than this machine's own, and two DockerRegistryStandIn instances share one repository map
 * (one needs a login, one takes empty credentials). An Apache MINA SSH server runs each command in
 * a local shell. Tests reach the engine's HTTP API through client() and its shell through SSH as
 * tester/secret, so every test depends on these shared statics and on the ia.ssh.port property.
 * Many assertions read static flags that DockerEngineUtils sets as a side effect, so they must
 * come after the call that sets them.
 */
package com.mirebex.ia.docker.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.github.dockerjava.api.DockerClient;
import com.github.dockerjava.api.model.SearchItem;
import com.github.dockerjava.core.DockerClientBuilder;
import com.mirebex.ia.docker.build.DockerClientFactory;
import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.docker.datastructures.DockerEngine;
import com.mirebex.ia.docker.datastructures.DockerImage;
import com.zerog.ia.installer.Installer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.docker.DockerEngineStandIn;
import stubs.docker.DockerRegistryStandIn;
import unnamed.PasswordCipher;
import unnamed.ProgressFrame;

/**
 * The engine jobs against the stand-in engine, the SSH jobs against a MINA SSH server on a loopback
 * address that is not this machine's own, whose commands reach the stand-in registries.
 */
class DockerEngineUtilsTest {

	/**
	 * Shared by every test, passed to PasswordCipher.encrypt and to the SSH-based searches.
	 */
	static final Installer installer = new Installer();
	static String otherHost;
	static DockerEngineStandIn engineServer;
	/**
	 * registry accepts only registryuser/registrypass; index is built with empty credentials and
	 * the flag true; both hold the same ubuntu tags.
	 */
	static DockerRegistryStandIn registry, index;
	static SshServer sshd;
	/** The registries' certificates, for curl (sudo drops CURL_CA_BUNDLE from the environment). */
	static File certificates;

	/** Runs an SSH command with this machine's shell, its input fed from the channel. */
	static class ShellCommand implements Command, Runnable {
		/**
		 * The raw command line from the SSH exec request, later run as sh -c so pipes and quoting
		 * in it work.
		 */
		final String command;
		/**
		 * The SSH server sets these and the exit callback before start, and run reads all of them,
		 * so run must not begin before the setters.
		 */
		InputStream in;
		OutputStream out, err;
		ExitCallback exit;

		ShellCommand(String command) {
			this.command = command;
		}

		public void setInputStream(InputStream in) {
			this.in = in;
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
			this.err = err;
		}

		public void setExitCallback(ExitCallback exit) {
			this.exit = exit;
		}

		/**
		 * Returns at once and leaves the work to a new thread, which reports completion only
		 * through exit.onExit.
		 */
		public void start(ChannelSession channel, Environment env) {
			new Thread(this).start();
		}

		public void destroy(ChannelSession channel) {
		}

		/**
		 * status starts at 255, so if the process cannot start or the wait is interrupted the SSH
		 * client still receives a nonzero exit code.
		 */
		public void run() {
			int status = 255;
			try {
				ProcessBuilder builder = new ProcessBuilder("sh", "-c", command);
				// Lets curl inside the command verify the registries' HTTPS certificates without a
				// --cacert argument.
				builder.environment().put("CURL_CA_BUNDLE", certificates.getPath());
				Process process = builder.start();
				// Copies the channel's input into the process and closes the process's input when
				// the channel's input ends, so commands such as head or sudo -S see end of input;
				// as a daemon it cannot keep the JVM alive while it is blocked on an open channel.
				Thread feed = new Thread(() -> {
					try (OutputStream input = process.getOutputStream()) {
						in.transferTo(input);
					} catch (IOException e) {
						// the command ended without reading all of its input
					}
				});
				feed.setDaemon(true);
				feed.start();
				// Standard error is drained on its own thread while this thread drains standard
				// output; reading only one would let the other pipe fill and stall the process.
				Thread errors = new Thread(() -> {
					try {
						process.getErrorStream().transferTo(err);
					} catch (IOException e) {
						// the channel closed
					}
				});
				errors.start();
				process.getInputStream().transferTo(out);
				// Joining before waitFor and the flushes makes sure all error output is copied
				// before the exit status is sent, so the client sees every byte before the channel
				// closes.
				errors.join();
				status = process.waitFor();
				out.flush();
				err.flush();
			} catch (IOException | InterruptedException e) {
				e.printStackTrace();
			}
			// Reached on success and after a caught exception, so the SSH channel always gets an
			// exit status.
			exit.onExit(status);
		}
	}

	@BeforeAll
	static void startHosts() throws Exception {
		otherHost = InetAddress.getLocalHost().getHostAddress().equals("127.0.0.1") ? "127.0.0.2" : "127.0.0.1";
		// The engine and registry constructors receive this file; the concatenation below reads it
		// back together with the index certificate.
		certificates = File.createTempFile("registry", ".pem");
		certificates.deleteOnExit();
		// Port 0 here; the real port is always read back through getPort.
		engineServer = new DockerEngineStandIn(otherHost, 0, "registryuser", "registrypass", certificates);
		Map<String, List<String>> repositories = new HashMap<String, List<String>>();
		repositories.put("ubuntu", List.of("14.04", "latest"));
		registry = new DockerRegistryStandIn("127.0.0.1", 0, "registryuser", "registrypass", certificates, false,
				repositories);
		// A separate file keeps the index certificate from overwriting the registry's, and both
		// are then appended into one bundle that trusts both servers.
		File indexCertificate = new File(certificates.getPath() + ".index");
		indexCertificate.deleteOnExit();
		index = new DockerRegistryStandIn("127.0.0.1", 0, "", "", indexCertificate, true, repositories);
		Files.writeString(certificates.toPath(), Files.readString(certificates.toPath()) + Files.readString(indexCertificate.toPath()));

		sshd = SshServer.setUpDefaultServer();
		sshd.setHost(otherHost);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		// Only tester/secret log in; the tests that use the password wrong depend on this refusal.
		sshd.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
		sshd.setCommandFactory((channel, command) -> new ShellCommand(command));
		sshd.start();
		// The SSH port is random, so it is published here for the SSH-based calls under test,
		// separate from the engine's HTTP port held in DockerEngine.
		System.setProperty("ia.ssh.port", String.valueOf(sshd.getPort()));
	}

	@AfterAll
	static void stopHosts() throws Exception {
		engineServer.stop();
		registry.stop();
		index.stop();
		sshd.stop();
	}

	/**
	 * A null password stays null rather than being encrypted, so a test can leave the password
	 * unset; any other value goes through PasswordCipher.encrypt, as a stored engine password
	 * would.
	 */
	static DockerEngine engine(String host, String port, String user, String password) {
		DockerEngine engine = new DockerEngine();
		engine.setHost(host);
		engine.setPortNumber(port);
		engine.setUserName(user);
		engine.setPassword(password == null ? null : PasswordCipher.encrypt(password, installer));
		return engine;
	}

	static DockerEngine remoteEngine() {
		// Its user and password match the SSH authenticator, so both the API and the SSH checks
		// can pass.
		return engine(otherHost, String.valueOf(engineServer.getPort()), "tester", "secret");
	}

	static DockerClient client() {
		// Builds a new client on every call, because some tests close the one they get.
		return DockerClientBuilder.getInstance("http://" + otherHost + ":" + engineServer.getPort()).build();
	}

	@Test
	void settingsCheckFlagsEmptyAndInvalidValues() throws Exception {
		// true means every field passed; the second call, with a host of a single space and empty
		// strings, fails, and the flags it sets show the blank host counts as empty.
		assertTrue(DockerEngineUtils.testIfDockerCredentialsAreEmpty(remoteEngine(), false));
		assertFalse(DockerEngineUtils.testIfDockerCredentialsAreEmpty(engine(" ", "", "", ""), false));
		assertTrue(DockerEngineUtils.IPADDRESS_EMPTY && DockerEngineUtils.PORT_NUMBER_EMPTY);
		assertFalse(DockerEngineUtils.PORT_NUMBER_INVALID);
		assertTrue(DockerEngineUtils.USERNAME_EMPTY && DockerEngineUtils.PASSWORD_EMPTY);

		// A port of digits only; user and password left unchecked when the image name panel shows.
		assertFalse(DockerEngineUtils.testIfDockerCredentialsAreEmpty(engine(otherHost, "23a5", null, null), true));
		assertTrue(DockerEngineUtils.PORT_NUMBER_INVALID && DockerEngineUtils.USERNAME_EMPTY);
		assertFalse(DockerEngineUtils.PORT_NUMBER_EMPTY);

		// This machine's own engine needs no user and password.
		String localHost = InetAddress.getLocalHost().getHostAddress();
		// The same empty user and password pass when the host is this machine's own address.
		assertTrue(DockerEngineUtils.testIfDockerCredentialsAreEmpty(engine(localHost, "2375", "", ""), false));
	}

	@Test
	void connectionTestChecksApiAndSshLogin() {
		// Cleared first so the asserts below prove that this call set the flag, not an earlier
		// test.
		DockerEngineUtils.SSH_CONNECTION_SUCCESS = false;
		DockerEngineUtils.testAllConnectionsToDockerEngineHost(remoteEngine(), installer);
		assertFalse(DockerEngineUtils.localDocker);
		assertTrue(DockerEngineUtils.DOCKER_CONNECTION_SUCCESS);
		assertTrue(DockerEngineUtils.SSH_CONNECTION_SUCCESS);

		// Cleared for the same reason; the wrong SSH password must turn SSH_CONNECTION_SUCCESS off
		// and AUTH_FAILURE on.
		DockerEngineUtils.AUTH_FAILURE = false;
		DockerEngine refused = remoteEngine();
		refused.setPassword(PasswordCipher.encrypt("wrong", installer));
		DockerEngineUtils.testAllConnectionsToDockerEngineHost(refused, installer);
		assertFalse(DockerEngineUtils.SSH_CONNECTION_SUCCESS);
		assertTrue(DockerEngineUtils.AUTH_FAILURE);

		// Port 1 on otherHost, where the engine does not listen, so the API check fails.
		assertFalse(DockerEngineUtils.testDockerClientOnDockerEngine(engine(otherHost, "1", "tester", "secret")));
	}

	@Test
	void engineImagesAreListedFoundAndRemoved() throws Exception {
		DockerEngine engine = remoteEngine();
		// Pulled through the engine's API, then looked up through DockerEngineUtils.
		DockerImageUtils.pullDockerImageFromPublicRepository(client(), "docker pull tomcat:8", new ProgressFrame("Pulling"));
		DockerImage tomcat = new DockerImage();
		tomcat.setRepoTag("tomcat:8");
		assertTrue(DockerEngineUtils.doesImageExistInDockerEngine(tomcat, engine));
		DockerImage listed = DockerEngineUtils.getExistingDockerImages(engine).stream()
				.filter(image -> image.getRepoTag().equals("tomcat:8")).findFirst().get();
		assertEquals("tomcat", listed.getRepositoryName());
		// Listed ids are 12 characters long; the next check shows each is a prefix of the full id
		// from DockerImageUtils.
		assertEquals(12, listed.getId().length());
		assertTrue(DockerImageUtils.getExistingDockerImages(client()).stream()
				.anyMatch(image -> image.getId().startsWith(listed.getId())));

		// Leading and trailing spaces and a capital letter still resolve to tomcat:8, since the
		// image is gone afterwards.
		DockerContainer container = DockerContainer.generateEmptyDockerContainer(" Tomcat", "8 ", "");
		DockerEngineUtils.removeImageFromDockerEngine(engine, container);
		assertFalse(DockerEngineUtils.doesImageExistInDockerEngine(tomcat, engine));
		// A second removal of the now missing image throws.
		assertThrows(Exception.class, () -> DockerEngineUtils.removeImageFromDockerEngine(engine, container));
	}

	@Test
	void untaggedImageIsTaggedThenRemoved() throws Exception {
		DockerEngine engine = remoteEngine();
		DockerImageUtils.pullDockerImageFromPublicRepository(client(), "docker pull centos:6", new ProgressFrame("Pulling"));
		DockerImageUtils.pullDockerImageFromPublicRepository(client(), "docker pull centos:7", new ProgressFrame("Pulling"));
		// Moving the tag leaves the first image without one.
		String centos7 = client().listImagesCmd().exec().stream()
				.filter(image -> List.of(image.getRepoTags()).contains("centos:7")).findFirst().get().getId();
		client().tagImageCmd(centos7, "centos", "6").withForce().exec();
		DockerImage untagged = DockerEngineUtils.getExistingDockerImages(engine).stream()
				.filter(image -> image.getRepositoryName().equals("<none>")).findFirst().get();

		DockerEngineUtils.removeUntaggedInvalidImageFromDockerEngine(engine, untagged);
		assertTrue(DockerEngineUtils.getExistingDockerImages(engine).stream()
				.noneMatch(image -> image.getId().equals(untagged.getId())));
	}

	@Test
	void pullsReportTheirStatusAndPublicPullClosesClientAndFrame() throws Exception {
		DockerEngine engine = remoteEngine();
		String port = String.valueOf(registry.getPort());
		// true only for the right login at a port where the registry listens; a wrong password or
		// port 9 gives false.
		assertTrue(DockerEngineUtils.checkIfDockerEngineHasPrivateRegistryDockerCertificates("registryuser",
				"registrypass", "127.0.0.1", port, engine));
		assertFalse(DockerEngineUtils.checkIfDockerEngineHasPrivateRegistryDockerCertificates("registryuser",
				"wrong", "127.0.0.1", port, engine));
		assertFalse(DockerEngineUtils.checkIfDockerEngineHasPrivateRegistryDockerCertificates("registryuser",
				"registrypass", "127.0.0.1", "9", engine));

		// The registry holds ubuntu 14.04 and latest: a pull of what it holds, of what it does not, with
		// a wrong password, and from a registry that isn't there.
		assertEquals(2, DockerImageUtils.pullDockerImageFromPrivateRegistry("registryuser", "registrypass",
				"127.0.0.1", port, "ubuntu:14.04", engine));
		// The call returned 2 for this good pull; the pulled image is named
		// host:port/repository:tag.
		DockerImage pulled = new DockerImage();
		pulled.setRepoTag("127.0.0.1:" + port + "/ubuntu:14.04");
		assertTrue(DockerEngineUtils.doesImageExistInDockerEngine(pulled, engine));
		// Each failing pull returns 3: an image the registry lacks, a wrong password, and a port
		// with no registry.
		assertEquals(3, DockerImageUtils.pullDockerImageFromPrivateRegistry("registryuser", "registrypass",
				"127.0.0.1", port, "busybox", engine));
		assertEquals(3, DockerImageUtils.pullDockerImageFromPrivateRegistry("registryuser", "wrong", "127.0.0.1",
				port, "ubuntu:14.04", engine));
		assertEquals(3, DockerImageUtils.pullDockerImageFromPrivateRegistry("registryuser", "registrypass",
				"127.0.0.1", "9", "ubuntu:14.04", engine));

		DockerClient client = client();
		ProgressFrame frame = new ProgressFrame("Pulling");
		// After a successful public pull the frame is disposed (not displayable) and the client is
		// closed, so using it again throws.
		assertTrue(DockerImageUtils.pullDockerImageFromPublicRepository(client, "docker pull ubuntu:14.04", frame));
		assertFalse(frame.isDisplayable());
		assertThrows(Exception.class, () -> client.listImagesCmd().exec());

		// An image the engine cannot pull: reported, and the frame and the client are closed all the same.
		DockerClient failing = client();
		// The same closing happens when the pull fails and the call returns false.
		ProgressFrame failed = new ProgressFrame("Pulling");
		assertFalse(DockerImageUtils.pullDockerImageFromPublicRepository(failing, "docker pull nosuchimage:1.0", failed));
		assertFalse(failed.isDisplayable());
		assertThrows(Exception.class, () -> failing.listImagesCmd().exec());
	}

	@Test
	void searchesOfTheEngineAndOverSshOfTheRegistries() throws Exception {
		List<SearchItem> found = DockerImageUtils.searchPublicRepositories("bus", client());
		// The term "bus" matches only busybox.
		assertEquals("busybox", found.get(0).getName());
		assertEquals(1, found.size());
		DockerClient closed = client();
		closed.close();
		// A closed client yields null rather than an exception.
		assertNull(DockerImageUtils.searchPublicRepositories("bus", closed));

		DockerEngine engine = remoteEngine();
		String port = String.valueOf(registry.getPort());
		assertEquals(List.of("14.04", "latest"), DockerImageUtils.searchImagesInPrivateRegistry(engine, "127.0.0.1",
				"registryuser", "registrypass", port, "ubuntu", installer).stream().sorted().toList());
		// Each result is {name, "tags: " followed by the tags joined with ", "}, here ubuntu with
		// 14.04 and latest.
		List<String[]> repositories = DockerImageUtils.searchPrivateRegistryRepositories(engine, "127.0.0.1",
				"registryuser", "registrypass", port, "ubu", installer);
		assertEquals("ubuntu", repositories.get(0)[0]);
		assertEquals("tags: 14.04, latest", repositories.get(0)[1]);
		// A wrong registry password gives an empty list, while a refused SSH login further down
		// gives null.
		assertTrue(DockerImageUtils.searchPrivateRegistryRepositories(engine, "127.0.0.1", "registryuser", "wrong",
				port, "ubu", installer).isEmpty());

		// The command line is run on the engine host over SSH; curl reads the index's tag list
		// using the combined certificate bundle.
		List<String[]> tags = DockerImageUtils.searchImagesInPublicRepository(engine,
				"curl -s --cacert " + certificates + " https://127.0.0.1:" + index.getPort() + "/v1/repositories/ubuntu/tags",
				installer);
		assertEquals("14.04", tags.get(0)[1]);
		// The first entry is {an 8-character value, tag name}.
		assertEquals(8, tags.get(0)[0].length());
		// The command false exits nonzero, so the search returns null.
		assertNull(DockerImageUtils.searchImagesInPublicRepository(engine, "false", installer));
		DockerEngine refused = remoteEngine();
		refused.setPassword(PasswordCipher.encrypt("wrong", installer));
		assertNull(DockerImageUtils.searchPrivateRegistryRepositories(refused, "127.0.0.1", "registryuser",
				"registrypass", port, "ubu", installer));
	}

	@Test
	void jsonReadersOnGoodAndBadInput() {
		// Bad JSON or a reply without the expected fields yields an empty list rather than an
		// exception.
		List<String[]> images = DockerImageUtils.readPublicRepositoryJsonImageData("[{\"layer\":\"ab12\",\"name\":\"latest\"}]");
		assertArrayEquals(new String[] { "ab12", "latest" }, images.get(0));
		assertTrue(DockerImageUtils.readPublicRepositoryJsonImageData("not json").isEmpty());

		assertEquals(List.of("1.0"), DockerImageUtils.readPrivateRegistryJsonImageData("{\"1.0\":\"ab12\"}"));
		assertTrue(DockerImageUtils.readPrivateRegistryJsonImageData("{\"error\":\"Tag not found\"}").isEmpty());

		List<String[]> repositories = DockerImageUtils
				.readPrivateRepositoryJsonData("{\"results\":[{\"name\":\"library/ubuntu\",\"description\":\"d\"}]}");
		assertArrayEquals(new String[] { "ubuntu", "d" }, repositories.get(0));
		assertTrue(DockerImageUtils.readPrivateRepositoryJsonData("{\"num_results\":0}").isEmpty());
	}

	@Test
	void sudoCommandGetsThePasswordOnItsInput() {
		StringBuilder output = new StringBuilder();
		// head -n 1 echoes the first input line, showing the password is written to the command's
		// input followed by a newline.
		assertEquals(0, DockerEngineUtils.executeSudoCmd("head -n 1", "secret", output));
		assertEquals("secret\n", output.toString());

		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		assertEquals(0, DockerEngineUtils.executeSudoCmd("head -n 1", "secret", new PrintStream(printed)));
		assertEquals("secret\n", printed.toString());
		// -1 when the command cannot be run.
		assertEquals(-1, DockerEngineUtils.executeSudoCmd("no-such-command-here", "x", output));

		// More output than a pipe holds, while standard error stays open until the command ends.
		StringBuilder many = new StringBuilder();
		// seq prints far more than a pipe buffer holds; the timeout turns a deadlock from a pipe
		// that is never read into a failure instead of a hang.
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> DockerEngineUtils.executeSudoCmd("seq 100000", "secret", many)));
		assertTrue(many.toString().endsWith("\n99999\n100000\n"));
		printed.reset();
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> DockerEngineUtils.executeSudoCmd("seq 100000", "secret", new PrintStream(printed))));
		assertTrue(printed.toString().endsWith("\n99999\n100000\n"));
	}

	/** The boot2docker jobs, run in a JVM whose PATH finds the stand-in script. */
	@Test
	void boot2dockerAddressAndConnection(@TempDir Path silent) throws Exception {
		// A child JVM runs this class's main, so the PATH and boot2docker variables apply only to
		// it; stubs/bin comes first, so boot2docker resolves there.
		ProcessBuilder jvm = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), DockerEngineUtilsTest.class.getName());
		jvm.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		jvm.environment().put("BOOT2DOCKER_IP", otherHost);
		jvm.environment().put("DOCKER_HOST", "tcp://" + otherHost + ":" + engineServer.getPort());
		Process process = jvm.redirectErrorStream(true).start();
		// main prints the address, a space, then the connection result.
		assertEquals(otherHost + " true", new String(process.getInputStream().readAllBytes()).trim());

		// A boot2docker that prints nothing (its VM not running): no address, no connection.
		Files.writeString(silent.resolve("boot2docker"), "#!/bin/sh\nexit 1\n");
		// The script must be executable to be found on PATH ahead of the first one.
		silent.resolve("boot2docker").toFile().setExecutable(true);
		jvm.environment().put("PATH", silent + File.pathSeparator + System.getenv("PATH"));
		// The same builder is reused, so error output is still merged into the output read below.
		process = jvm.start();
		assertEquals("false", new String(process.getInputStream().readAllBytes()).trim());
	}

	public static void main(String[] args) {
		// Called by the child JVM started in boot2dockerAddressAndConnection, which parses this
		// single line.
		System.out.println(DockerEngineUtils.determineIpOfBoot2DockerVM() + " "
				+ DockerEngineUtils.testConnectionToBoot2Docker(new DockerEngine()));
	}

	@Test
	void clientFactoryRebuildsOnlyForAnotherHostOrPort() {
		// The same host and port return the same client instance; another port on the same host
		// builds a new one.
		DockerClient first = DockerClientFactory.createDockerClient(remoteEngine());
		assertSame(first, DockerClientFactory.createDockerClient(remoteEngine()));
		assertNotSame(first, DockerClientFactory.createDockerClient(engine(otherHost, "1", "", "")));
	}
}
