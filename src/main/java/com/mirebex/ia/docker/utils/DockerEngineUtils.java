/*
 * Checks and drives a Docker engine for an installer. It validates the host, port and login fields
 * the user entered, tests the engine's remote API over plain HTTP and an SSH login, lists, tags
 * and removes images, checks a registry login, and runs commands that read a password from
 * standard input. Several results are published through public static flags instead of return
 * values. testAllConnectionsToDockerEngineHost runs testIfDockerCredentialsAreEmpty first and
 * tests connections only when it returns true. Each engine call builds a fresh client from host
 * and port into the shared static dockerClient field, and the SSH test writes into the shared
 * static sshOutput buffer.
 */
package com.mirebex.ia.docker.utils;

import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.docker.datastructures.DockerEngine;
import com.mirebex.ia.docker.datastructures.DockerImage;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.github.dockerjava.api.DockerClient;
import com.github.dockerjava.api.command.RemoveImageCmd;
import com.github.dockerjava.api.model.AuthConfig;
import com.github.dockerjava.api.model.Image;
import com.github.dockerjava.core.DockerClientBuilder;
import com.github.dockerjava.core.DockerClientConfig;
import com.zerog.ia.installer.Installer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.PasswordCipher;

public class DockerEngineUtils {

	/**
	 * Replaced by every engine call with a client for that call's host and port; no method relies
	 * on a value left by an earlier call.
	 */
	private static DockerClient dockerClient;
	private static String httpPrefix = "http://";
	/**
	 * Set by the credential check and the connection test so callers can tell which input or
	 * connection failed; each flag keeps its last value until one of those methods assigns it
	 * again.
	 */
	public static Boolean IPADDRESS_EMPTY = false,
			PORT_NUMBER_EMPTY = false, PORT_NUMBER_INVALID = false,
			USERNAME_EMPTY = false, PASSWORD_EMPTY = false,
			DOCKER_CONNECTION_SUCCESS = false, SSH_CONNECTION_SUCCESS = false;
	/**
	 * True when the host matched the local address in the last full connection test, in which case
	 * no SSH test was made.
	 */
	public static boolean localDocker = false;
	/**
	 * Filled by the SSH test and then compared with "Auth fail" to set AUTH_FAILURE.
	 */
	private static StringBuilder sshOutput = new StringBuilder();
	public static boolean AUTH_FAILURE = false;

	/**
	 * Every check runs even after one fails, so all flags describe the current input; the result
	 * is false if any check failed. When additionalImageNamePanelShown is true, username and
	 * password are not checked and their flags keep earlier values.
	 */
	public static Boolean testIfDockerCredentialsAreEmpty(DockerEngine dockerEngine,
			Boolean additionalImageNamePanelShown) {
		Boolean credentialsValid = true;

		// Docker Host IP Address
		if (dockerEngine.getHost() != null
				&& (dockerEngine.getHost() != null && !dockerEngine.getHost()
						.trim().equals(""))) {
			IPADDRESS_EMPTY = false;

		} else {
			IPADDRESS_EMPTY = true;
			credentialsValid = false;
		}

		// Port Number:
		if (dockerEngine.getPortNumber() != null
				&& (dockerEngine.getPortNumber() != null && !dockerEngine.getPortNumber()
						.trim().equals(""))) {
			PORT_NUMBER_EMPTY = false;
		} else {
			PORT_NUMBER_EMPTY = true;
			credentialsValid = false;
		}

		// Only a non-blank port can be invalid, so a blank port sets PORT_NUMBER_EMPTY and not
		// this flag. The blank test trims but the digit test does not: "80" passes, "80a" and "
		// 80" are invalid.
		if (dockerEngine.getPortNumber() != null
				&& !dockerEngine.getPortNumber().trim().equals("")
				&& !dockerEngine.getPortNumber().matches("\\d+")) {
			PORT_NUMBER_INVALID = true;
			credentialsValid = false;

		} else {
			PORT_NUMBER_INVALID = false;
		}

		if (!additionalImageNamePanelShown) {
			// Username (may be empty when the host is the local machine):
			try {
				// A null username is always empty. A non-null one passes if it is non-blank, or if
				// the host equals the local address or, ignoring case, the local host name, so
				// blank logins are accepted for this machine.
				if (dockerEngine.getUserName() != null
						&& (dockerEngine.getUserName() != null
								&& !dockerEngine.getUserName().trim().equals("")
								|| InetAddress.getLocalHost().getHostAddress()
										.equals(dockerEngine.getHost()) || InetAddress
								.getLocalHost().getHostName()
								.equalsIgnoreCase(dockerEngine.getHost()))) {
					USERNAME_EMPTY = false;

				} else {
					USERNAME_EMPTY = true;
					credentialsValid = false;
				}

				// Password:
				if (dockerEngine.getPassword() != null
						&& (dockerEngine.getPassword() != null
								&& !dockerEngine.getPassword().trim().equals("")
								|| InetAddress.getLocalHost().getHostAddress()
										.equals(dockerEngine.getHost()) || InetAddress
								.getLocalHost().getHostName()
								.equalsIgnoreCase(dockerEngine.getHost()))) {
					PASSWORD_EMPTY = false;

				} else {
					PASSWORD_EMPTY = true;
					credentialsValid = false;
				}
			} catch (UnknownHostException e) {
				// The local host is looked up only for a blank username or password. If it cannot
				// be resolved, a blank value counts as empty.
				e.printStackTrace();
				// Without the local host, no blank value can be excused, so the result is false
				// even when both values are filled in.
				USERNAME_EMPTY = dockerEngine.getUserName() == null || dockerEngine.getUserName().trim().equals("");
				PASSWORD_EMPTY = dockerEngine.getPassword() == null || dockerEngine.getPassword().trim().equals("");
				credentialsValid = false;
			}

		}

		return credentialsValid;
	}

