package com.zerog.ia.installer;

import java.io.File;
import java.io.Serializable;

/**
 * A project: the installer being designed, with its product information and settings. Everything
 * it holds is Serializable, so the project can be saved and read back whole.
 */
public class Installer implements Serializable {

	private static final long serialVersionUID = 1L;

	private File projectFile;
	private InstallerInfoData installerInfoData = new InstallerInfoData();

	public File getProjectFile() {
		return projectFile;
	}

	public void setProjectFile(File projectFile) {
		this.projectFile = projectFile;
	}

	public InstallerInfoData getInstallerInfoData() {
		return installerInfoData;
	}

	public void setInstallerInfoData(InstallerInfoData installerInfoData) {
		this.installerInfoData = installerInfoData;
	}
}
