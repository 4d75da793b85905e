/*
 * Holds the build settings the Platforms page reads: the Mac Java VM version, whether the Mac
 * installer asks for authentication and whether it shows a GUI for it, and the Windows execution
 * level; it is Serializable, so it can be written and read with Java serialization.
 */
package com.zerog.ia.designer.build;

import java.io.Serializable;

/**
 * A project's build settings read by the Platforms page: the Mac Java VM, Mac authentication and
 * the Windows execution level (0 as invoker, 1 highest available, 2 administrator).
 */
public class BuildSettings implements Serializable {

	/**
	 * A fixed value keeps serialized settings readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A new object starts with "1.7+" here, and both authentication flags start false.
	 */
	private String macOSXPlatformVMVersion = "1.7+";
	private boolean wantAuthenticationMacOSX;
	private boolean wantAuthenticationMacOSXShowGUI;
	/**
	 * Expected to be 0, 1 or 2 as the class comment gives; the default 0 means as invoker, and the
	 * setter checks no range.
	 */
	private int windowsVistaExecLevel;

	public String getMacOSXPlatformVMVersion() {
		return macOSXPlatformVMVersion;
	}

	public void setMacOSXPlatformVMVersion(String macOSXPlatformVMVersion) {
		this.macOSXPlatformVMVersion = macOSXPlatformVMVersion;
	}

	public boolean getWantAuthenticationMacOSX() {
		return wantAuthenticationMacOSX;
	}

	public void setWantAuthenticationMacOSX(boolean wantAuthenticationMacOSX) {
		this.wantAuthenticationMacOSX = wantAuthenticationMacOSX;
	}

	public boolean getWantAuthenticationMacOSXShowGUI() {
		return wantAuthenticationMacOSXShowGUI;
	}

	public void setWantAuthenticationMacOSXShowGUI(boolean wantAuthenticationMacOSXShowGUI) {
		this.wantAuthenticationMacOSXShowGUI = wantAuthenticationMacOSXShowGUI;
	}

	public int getWindowsVistaExecLevel() {
		return windowsVistaExecLevel;
	}

	public void setWindowsVistaExecLevel(int windowsVistaExecLevel) {
		this.windowsVistaExecLevel = windowsVistaExecLevel;
	}
}
