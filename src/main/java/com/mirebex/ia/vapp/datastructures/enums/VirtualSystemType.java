package com.mirebex.ia.vapp.datastructures.enums;

/**
 * {@link Enum} of virtual machine supported versions
 * 
 * <p>Following are the Virtual Machine Hypervisors:
 * <li> Workstation, Fusion, Server, ESX
 * <li> <b>vmx-04</b>, WS 5.0, Fusion 1.1, Server 1.0, ESX 3.0
 * <li> <b>vmx-06</b>, WS 6.0, Fusion 1.1, Server 1.0
 * <li> <b>vmx-07</b>, WS 6.5, Fusion 2.0, Server 2.0, ESX 4.0
 * <li> <b>vmx-08</b>, ESX 5.0
 * <li> VirtualBox 2.2
 * <li> Xen 3
 * 
 *
 */
public enum VirtualSystemType {
	/**
	 * The first argument is the display string used by toString and by lookup. Constants built
	 * with one argument get an empty hypervisor string instead of null.
	 */
	vmx04("vmx-04", "WS 5.0, Fusion 1.1, Server 1.0, ESX 3.0"),
	vmx06("vmx-06", "WS 6.0, Fusion 1.1, Server 1.0"),
	vmx07("vmx-07", "WS 6.5, Fusion 2.0, Server 2.0, ESX 4.0"),
	vmx08("vmx-08", "ESX 5.0"),
	virtualbox22("virtualbox-2.2"),
	xen3("xen3"); 
	
	private String displayString;
	private String suitableHypervisors;
	private String virtualSystemIdentifier;
	
	VirtualSystemType(String displayString) {
		this.displayString = displayString;
		suitableHypervisors = "";
	}
	
	VirtualSystemType(String displayString, String suitableHypervisors) {
		this.displayString = displayString;
		this.suitableHypervisors = suitableHypervisors;
	}
	
	public String getDisplayString() {
		return displayString;
	}
	
	/**
	 * Enum constants are single shared instances, so these setters change the value every user of
	 * the constant sees for the rest of the run.
	 */
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
	
	public String getSuitableHypervisors() {
		return suitableHypervisors;
	}

	public void setSuitableHypervisors(String suitableHypervisors) {
		this.suitableHypervisors = suitableHypervisors;
	}

	@Override
	public String toString() {
		return displayString;
	}
	
	public VirtualSystemType getVirtualSystemType(String displayString) {
		for (VirtualSystemType vst: VirtualSystemType.values()) {
			// This is an exact, case-sensitive match on the current display string: "vmx-07" gives
			// vmx07, while "VMX-07" or an unknown string gives null.
			if (vst.getDisplayString().equals(displayString)) return vst;
		}
		
		return null;
	}

	/**
	 * This is null until setVirtualSystemIdentifier is called.
	 */
	public String getVirtualSystemIdentifier() {
		return virtualSystemIdentifier;
	}

	public void setVirtualSystemIdentifier(String virtualSystemIdentifier) {
		this.virtualSystemIdentifier = virtualSystemIdentifier;
	}
}
