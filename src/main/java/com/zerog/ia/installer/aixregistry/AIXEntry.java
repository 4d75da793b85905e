package com.zerog.ia.installer.aixregistry;

import java.io.Serializable;

/**
 * A project's entry in the AIX software registry: whether the installer registers the product
 * there, and under which fileset name, description and version.
 */
public class AIXEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean enabled;
	private String filesetName;
	private String description;
	private String version;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getFilesetName() {
		return filesetName;
	}

	public void setFilesetName(String filesetName) {
		this.filesetName = filesetName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
