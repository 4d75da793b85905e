package com.zerog.ia.installer;

import com.zerog.ia.designer.build.ApplianceBuildConfiguration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

	private List<ApplianceBuildConfiguration> applianceBuildConfigurations = new ArrayList<ApplianceBuildConfiguration>();
	private transient boolean saveDirty;

	/**
	 * The live list of the virtual appliances this project builds.
	 */
	public List<ApplianceBuildConfiguration> getApplianceBuildConfigurations() {
		return applianceBuildConfigurations;
	}

	/**
	 * True while the project has changes not yet saved.
	 */
	public boolean isSaveDirty() {
		return saveDirty;
	}

	public void setSaveDirty(boolean saveDirty) {
		this.saveDirty = saveDirty;
	}
}
