package com.zerog.ia.designer.build;

import java.io.Serializable;

/**
 * One build configuration of a project, such as the one that builds the installer a container
 * runs. It is saved with the project.
 */
public class BuildConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;
}
