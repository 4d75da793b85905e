package com.mirebex.ia.vapp.datastructures.enums;

/**
 * The resource subtype of a piece of virtual hardware.
 */
public enum VirtualHardwareResourceSubtype {
	Others
}
