/*
 * Holds the common property set of one virtual hardware item, such as quantity, reservation,
 * limit, weight, addressing, allocation settings, and resource type and subtype, behind bean-style
 * getters and setters for subclasses to reuse. The static attributeNames array lists the sixteen
 * fields by name. Description is an alias of info, parent is an int rather than an object, and
 * addressOnParent can also be set from text. generateMyClone creates a new instance of the runtime
 * subclass by reflection and copies every field declared here onto it, keeping the same id.
 */
package com.mirebex.ia.vapp.datastructures.hardware;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * Base class for the supported virtual hardware
 * 
 *
 */
public abstract class AbstractVirtualHardware extends AbstractScriptObject implements VirtualHardwareEntity {
	
	/**
	 * No initializer, so it is 0 until setId is called; the clone copies it rather than resetting
	 * it.
	 */
	private int id;
	private String name = "";
	private String info = "";
	/**
	 * The parent is held as an int value, set through a parameter named id, not as a reference to
	 * another object.
	 */
	private int parent = 0;
	private String connection = "";
	private String address = "";
	private int addressOnParent = 0;
	private long virtualQuantity = 0;
	private long reservation = 0;
	private boolean automaticAllocation = false;
	private String allocationUnit = "";
	private long limit = 0;
	/**
	 * Weight is kept as text, while quantity, reservation and limit are longs that start at 0.
	 */
	private String weight = "";
	
	/**
	 * Defaults that let a new item report a type and subtype before any setter is called.
	 */
	private VirtualHardwareResourceSubtype virtualHardwareResourceSubtype = VirtualHardwareResourceSubtype.Others;
	private VirtualHardwareResourceType virtualHardwareResourceType = VirtualHardwareResourceType.Other;
	private String hostResource = "";
	
	/**
	 * Sixteen names, one per instance field of this class, though listed in a different order than
	 * the fields are declared.
	 */
	private static String[] attributeNames = new String[] {
		"id",
		"name",
		"info",
		"parent",
		"connection",
		"address",
		"addressOnParent",
		"virtualQuantity",
		"reservation",
		"limit",
		"weight",
		"hostResource",
		"virtualHardwareResourceSubtype",
		"automaticAllocation",
		"allocationUnit",
		"virtualHardwareResourceType"
	};
	
