/*
 * Models one virtual machine collection node in a virtual appliance tree: a parent link, a list of
 * product information records, identity fields and an ordered list of child virtual system
 * entities. The static factory builds a node with a fresh UUID and the default id.
 * getAllVirtualSystemEntitiesRecursively walks the tree, and generateMyClone copies it by
 * rebuilding product records and recursing into children. Equality and hashing rest only on uuid
 * and id, so a clone, which gets a new UUID, never equals its source. Getters hand out the live
 * lists, so callers that add to them change this node directly.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.interfaces.VirtualApplianceEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.registry.UUID;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for defining a Virtual Appliance's Virtual Machine Collections
 * 
 * <p>Contains a list of {@link ProductInformation} and a list of {@link VirtualSystemEntity}
 * 
 *
 */
public class VirtualMachineCollection extends AbstractScriptObject implements VirtualMachineCollectionEntity {
	/**
	 * Back-link to the enclosing entity; addChild does not set a child's parent, so code that
	 * attaches a child sets it separately, as generateMyClone does.
	 */
	private VirtualSystemEntity parent;
	private List<ProductInformation> productInformationList = new ArrayList<ProductInformation>();
	private int id = 0;
	private String name = "";
	private String uuid = "";
	private String info = "";
	/**
	 * Stays null until setVseStartupInfo is called; clones share this same instance rather than
	 * copying it.
	 */
	private VirtualSystemEntityStartupInfo vseStartupInfo;
	/**
	 * Ordered children; addChild refuses appliance entities, but setChildren replaces the whole
	 * list without that check.
	 */
	private List<VirtualSystemEntity> children = new ArrayList<VirtualSystemEntity>();
		
	/**
	 * Every collection built by this factory starts with id 0 and is told apart from others only
	 * by its random UUID.
	 */
	public static VirtualMachineCollection createVirtualMachineCollection(VirtualSystemEntity parent, String name, String info) {
		VirtualMachineCollection vmc = new VirtualMachineCollection();
		vmc.setParent(parent);
		vmc.setId(defaultId());
		vmc.setUUID(UUID.generate().toString());
		vmc.setName(name);
		vmc.setInfo(info);
		return vmc;
	}
	
