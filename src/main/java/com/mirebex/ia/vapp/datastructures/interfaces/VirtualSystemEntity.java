package com.mirebex.ia.vapp.datastructures.interfaces;

import java.util.List;

/**
 * A node of an appliance's system tree, found by its UUID.
 */
public interface VirtualSystemEntity extends VirtualEntity {

	void setParent(VirtualSystemEntity parent);

	String getUUID();

	/**
	 * This node and every node below it, in pre-order.
	 */
	List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively();
}