	/**
	 * Returns the shared static array itself, so an element written by a caller changes it for
	 * every later caller.
	 */
	public static String[] getAttributeNames() {
		return attributeNames;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getId()
	 */
	public int getId() {
		return id;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setId(int)
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getName()
	 */
	public String getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setName(java.lang.String)
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getInfo()
	 */
	public String getInfo() {
		return info;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setInfo(java.lang.String)
	 */
	public void setInfo(String info) {
		this.info = info;
	}
	
	/**
	 * Just uses the {@link VirtualHardwareEntity#getInfo()} of the object
	 * @return info of the object
	 */
	public String getDescription() {
		// Reads info, so description and info are always the same value.
		return getInfo();
	}
	
	/**
	 * Just uses the {@link VirtualHardwareEntity#setInfo(String)} of the object
	 * @param description new info of the object
	 */
	public void setDescription(String description) {
		setInfo(description);
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getParent()
	 */
	public int getParent() {
		return parent;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setParent(int)
	 */
	public void setParent(int id) {
		this.parent = id;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getConnection()
	 */
	public String getConnection() {
		return connection;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setConnection(java.lang.String)
	 */
	public void setConnection(String connection) {
		this.connection = connection;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getAddress()
	 */
	public String getAddress() {
		return address;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setAddress(java.lang.String)
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getAddressOnParent()
	 */
	@Override
	public int getAddressOnParent() {
		return addressOnParent;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setAddressOnParent(int)
	 */
	@Override
	public void setAddressOnParent(int addressOnParent) {
		this.addressOnParent = addressOnParent;
	}
	
	/**
	 * Like {@link AbstractVirtualHardware#setAddressOnParent(int)} but allows you to set address as text as if it were from an {@link JTextField} or the like
	 * @param addressOnParentText text to turn into an int for the {@link AbstractVirtualHardware#setAddressOnParent}
	 */
	public void setAddressOnParent(String addressOnParentText) {
		// Null or blank text leaves the current value unchanged; otherwise the untrimmed text is
		// parsed, so "7" gives 7 and "  " keeps the old value, while " 7" with a leading space
		// throws NumberFormatException.
		if (addressOnParentText != null && !addressOnParentText.trim().equals("")) {
			addressOnParent = Integer.parseInt(addressOnParentText);
		}
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getVirtualQuantity()
	 */
	public long getVirtualQuantity() {
		return virtualQuantity;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setVirtualQuantity(long)
	 */
	public void setVirtualQuantity(long virtualQuantity) {
		this.virtualQuantity = virtualQuantity;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getReservation()
	 */
	public long getReservation() {
		return reservation;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setReservation(long)
	 */
	public void setReservation(long reservation) {
		this.reservation = reservation;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getLimit()
	 */
	public long getLimit() {
		return limit;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setLimit(long)
	 */
	public void setLimit(long limit) {
		this.limit = limit;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getWeight()
	 */
	public String getWeight() {
		return weight;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setWeight(java.lang.String)
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getVirtualHardwareResourceSubtype()
	 */
	public VirtualHardwareResourceSubtype getVirtualHardwareResourceSubtype() {
		return virtualHardwareResourceSubtype;
	}

	public void setVirtualHardwareResourceSubtype(
			VirtualHardwareResourceSubtype virtualHardwareResourceSubtype) {
		this.virtualHardwareResourceSubtype = virtualHardwareResourceSubtype;
	}

	public String getHostResource() {
		return hostResource;
	}

	public void setHostResource(String hostResource) {
		this.hostResource = hostResource;
	}

	/**
	 * Both isAutomaticAllocation and getAutomaticAllocation return the same field, so either bean
	 * naming style reads it.
	 */
	public boolean isAutomaticAllocation() {
		return automaticAllocation;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getAutomaticAllocation()
	 */
	public boolean getAutomaticAllocation() {
		return isAutomaticAllocation();
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#setAutomaticAllocation(boolean)
	 */
	public void setAutomaticAllocation(boolean automaticAllocation) {
		this.automaticAllocation = automaticAllocation;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getAllocationUnit()
	 */
	public String getAllocationUnit() {
		return allocationUnit;
	}

	public void setAllocationUnit(String allocationUnit) {
		this.allocationUnit = allocationUnit;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#getVirtualHardwareResourceType()
	 */
	public VirtualHardwareResourceType getVirtualHardwareResourceType() {
		return virtualHardwareResourceType;
	}

	public void setVirtualHardwareResourceType(
			VirtualHardwareResourceType virtualHardwareResourceType) {
		this.virtualHardwareResourceType = virtualHardwareResourceType;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity#generateMyClone()
	 */
	public VirtualEntity generateMyClone() {
		// The runtime class is used so the clone has the same concrete subclass as this object,
		// which needs a no-argument constructor reachable from here.
		Class cls = getClass();
		try {
			// Class.newInstance also passes on any unchecked exception thrown by the constructor;
			// only the two checked reflection exceptions are caught below.
			Object o = cls.newInstance();
			if (o instanceof AbstractVirtualHardware) {
				AbstractVirtualHardware cloneHW = (AbstractVirtualHardware) o;
				cloneHW.setAddress(getAddress());
				// getAddressOnParent returns int, so the int overload is chosen and no text
				// parsing happens.
				cloneHW.setAddressOnParent(getAddressOnParent());
				cloneHW.setAllocationUnit(getAllocationUnit());
				cloneHW.setAutomaticAllocation(getAutomaticAllocation());
				cloneHW.setConnection(getConnection());
				// Description writes into info, which setInfo a few lines down writes again with
				// the same value.
				cloneHW.setDescription(getDescription());
				cloneHW.setHostResource(getHostResource());
				// The id is copied unchanged, unlike VirtualMachineCollection, which resets it, so
				// the clone keeps the source's id.
				cloneHW.setId(getId());
				cloneHW.setInfo(getInfo());
				cloneHW.setLimit(getLimit());
				cloneHW.setName(getName());
				cloneHW.setParent(getParent());
				cloneHW.setReservation(getReservation());
				cloneHW.setVirtualHardwareResourceSubtype(getVirtualHardwareResourceSubtype());
				cloneHW.setVirtualHardwareResourceType(getVirtualHardwareResourceType());
				cloneHW.setVirtualQuantity(getVirtualQuantity());
				// Only fields declared in this class are copied; state held by a subclass is not
				// carried over by this method.
				cloneHW.setWeight(getWeight());
				
				return cloneHW;
			} else {
				return null;
			}
		} catch (InstantiationException e) {
			// Failures are printed and reported as null, so callers get null rather than an
			// exception when the subclass cannot be instantiated.
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

}
