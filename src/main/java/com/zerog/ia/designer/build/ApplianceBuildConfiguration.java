package com.zerog.ia.designer.build;

import java.io.Serializable;

/**
 * One virtual appliance a project builds, known by its configuration name. A project holds these
 * and is saved with them.
 */
public class ApplianceBuildConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nameOfConfiguration;

	public String getNameOfConfiguration() {
		return nameOfConfiguration;
	}

	public void setNameOfConfiguration(String nameOfConfiguration) {
		this.nameOfConfiguration = nameOfConfiguration;
	}
}
