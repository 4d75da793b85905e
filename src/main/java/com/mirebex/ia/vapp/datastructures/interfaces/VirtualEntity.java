package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * A part of a virtual appliance's model that can copy itself.
 */
public interface VirtualEntity {

	VirtualEntity generateMyClone();
}
