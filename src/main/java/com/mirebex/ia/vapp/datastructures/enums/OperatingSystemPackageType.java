package com.mirebex.ia.vapp.datastructures.enums;

/**
 * The package format of an operating system: DEBIAN installs with apt-get, RPM with yum.
 */
public enum OperatingSystemPackageType {
	DEBIAN, RPM
}