	/**
	 * When the credential check fails, nothing is tested and the connection flags keep their
	 * previous values. Unlike the credential check, only the local IP address is compared with the
	 * host here, not the host name.
	 */
	public static void testAllConnectionsToDockerEngineHost(DockerEngine dockerEngine,
			Installer installer) {
		Boolean credentialsValid = testIfDockerCredentialsAreEmpty(dockerEngine, false);
		// proceed if there are no empty user inputs
		if (credentialsValid) {
			//does host IP equal local IP?
			if(getLocalLinuxIP().equalsIgnoreCase(dockerEngine.getHost())){
				// do not test ssh connections
				localDocker  = true;
				DOCKER_CONNECTION_SUCCESS = testDockerClientOnDockerEngine(dockerEngine);
			}
			else{
				localDocker = false;
				DOCKER_CONNECTION_SUCCESS = testDockerClientOnDockerEngine(dockerEngine);
				SSH_CONNECTION_SUCCESS = testSSHConnectionToDockerEngine(dockerEngine,installer);
				
				// Set only when the whole buffered SSH output equals "Auth fail", ignoring case.
				if(sshOutput.toString().equalsIgnoreCase("Auth fail")){
					AUTH_FAILURE = true;
				}
			}

		}
	}

	/**
	 * Returns an empty string when the local host cannot be resolved, so no host will compare
	 * equal to it.
	 */
	public static String getLocalLinuxIP() {
		String ipAddress = "";
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();

		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ipAddress;
	}

	public static List<DockerImage> getExistingDockerImages(DockerEngine dockerEngine)
			throws Exception {
		dockerClient = DockerClientBuilder.getInstance(
				httpPrefix + dockerEngine.getHost() + ":" + dockerEngine.getPortNumber()).build();
		List<DockerImage> existingDockerImages = new ArrayList<DockerImage>();

		List<Image> listDockerImages = dockerClient.listImagesCmd().exec();

		for (Image image : listDockerImages) {
			for (String repoTag : image.getRepoTags()) {
				DockerImage dockerImageObject = new DockerImage();
				dockerImageObject.setRepoTag(repoTag);
				dockerImageObject.setSize(image.getVirtualSize() + "");
				dockerImageObject.setId(image.getId().substring(0, 12));
				dockerImageObject.setRepositoryName(StringUtils.substring(
						repoTag, 0, repoTag.indexOf(":")).trim());

				existingDockerImages.add(dockerImageObject);
			}
		}

		return existingDockerImages;
	}

	/**
	 * Matches the full repository tag exactly and case-sensitively. getExistingDockerImages builds
	 * its own client, replacing the one built here.
	 */
	public static boolean doesImageExistInDockerEngine(DockerImage dockerImage,
			DockerEngine dockerEngine) throws Exception {
		boolean imageExists = false;
		dockerClient = DockerClientBuilder.getInstance(
				httpPrefix + dockerEngine.getHost() + ":" + dockerEngine.getPortNumber()).build();

		List<DockerImage> existingDockerImages = getExistingDockerImages(dockerEngine);
		for (DockerImage dockerImageObject : existingDockerImages) {
			if (dockerImageObject.getRepoTag().equals(
					dockerImage.getRepoTag())) {
				imageExists = true;
				break;
			}
		}
		return imageExists;
	}

