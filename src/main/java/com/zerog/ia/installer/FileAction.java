package com.zerog.ia.installer;

/**
 * An action that installs one file: the folder it goes to and its name there.
 */
public class FileAction extends InstallPiece {

	private static final long serialVersionUID = 1L;

	private String destinationPath;
	private String destinationName;

	public String getDestinationPath() {
		return destinationPath;
	}

	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	/**
	 * Where the file is installed: its folder, followed by its name when withFileName is true.
	 */
	public String getClasspath(boolean withFileName) {
		return withFileName ? destinationPath + "/" + destinationName : destinationPath;
	}
}
