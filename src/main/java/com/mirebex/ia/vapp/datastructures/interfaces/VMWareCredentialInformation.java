/*
 * Extends the generic credential contract with what is needed to reach a VMware server: host,
 * user, password and protocol, plus the datacenter, datastore and resource pool for placement.
 * When isVcenter is true, a parallel set of associated ESXi fields names the host behind the
 * vCenter, with its own login, placement and resource pool.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * A VMware ESXi or vCenter server, its placement, and with vCenter the associated ESXi host.
 */
public interface VMWareCredentialInformation extends CredentialInformation {

	String getHostName();

	void setHostName(String hostName);

	String getUserName();

	void setUserName(String userName);

	String getPassword();

	void setPassword(String password);

	boolean isVcenter();

	void setVcenter(boolean vcenter);

	String getDatacenterName();

	void setDatacenterName(String datacenterName);

	String getDatastoreName();

	void setDatastoreName(String datastoreName);

	String getAssociatedESXiServer();

	void setAssociatedESXiServer(String associatedESXiServer);

	String getAssociatedESXiUsername();

	void setAssociatedESXiUsername(String associatedESXiUsername);

	String getAssociatedESXiPassword();

	void setAssociatedESXiPassword(String associatedESXiPassword);

	String getAssociatedESXiDatacenter();

	void setAssociatedESXiDatacenter(String associatedESXiDatacenter);

	String getAssociatedESXiDatastore();

	void setAssociatedESXiDatastore(String associatedESXiDatastore);

	/**
	 * The protocol is held as free text, and the interface fixes no allowed values.
	 */
	String getProtocol();

	void setProtocol(String protocol);

	String getResourcePoolName();

	void setResourcePoolName(String resourcePoolName);

	String getAssociatedResourcePoolName();

	void setAssociatedResourcePoolName(String associatedResourcePoolName);
}