	/**
	 * Runs ifconfig inside the boot2docker VM, finds the first line mentioning eth0, and takes up
	 * to 14 characters after "inet addr:" on the following line. Anything other than digits and
	 * dots is then removed, so trailing spaces or label text drop out. Returns an empty string
	 * when the command fails or no address is found.
	 */
	public static String determineIpOfBoot2DockerVM() {
		String b2dIpAddress = "";
		BufferedReader reader;
		Runtime rt = Runtime.getRuntime();
		try {

			Process process = rt.exec("boot2docker ssh ifconfig");

			InputStream cmdStream = process.getInputStream();
			reader = new BufferedReader(new InputStreamReader(cmdStream));
			String line = reader.readLine();
			while (line != null) {
				if (line.contains("eth0")) {
					// read next line
					line = reader.readLine();
					// No next line, or one without the address, gives no address; a short one
					// gives what follows the marker.
					if (line != null && line.contains("inet addr:")) {
						b2dIpAddress = StringUtils.substring(line,
								line.indexOf("inet addr:") + 10,
								line.indexOf("inet addr:") + 10 + 14);
					}
					break;
				}
				line = reader.readLine();
			}

			b2dIpAddress = b2dIpAddress.replaceAll("[^\\d.]", "");

		} catch (IOException e) {
			e.printStackTrace();
		}

		return b2dIpAddress.trim();
	}

	public static boolean testConnectionToBoot2Docker(DockerEngine dockerEngine) {
		BufferedReader reader;
		Runtime rt = Runtime.getRuntime();
		String firstOutputLine = "";

		try {

			// Only the first line of standard output is read.
			Process process = rt.exec("boot2docker ssh docker version");

			InputStream cmdStream = process.getInputStream();
			reader = new BufferedReader(new InputStreamReader(cmdStream));
			firstOutputLine = reader.readLine();

		} catch (IOException ioEx) {
		}

		// Returns true only when the first output line contains "Client version". If the launch
		// fails, firstOutputLine stays empty, and with no output it is null; either gives false.
		if (firstOutputLine != null && firstOutputLine.contains("Client version")) {
			return true;

		} else {

			return false;
		}

	}

	/**
	 * A version request serves as the connectivity probe; any exception from building the request
	 * or calling the engine gives false.
	 */
	public static boolean testDockerClientOnDockerEngine(DockerEngine dockerEngine) {
		boolean dockerConnectionSuccess = false;
		dockerClient = DockerClientBuilder.getInstance(
				httpPrefix + dockerEngine.getHost() + ":" + dockerEngine.getPortNumber()).build();

		try {
			// Test the connectivity to docker:
			dockerClient.versionCmd().exec();

			dockerConnectionSuccess = true;
		} catch (Exception ex) {
			dockerConnectionSuccess = false;
		}
		return dockerConnectionSuccess;
	}

	public static boolean testSSHConnectionToDockerEngine(DockerEngine dockerEngine,
			Installer installer) {
		// The stored password is passed through PasswordCipher.decrypt with the installer before
		// use. sshOutput receives the SSH output that the auth-failure check reads.
		return SSHUtils.testSSHConnectionToMachine(new SSHConfigSpec(
				dockerEngine.getHost(), dockerEngine.getUserName(),PasswordCipher.decrypt(dockerEngine.getPassword(),installer)),sshOutput);
	}

	/**
	 * The image name is the trimmed, lowercased container name and version joined by a colon, so
	 * "MyApp " and "1.0" give "myapp:1.0". Removal is forced, and engine errors propagate to the
	 * caller.
	 */
	public static void removeImageFromDockerEngine(DockerEngine dockerEngine,
			DockerContainer docker) throws Exception {
		dockerClient = DockerClientBuilder.getInstance(
				httpPrefix + dockerEngine.getHost() + ":" + dockerEngine.getPortNumber()).build();

		RemoveImageCmd removeCmd = dockerClient.removeImageCmd(docker.getContainerName().trim().toLowerCase()
				+ ":" + docker.getContainerVersion().trim().toLowerCase());
		removeCmd.withForce();

		removeCmd.exec();
	}

