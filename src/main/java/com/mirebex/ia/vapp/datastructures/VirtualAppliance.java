/*
 * Serves as the root node of an appliance's system tree, owning a list of child system entities
 * and a UUID made at construction. Cloning rebuilds the tree by cloning each child and
 * re-parenting the copy to the new root. The recursive listing walks the tree root first.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.interfaces.VirtualApplianceEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.registry.UUID;

import java.util.ArrayList;
import java.util.List;

/**
 * A virtual appliance: the root of the system tree, holding virtual machine collections.
 */
public class VirtualAppliance extends AbstractScriptObject implements VirtualApplianceEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Each new instance gets a fresh UUID, clones included, so a clone never shares the original's
	 * identifier.
	 */
	private String uuid = UUID.generate().toString();
	private List<VirtualSystemEntity> children = new ArrayList<VirtualSystemEntity>();

	public List<VirtualSystemEntity> getChildren() {
		return children;
	}

	/**
	 * An appliance is the root and has no parent.
	 */
	public void setParent(VirtualSystemEntity parent) {
	}

	public String getUUID() {
		return uuid;
	}

	public VirtualEntity generateMyClone() {
		VirtualAppliance clone = new VirtualAppliance();
		for (VirtualSystemEntity child : children) {
			VirtualEntity childClone = child.generateMyClone();
			// A child whose clone is not a system entity is left out of the copied tree, and no
			// error is raised.
			if (childClone instanceof VirtualSystemEntity) {
				((VirtualSystemEntity) childClone).setParent(clone);
				clone.getChildren().add((VirtualSystemEntity) childClone);
			}
		}
		return clone;
	}

	public List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively() {
		List<VirtualSystemEntity> output = new ArrayList<VirtualSystemEntity>();
		// The root comes first, then each child's subtree in list order. For children A (holding
		// A1) and B, the result is root, A, A1, B.
		output.add(this);
		for (VirtualSystemEntity child : children) {
			output.addAll(child.getAllVirtualSystemEntitiesRecursively());
		}
		return output;
	}
}
