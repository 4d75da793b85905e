package com.mirebex.ia.sshutils;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Logs in to a machine over SSH with a user and password, and runs commands there.
 */
public class SSHUtils {

	private static final int CONNECT_TIMEOUT = 15000;

	public static boolean testSSHConnectionToMachine(SSHConfigSpec spec) {
		return testSSHConnectionToMachine(spec, new StringBuilder());
	}

	/**
	 * Logs in and out. On failure the output holds only JSch's message, such as "Auth fail" for a
	 * refused login.
	 */
	public static boolean testSSHConnectionToMachine(SSHConfigSpec spec, StringBuilder output) {
		output.setLength(0);
		try {
			openSession(spec).disconnect();
			return true;
		} catch (JSchException e) {
			output.append(e.getMessage());
			return false;
		}
	}

	/**
	 * Runs the command and appends its standard output; its errors go to System.err when it fails.
	 */
	public static void executeCommand(SSHConfigSpec spec, String command, StringBuilder output)
			throws JSchException, IOException, RemoteExecutionException {
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		if (execute(spec, command, "", output, errors) != 0) {
			System.err.print(errors.toString(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Runs the command with sudo, giving it the password on its input, appends its standard output
	 * and errors, and returns its exit status.
	 */
	public static int executeSudoCommandWithStatus(SSHConfigSpec spec, String command, String sudoPassword,
			StringBuilder output) throws JSchException, IOException, RemoteExecutionException {
		ByteArrayOutputStream outputAndErrors = new ByteArrayOutputStream();
		int status = execute(spec, "sudo -S -p '' " + command, sudoPassword + "\n", null, outputAndErrors);
		output.append(outputAndErrors.toString(StandardCharsets.UTF_8));
		return status;
	}

	private static Session openSession(SSHConfigSpec spec) throws JSchException {
		Session session = new JSch().getSession(spec.getUser(), spec.getHost(), spec.getPort());
		session.setPassword(spec.getPassword());
		// The engine host is named by the user, not looked up in a known-hosts file.
		session.setConfig("StrictHostKeyChecking", "no");
		session.connect(CONNECT_TIMEOUT);
		return session;
	}

	/**
	 * Runs the command with the input, then end of input; standard output goes to output, or with
	 * the errors when output is null.
	 */
	private static int execute(SSHConfigSpec spec, String command, String input, StringBuilder output,
			ByteArrayOutputStream errors) throws JSchException, RemoteExecutionException {
		Session session = openSession(spec);
		try {
			ChannelExec channel = (ChannelExec) session.openChannel("exec");
			ByteArrayOutputStream standardOutput = output == null ? errors : new ByteArrayOutputStream();
			channel.setCommand(command);
			channel.setInputStream(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
			channel.setOutputStream(standardOutput, true);
			channel.setErrStream(errors, true);
			channel.connect(CONNECT_TIMEOUT);
			while (!channel.isClosed()) {
				Thread.sleep(20);
			}
			if (output != null) {
				output.append(standardOutput.toString(StandardCharsets.UTF_8));
			}
			return channel.getExitStatus();
		} catch (InterruptedException e) {
			throw new RemoteExecutionException("Interrupted while running " + command, e);
		} finally {
			session.disconnect();
		}
	}
}