	/**
	 * Always 0; both the factory and generateMyClone use it, so ids never distinguish collections
	 * made through either path.
	 */
	public static int defaultId() {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#generateMyClone()
	 */
	public VirtualEntity generateMyClone() {
		// Product Information
		VirtualMachineCollection cloneVMC = new VirtualMachineCollection();
		// Each ProductInformation and each of its properties is rebuilt field by field, so editing
		// the clone's product data leaves the source untouched.
		for (ProductInformation pi: getProductInformationList()) {
			ProductInformation clonePI = new ProductInformation();
			clonePI.setInternalUID(pi.getInternalUID());
			clonePI.setProductInformation(pi.getProductInformation());
			clonePI.setProductName(pi.getProductName());
			clonePI.setProductVendor(pi.getProductVendor());
			clonePI.setProductVersion(pi.getProductVersion());
			for (ProductInformationProperty pip: pi.getProductProperties()) {
				ProductInformationProperty clonePIP = new ProductInformationProperty();
				clonePIP.setPropertyDescription(pip.getPropertyDescription());
				clonePIP.setPropertyKey(pip.getPropertyKey());
				clonePIP.setPropertyType(pip.getPropertyType());
				clonePIP.setPropertyUserConfigurable(pip.getPropertyUserConfigurable());
				clonePIP.setPropertyValue(pip.getPropertyValue());
				clonePI.getProductProperties().add(clonePIP);
			}
			cloneVMC.getProductInformationList().add(clonePI);
		}
		
		// Name
		cloneVMC.setId(defaultId());
		cloneVMC.setInfo(getInfo());
		cloneVMC.setName(getName());
		// Passes the same startup-info object, so a change made through one collection is visible
		// through the other.
		cloneVMC.setVseStartupInfo(getVseStartupInfo());
		// A new UUID keeps the clone distinct under equals and hashCode even though its id, name
		// and info match the source.
		cloneVMC.setUUID(UUID.generate().toString());
		
		// Children
		for (VirtualSystemEntity child: getChildren()) {
			// Each child clones itself, and any result that is not a VirtualSystemEntity is
			// dropped; the clone's own parent is left null for the caller to set.
			VirtualEntity gmc = child.generateMyClone();
			if (gmc instanceof VirtualSystemEntity) {
				// The cloned child's parent link is then pointed at the new collection, so it no
				// longer refers to the source.
				cloneVMC.addChild( (VirtualSystemEntity) gmc);
				((VirtualSystemEntity) gmc).setParent(cloneVMC);
			}
		}
		
		return cloneVMC;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getParent()
	 */
	public VirtualSystemEntity getParent() {
		return parent;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setParent(com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity)
	 */
	public void setParent(VirtualSystemEntity parent) {
		this.parent = parent;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getProductInformationList()
	 */
	public List<ProductInformation> getProductInformationList() {
		// Returns the live list, not a copy; addProductInformation and removeProductInformation
		// act on this same list.
		return productInformationList;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setProductInformationList(java.util.List)
	 */
	public void setProductInformationList(List<ProductInformation> productInformationList) {
		// Replaces the reference, so later additions go into the caller's list object.
		this.productInformationList = productInformationList;
	}

	public void addProductInformation(ProductInformation pi) {
		productInformationList.add(pi);
	}

	public void removeProductInformation(ProductInformation pi) {
		// List.remove drops only the first element equal to pi and ignores one that is absent.
		productInformationList.remove(pi);
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getId()
	 */
	public int getId() {
		return id;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setId(int)
	 */
	public void setId(int id) {
		this.id = id;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getName()
	 */
	public String getName() {
		return name;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setName(java.lang.String)
	 */
	public void setName(String name) {
		this.name = name;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getInfo()
	 */
	public String getInfo() {
		return info;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setInfo(java.lang.String)
	 */
	public void setInfo(String info) {
		this.info = info;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#addChild(com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity)
	 */
	public void addChild(VirtualSystemEntity child) {
		// Appliance entities are rejected with a message and a stack dump on standard error but no
		// exception, so the caller carries on and the child is simply not added.
		if (child instanceof VirtualApplianceEntity) {
			System.err.println("Cannot add another Virtual Appliance as a child to Virtual Appliance");
			Thread.dumpStack();
		} else {
			children.add(child);
		}
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#removeChild(com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity)
	 */
	public void removeChild(VirtualSystemEntity child) {
		children.remove(child);
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getChild(java.lang.String)
	 */
	public VirtualSystemEntity getChild(String childUUID) {
		for (VirtualSystemEntity child: children) {
			// Only the argument is trimmed, so a stored UUID with surrounding spaces never
			// matches; with no children the loop does not run and null is returned.
			if (child.getUUID().equals(childUUID.trim())) {
				return child;
			}
		}
		
		return null;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getAllChildren()
	 */
	public List<VirtualSystemEntity> getAllChildren() {
		return getChildren();
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getUUID()
	 */
	public String getUUID() {
		return uuid;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setUUID(java.lang.String)
	 */
	public void setUUID(String uuid) {
		this.uuid = uuid;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VirtualMachineCollection) {
			VirtualMachineCollection vmc = (VirtualMachineCollection) obj;
			// Both uuid and id must match; two collections from the factory share id 0, so the
			// UUID decides.
			if (uuid.equals(vmc.getUUID()) && id == vmc.getId()) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Sum of the UUID hash and id, consistent with equals since both use the same two fields.
		return uuid.hashCode() + id;
	}
	
	public List<VirtualSystemEntity> getChildren() {
		return children;
	}
	
	public void setChildren(List<VirtualSystemEntity> children) {
		this.children = children;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getAllVirtualSystemEntitiesRecursively()
	 */
	@Override
	public List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively() {
		List<VirtualSystemEntity> output = new ArrayList<VirtualSystemEntity>();
		// Pre-order: this node first, then each child's recursive result in list order; with
		// children A and B that each return just themselves, the result is [this, A, B].
		output.add(this);
		
		for (VirtualSystemEntity child: getChildren()) {
			output.addAll(child.getAllVirtualSystemEntitiesRecursively());
		}
		return output;
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#getVseStartupInfo()
	 */
	@Override
	public VirtualSystemEntityStartupInfo getVseStartupInfo() {
		return vseStartupInfo;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity#setVseStartupInfo(com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo)
	 */
	@Override
	public void setVseStartupInfo(VirtualSystemEntityStartupInfo vseStartupInfo) {
		this.vseStartupInfo = vseStartupInfo;
	}
	
	/**
	 * @param va
	 * @return all of the first level of virtual machine collections for the provided Virtual Appliance
	 */
	public static List<VirtualMachineCollectionEntity> getAllVirtualMachineCollectionsForVApp(VirtualAppliance va) {
		List<VirtualMachineCollectionEntity> output = new ArrayList<VirtualMachineCollectionEntity>();
		// Only direct children of the appliance are checked; collections nested inside other
		// collections are not included.
		for (VirtualSystemEntity vse: va.getChildren()) {
			if (vse instanceof VirtualMachineCollectionEntity) {
				output.add((VirtualMachineCollectionEntity) vse);
			}
		}
		
		return output;
	}
}
