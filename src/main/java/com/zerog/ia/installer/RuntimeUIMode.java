/*
 * Stores each platform's UI mode ids as plain strings, with no check that a value is one of the
 * known ids. The ids match those that TPanelLF maps to display names, and
 * TPanelLF.getUIModeFromUIModeName turns a shown name back into an id or passes an unknown name
 * through unchanged; the setters here accept such a string too.
 */
package com.zerog.ia.installer;

import java.io.Serializable;

/**
 * The UI mode each platform's installer and uninstaller start in ("GUI", "Console" or "Silent";
 * an uninstaller may also be "SAME_AS_INSTALLER"), and whether Mac targets are built.
 */
public class RuntimeUIMode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each installer mode starts as "GUI" and each uninstaller mode as "SAME_AS_INSTALLER", on all
	 * four platforms: Windows, Unix, OS X and pure Java.
	 */
	private String defaultWinInstallerUIMode = "GUI";
	private String defaultWinUninstallerUIMode = "SAME_AS_INSTALLER";
	private String defaultUnixInstallerUIMode = "GUI";
	private String defaultUnixUninstallerUIMode = "SAME_AS_INSTALLER";
	private String defaultOSXInstallerUIMode = "GUI";
	private String defaultOSXUninstallerUIMode = "SAME_AS_INSTALLER";
	private String defaultPureJavaInstallerUIMode = "GUI";
	private String defaultPureJavaUninstallerUIMode = "SAME_AS_INSTALLER";
	/**
	 * Both flags start true; the sample turns pureJavaFollowsPlatformUIMode off.
	 */
	private boolean pureJavaFollowsPlatformUIMode = true;
	private boolean shouldBuildOSXTargets = true;

	public String getDefaultWinInstallerUIMode() {
		return defaultWinInstallerUIMode;
	}

	/**
	 * Each setter stores its value unchecked, so an id such as "Silent", a misspelt id or null is
	 * kept as given.
	 */
	public void setDefaultWinInstallerUIMode(String defaultWinInstallerUIMode) {
		this.defaultWinInstallerUIMode = defaultWinInstallerUIMode;
	}

	public String getDefaultWinUninstallerUIMode() {
		return defaultWinUninstallerUIMode;
	}

	public void setDefaultWinUninstallerUIMode(String defaultWinUninstallerUIMode) {
		this.defaultWinUninstallerUIMode = defaultWinUninstallerUIMode;
	}

	public String getDefaultUnixInstallerUIMode() {
		return defaultUnixInstallerUIMode;
	}

	public void setDefaultUnixInstallerUIMode(String defaultUnixInstallerUIMode) {
		this.defaultUnixInstallerUIMode = defaultUnixInstallerUIMode;
	}

	public String getDefaultUnixUninstallerUIMode() {
		return defaultUnixUninstallerUIMode;
	}

	public void setDefaultUnixUninstallerUIMode(String defaultUnixUninstallerUIMode) {
		this.defaultUnixUninstallerUIMode = defaultUnixUninstallerUIMode;
	}

	public String getDefaultOSXInstallerUIMode() {
		return defaultOSXInstallerUIMode;
	}

	public void setDefaultOSXInstallerUIMode(String defaultOSXInstallerUIMode) {
		this.defaultOSXInstallerUIMode = defaultOSXInstallerUIMode;
	}

	public String getDefaultOSXUninstallerUIMode() {
		return defaultOSXUninstallerUIMode;
	}

	public void setDefaultOSXUninstallerUIMode(String defaultOSXUninstallerUIMode) {
		this.defaultOSXUninstallerUIMode = defaultOSXUninstallerUIMode;
	}

	public String getDefaultPureJavaInstallerUIMode() {
		return defaultPureJavaInstallerUIMode;
	}

	/**
	 * The sample passes "Console" here.
	 */
	public void setDefaultPureJavaInstallerUIMode(String defaultPureJavaInstallerUIMode) {
		this.defaultPureJavaInstallerUIMode = defaultPureJavaInstallerUIMode;
	}

	public String getDefaultPureJavaUninstallerUIMode() {
		return defaultPureJavaUninstallerUIMode;
	}

	public void setDefaultPureJavaUninstallerUIMode(String defaultPureJavaUninstallerUIMode) {
		this.defaultPureJavaUninstallerUIMode = defaultPureJavaUninstallerUIMode;
	}

	/**
	 * A get-style boolean getter that the Introspector still reports, so the printout for the
	 * sample shows runtimeUIMode.pureJavaFollowsPlatformUIMode = false.
	 */
	public boolean getPureJavaFollowsPlatformUIMode() {
		return pureJavaFollowsPlatformUIMode;
	}

	public void setPureJavaFollowsPlatformUIMode(boolean pureJavaFollowsPlatformUIMode) {
		this.pureJavaFollowsPlatformUIMode = pureJavaFollowsPlatformUIMode;
	}

	public boolean getShouldBuildOSXTargets() {
		return shouldBuildOSXTargets;
	}

	public void setShouldBuildOSXTargets(boolean shouldBuildOSXTargets) {
		this.shouldBuildOSXTargets = shouldBuildOSXTargets;
	}
}
