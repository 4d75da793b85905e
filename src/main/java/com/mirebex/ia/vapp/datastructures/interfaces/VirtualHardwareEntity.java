/*
 * Describes one virtual hardware item as settable fields: id, name and info, a parent link and
 * addresses, quantity, reservation, limit and weight, and automatic allocation.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceType;

/**
 * A piece of virtual hardware of a virtual system.
 */
public interface VirtualHardwareEntity extends VirtualEntity {

	int getId();

	void setId(int id);

	String getName();

	void setName(String name);

	String getInfo();

	void setInfo(String info);

	/**
	 * Unlike a system entity's parent, this parent is an int, the same type as getId, not an
	 * object reference.
	 */
	int getParent();

	void setParent(int id);

	String getConnection();

	void setConnection(String connection);

	String getAddress();

	void setAddress(String address);

	int getAddressOnParent();

	void setAddressOnParent(int addressOnParent);

	long getVirtualQuantity();

	void setVirtualQuantity(long virtualQuantity);

	long getReservation();

	void setReservation(long reservation);

	long getLimit();

	void setLimit(long limit);

	String getWeight();

	void setWeight(String weight);

	/**
	 * Subtype, type and allocation unit have getters only, so through this interface they can be
	 * read but never set.
	 */
	VirtualHardwareResourceSubtype getVirtualHardwareResourceSubtype();

	boolean getAutomaticAllocation();

	void setAutomaticAllocation(boolean automaticAllocation);

	String getAllocationUnit();

	VirtualHardwareResourceType getVirtualHardwareResourceType();
}
