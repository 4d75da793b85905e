package com.mirebex.ia.vapp.datastructures.enums;

/**
 * The resource type of a piece of virtual hardware.
 */
public enum VirtualHardwareResourceType {
	Other
}