	/**
	 * Sends the registry credentials for the https registry address through the engine at its http
	 * address. Returns true only when the engine's status is exactly "Login Succeeded"; any
	 * exception gives false.
	 */
	public static boolean checkIfDockerEngineHasPrivateRegistryDockerCertificates(
			String registryUserName, String registryPassword,
			String registryHost, String registryPortNumber, DockerEngine dockerEngine) {
		boolean dockerLoggedOnCorrectly = false;
		DockerClient docker = null;
		try {
			AuthConfig authConfig = new AuthConfig();
			authConfig.setUsername(registryUserName);
			authConfig.setPassword(registryPassword);
			authConfig.setServerAddress("https://" + registryHost
					+ ":" + registryPortNumber);
			authConfig.setEmail("dummy@dummy.com");
			DockerClientConfig.DockerClientConfigBuilder builder = DockerClientConfig
					.createDefaultConfigBuilder();
			builder.withPassword(registryPassword);
			builder.withServerAddress("https://"+ registryHost + ":" + registryPortNumber);
			builder.withUsername(registryUserName);
			builder.withEmail("dummy@dummy.com");

			builder.withUri(httpPrefix + dockerEngine.getHost() + ":" + dockerEngine.getPortNumber());
			DockerClientConfig config = builder.build();
			docker = DockerClientBuilder.getInstance(config).build();
			if (docker.authCmd().exec().getStatus().equals("Login Succeeded")) {
				dockerLoggedOnCorrectly = true;
			}
		} catch (Exception e) {
			dockerLoggedOnCorrectly = false;

		} finally {
			// The client is closed whether the login succeeded or not.
			try {
				if (docker != null) {
					docker.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dockerLoggedOnCorrectly;
	}

	
	/**
	 * The password and a newline go to the command's standard input before any output is read.
	 * Standard error is copied to System.err while standard output is read. Returns -1 if
	 * the process cannot start or the wait is interrupted.
	 */
	public static int executeSudoCmd(String command, String password, StringBuilder returnedTextBuffer) {
        // Returns the exit code only after standard output has been read to its end, the error
        // copier has finished and the process has exited. Each output line is appended to the
        // buffer followed by a newline.
        int exitCode = -1;
        Process process = null;
        try {
            // Runtime.exec splits the command string on whitespace and runs it without a shell, so
            // quotes, pipes and redirections are passed through literally.
            process = Runtime.getRuntime().exec(command);
            InputStream is = process.getInputStream();
            OutputStream os = process.getOutputStream();
            InputStream es = process.getErrorStream();
            //WRITE THE SUDO PASSWORD TO THE COMMAND'S INPUT
            os.write((password+"\n").getBytes());
            os.flush();
        
            BufferedReader bre = new BufferedReader(new InputStreamReader(es));
            Thread errorCopier = copyToSystemErr(bre);
            
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();
            // Prints an empty line to this program's standard output before the command's output
            // is collected.
            System.out.println();
            while(line!=null){
            	returnedTextBuffer.append(line+"\n");
            	line = br.readLine();
            }
            
            
            // Joining the copier before waiting on the process ensures all of standard error has
            // been copied before the exit code is returned.
            errorCopier.join();
            process.waitFor();
            exitCode = process.exitValue();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return exitCode;
    }
	
	/**
	 * Same sequence as the buffer variant, but each output line goes to the given stream, and no
	 * empty line is printed first.
	 */
	public static int executeSudoCmd(String command, String password, PrintStream pr) {
        int exitCode = -1;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStream is = process.getInputStream();
            OutputStream os = process.getOutputStream();
            InputStream es = process.getErrorStream();
            //WRITE THE SUDO PASSWORD TO THE COMMAND'S INPUT
            os.write((password+"\n").getBytes());
            os.flush();
        
            BufferedReader bre = new BufferedReader(new InputStreamReader(es));
            Thread errorCopier = copyToSystemErr(bre);
            
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();
            while(line!=null){
            	pr.append(line+"\n");
            	line = br.readLine();
            }
            
            
            errorCopier.join();
            process.waitFor();
            exitCode = process.exitValue();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return exitCode;
    }
	
	/**
	 * Copies the command's standard error to System.err on its own thread, started here, so a
	 * command that fills one pipe while the other is read cannot block.
	 */
	private static Thread copyToSystemErr(BufferedReader bre) {
		// The thread stops when the command closes standard error or a read fails.
		Thread errorCopier = new Thread(() -> {
			try {
				String data = bre.readLine();
				while(data!=null){
					System.err.append(data+"\n");
					data = bre.readLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		errorCopier.start();
		return errorCopier;
	}
	
	public static void removeUntaggedInvalidImageFromDockerEngine(DockerEngine dockerEngine, DockerImage dockerImageObject) {
		dockerClient = DockerClientBuilder.getInstance(
				httpPrefix + dockerEngine.getHost() + ":" + dockerEngine.getPortNumber()).build();
		
		
		//Not tagged: tag it first so it can be removed by name
						String repo = "tobedel";
						String tag = "tobedel";
		
		if(dockerImageObject.getRepositoryName().equals("<none>")){
			dockerClient.tagImageCmd(dockerImageObject.getId(), repo, tag).exec();
			
			RemoveImageCmd removeCmd = dockerClient.removeImageCmd(repo + ":" +tag);
			removeCmd.withForce();
			removeCmd.exec();
		}

	}

}
