package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo;

/**
 * A collection of virtual systems inside an appliance.
 */
public interface VirtualMachineCollectionEntity extends VirtualSystemEntity {

	VirtualSystemEntityStartupInfo getVseStartupInfo();

	void setVseStartupInfo(VirtualSystemEntityStartupInfo vseStartupInfo);
}
