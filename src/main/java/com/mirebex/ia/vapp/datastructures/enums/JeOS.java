package com.mirebex.ia.vapp.datastructures.enums;

/**
 * The just-enough operating systems an appliance is built on.
 */
public enum JeOS {
	UBUNTU, CENTOS
}
