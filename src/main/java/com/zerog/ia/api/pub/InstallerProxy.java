package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the installer runtime hands to {@link CustomCodeAction#install(InstallerProxy)}: the
 * installer variables, the progress shown to the user and the installer's temp folder.
 */
public class InstallerProxy {

	private static final Pattern VARIABLE = Pattern.compile("\\$([^$\\s]+)\\$");

	private final Map<String, String> variables = new HashMap<String, String>();
	private String progressStatusText = "";
	private int progressPercentage = 0;
	private File tempDirectory;

	/** Sets the variable {@code name} (without the dollar signs) to {@code value}. */
	public void setVariable(String name, String value) {
		variables.put(name, value);
	}

	/**
	 * Replaces each {@code $NAME$} in {@code text} with the variable's value; an unset variable
	 * gives the same as {@code $EMPTY_STRING$}, the empty string.
	 */
	public String substitute(String text) {
		Matcher m = VARIABLE.matcher(text);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			String value = variables.get(m.group(1));
			m.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : value));
		}
		m.appendTail(result);
		return result.toString();
	}

	public void setProgressStatusText(String text) {
		progressStatusText = text;
	}

	public String getProgressStatusText() {
		return progressStatusText;
	}

	public void setProgressPercentage(int percentage) {
		progressPercentage = percentage;
	}

	public int getCurrentProgressPercentage() {
		return progressPercentage;
	}

	/** The installer's temp folder, made on first use. */
	public synchronized File getTempDirectory() throws IOException {
		if (tempDirectory == null) {
			tempDirectory = Files.createTempDirectory("installer").toFile();
		}
		return tempDirectory;
	}
}
