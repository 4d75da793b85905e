/*
 * Holds the details needed to reach a VMware host or vCenter: host, login, datacenter, datastore,
 * resource pool and protocol, plus a second set for an associated ESXi host. Every construction
 * reads an advanced settings file under the resource directory to choose the default protocol.
 * generateMyClone and reconstructCredentialInformationFromProperties both start from a new
 * instance, so they read that file too before copying their own values over it. The export and
 * reconstruct methods use the same key constants, so one reverses the other.
 * isCredentialInformationComplete decides whether the details are usable and requires the
 * associated ESXi set only when vcenter is true.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * VMware connection and placement details, with the nickname shown for them. They can be
 * flattened to Properties and rebuilt from them.
 */
public class VMWareCredentialInformationImpl extends AbstractScriptObject implements VMWareCredentialInformation {

	/**
	 * Property keys shared by the export and reconstruct methods; if one is renamed, a Properties
	 * set written under the old name reads back as empty for that field.
	 */
	private static final String PROTOCOL = 		"Protocol";
	private static final String ASSOCIATED_RESOURCE_POOL_NAME = 		"AssociatedResourcePoolName";
	private static final String ASSOCIATED_ESXI_DATASTORE = 		"AssociatedESXiDatastore";
	private static final String ASSOCIATED_ESXI_DATACENTER = 		"AssociatedESXiDatacenter";
	private static final String ASSOCIATED_ESXI_PASSWORD = 		"AssociatedESXiPassword";
	private static final String ASSOCIATED_ESXI_USERNAME = 		"AssociatedESXiUsername";
	private static final String ASSOCIATED_ESXI_SERVER = 		"AssociatedESXiServer";
	private static final String RESOURCE_POOL_NAME = 		"ResourcePoolName";
	private static final String DATACENTER = 		"Datacenter";
	private static final String DATASTORE = 		"Datastore";
	private static final String IS_VCENTER = 		"isVcenter";
	private static final String PASSWORD = 		"Password";
	private static final String USER_NAME = 		"UserName";
	private static final String HOST_NAME = 		"HostName";
	private static final String NICKNAME = 		"Nickname";
	
	/**
	 * Every string field starts as "" rather than null, so the getters and the export see null
	 * only if a setter stores it.
	 */
	private String nickname="";
	private String hostName="";
	private String userName="";
	private String password="";
	private boolean vcenter=false;
	/**
	 * Defaults to VMWare; setCredentialType can change it and generateMyClone copies it, but the
	 * export always writes VMWare.
	 */
	private CredentialType credentialType=CredentialType.VMWare;
	private String datastoreName="";
	private String datacenterName="";
	private String associatedESXiServer="";
	private String associatedESXiUsername="";
	private String associatedESXiPassword="";
	private String associatedESXiDatacenter="";
	private String associatedESXiDatastore="";
	
	
	/**
	 * loadAdvancedSettings matches the file value against these two case-insensitively and stores
	 * the literal itself, so "HTTPS" in the file becomes "https".
	 */
	public static String httpProtocol="http";
	
	public static String httpsProtocol="https";
	
	/**
	 * Stays "" when the settings file is missing or unreadable, or when its protocol entry is
	 * neither http nor https.
	 */
	private String protocol="";

	private String resourcePoolName="";
	private String associatedResourcePoolName="";

	private static final String PROTOCOL_SETTING = "vmware.esxi.protocol";

    /**
     * Instance field initializers run after super() and before the rest of the constructor body,
     * so this path is already set when the constructor passes it to loadAdvancedSettings.
     */
    private final String advancedConfigFile=	ZGUtil.getResourceDirectory() + File.separator + "vapp" + File.separator + "preferences" + File.separator + "VAppAdvancedSettings.conf";

	private static final long serialVersionUID = 3232934L;

	public VMWareCredentialInformationImpl(){
		super();
		
		// Runs for every instance, including those made inside generateMyClone and
		// reconstructCredentialInformationFromProperties, which then overwrite protocol with their
		// own value.
		loadAdvancedSettings(new File(advancedConfigFile));
		
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getHostName()
	 */
	public String getHostName() {
		return hostName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setHostName(java.lang.String)
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getUserName()
	 */
	public String getUserName() {
		return userName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setUserName(java.lang.String)
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getPassword()
	 */
	public String getPassword() {
		return password;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setPassword(java.lang.String)
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Same flag as isVcenter; both read vcenter.
	 */
	public boolean getVcenter() {
		return vcenter;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#isVcenter()
	 */
	public boolean isVcenter() {
		return vcenter;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setVcenter(boolean)
	 */
	public void setVcenter(boolean vcenter) {
		this.vcenter = vcenter;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getCredentialType()
	 */
	public CredentialType getCredentialType() {
		return credentialType;
	}
	/**
	 * @param credentialType the credentialType to set
	 */
	public void setCredentialType(CredentialType credentialType) {
		// Accepts any CredentialType; isCredentialInformationComplete does not look at it.
		this.credentialType = credentialType;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getDatacenterName()
	 */
	public String getDatacenterName() {
		return datacenterName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setDatacenterName(java.lang.String)
	 */
	public void setDatacenterName(String datacenterName) {
		this.datacenterName = datacenterName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getDatastoreName()
	 */
	public String getDatastoreName() {
		return datastoreName;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setDatastoreName(java.lang.String)
	 */
	public void setDatastoreName(String datastoreName) {
		this.datastoreName = datastoreName;
	}
	

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getAssociatedESXiServer()
	 */
	@Override
	public String getAssociatedESXiServer() {
		return associatedESXiServer;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setAssociatedESXiServer(java.lang.String)
	 */
	@Override
	public void setAssociatedESXiServer(String associatedESXiServer) {
		this.associatedESXiServer = associatedESXiServer;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getAssociatedESXiUsername()
	 */
	@Override
	public String getAssociatedESXiUsername() {
		return associatedESXiUsername;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setAssociatedESXiUsername(java.lang.String)
	 */
	@Override
	public void setAssociatedESXiUsername(String associatedESXiUsername) {
		this.associatedESXiUsername = associatedESXiUsername;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getAssociatedESXiPassword()
	 */
	@Override
	public String getAssociatedESXiPassword() {
		return associatedESXiPassword;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setAssociatedESXiPassword(java.lang.String)
	 */
	@Override
	public void setAssociatedESXiPassword(String associatedESXiPassword) {
		this.associatedESXiPassword = associatedESXiPassword;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getAssociatedESXiDatacenter()
	 */
	@Override
	public String getAssociatedESXiDatacenter() {
		return associatedESXiDatacenter;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setAssociatedESXiDatacenter(java.lang.String)
	 */
	@Override
	public void setAssociatedESXiDatacenter(String associatedESXiDatacenter) {
		this.associatedESXiDatacenter = associatedESXiDatacenter;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getAssociatedESXiDatastore()
	 */
	@Override
	public String getAssociatedESXiDatastore() {
		return associatedESXiDatastore;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#setAssociatedESXiDatastore(java.lang.String)
	 */
	@Override
	public void setAssociatedESXiDatastore(String associatedESXiDatastore) {
		this.associatedESXiDatastore = associatedESXiDatastore;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#isCredentialInformationComplete()
	 */
	@Override
	public boolean isCredentialInformationComplete() {
		// Resource pool names, protocol and nickname are not checked, so they may be empty on a
		// complete credential.
		if (isNullOrEmpty(hostName) ||
			isNullOrEmpty(userName) ||
			isNullOrEmpty(password) ||
			isNullOrEmpty(datacenterName) ||
			isNullOrEmpty(datastoreName)){
			return false;
		}
		// With vcenter false the associated ESXi fields are ignored, so all five values above set
		// and vcenter false returns true even with associatedESXiServer empty.
		if (vcenter){
			// when using vCenter, the associated ESXi information must be complete as well.
			if (isNullOrEmpty(associatedESXiServer) ||
				isNullOrEmpty(associatedESXiUsername) ||
				isNullOrEmpty(associatedESXiPassword) ||
				isNullOrEmpty(associatedESXiDatacenter) ||
				isNullOrEmpty(associatedESXiDatastore)){
				return false;
			}

		}

		return true;
	}

	/**
	 * Treats null, whitespace only, and the text null in any case after trimming as empty; "  NULL
	 * " counts as empty while " x " does not.
	 */
	private boolean isNullOrEmpty(String val){
		if (val==null)return true;
		if (val.trim().equals(""))return true;
		if (val.trim().equalsIgnoreCase("null")) return true;

		return false;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#generateMyClone()
	 */
	@Override
	public CredentialInformation generateMyClone() {
		// The new instance reads the settings file in its constructor, but setProtocol below
		// replaces that with this object's protocol, so the copy keeps this protocol even if the
		// file now says otherwise.
		VMWareCredentialInformationImpl returnVar=new VMWareCredentialInformationImpl();
		returnVar.setNickname(this.nickname);
		returnVar.setAssociatedESXiDatacenter(this.associatedESXiDatacenter);
		returnVar.setAssociatedESXiDatastore(this.associatedESXiDatastore);
		returnVar.setAssociatedESXiPassword(this.associatedESXiPassword);
		returnVar.setAssociatedESXiServer(this.associatedESXiServer);
		returnVar.setAssociatedESXiUsername(this.associatedESXiUsername);
		// Unlike reconstruction, the credential type is copied as it is rather than forced to
		// VMWare.
		returnVar.setCredentialType(this.credentialType);
		returnVar.setDatacenterName(this.datacenterName);
		returnVar.setDatastoreName(this.datastoreName);
		returnVar.setHostName(this.hostName);
		returnVar.setPassword(this.password);
		returnVar.setUserName(this.userName);
		returnVar.setVcenter(this.vcenter);
		returnVar.setProtocol(this.protocol);
		returnVar.setResourcePoolName(this.resourcePoolName);
		returnVar.setAssociatedResourcePoolName(this.associatedResourcePoolName);

		// The copy is a separate object; later setter calls on either one do not change the other.
		return returnVar;
	}

	
	@Override
	public String getProtocol() {
		return protocol;
	}
	@Override
	public void setProtocol(String protocol) {
		// Stores any text unchecked; only loadAdvancedSettings limits the value to http or https.
		this.protocol=protocol;
		
	}
	@Override
	public String getResourcePoolName() {
		return resourcePoolName;
	}
	@Override
	public void setResourcePoolName(String resourcePoolName) {
		this.resourcePoolName=resourcePoolName;
	}
	@Override
	public String getAssociatedResourcePoolName() {
		return associatedResourcePoolName;
	}
	@Override
	public void setAssociatedResourcePoolName(
			String associatedResourcePoolName) {
		this.associatedResourcePoolName=associatedResourcePoolName;		
	}

	
	private void loadAdvancedSettings(File file) {

	Properties prop = new Properties();
	// try-with-resources closes the stream on success and on error.
	try (FileInputStream in = new FileInputStream(file)) {
		prop.load(in);
		// Trace: "HTTPS" or "https" stores "https", "Http" stores "http", "ftp" matches neither
		// and leaves protocol unchanged, and an absent key falls to the else branch and stores
		// "https".
		if (prop.getProperty(PROTOCOL_SETTING) != null) {
			if (httpsProtocol.equalsIgnoreCase(prop.getProperty(PROTOCOL_SETTING))) {
				setProtocol(httpsProtocol);
			}else if (httpProtocol.equalsIgnoreCase(prop.getProperty(PROTOCOL_SETTING))){
				setProtocol(httpProtocol);
			}
		}else {
			setProtocol(httpsProtocol);
		}
	} catch (FileNotFoundException e) {

		// A missing file is only printed; the instance is still built with protocol left at "".
		// This catch must come before the IOException one because FileNotFoundException is its
		// subclass.
		e.printStackTrace();
	} catch (IOException e) {

		// A read failure during prop.load also leaves protocol at "", because no setProtocol call
		// has run yet.
		e.printStackTrace();
	}

}

	
	// Export methods
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#getPropertiesRepresentationOfCredentialInformation()
	 */
	@Override
	public Properties getPropertiesRepresentationOfCredentialInformation(){
		// Properties.setProperty rejects null values with a NullPointerException, so every field
		// exported here must be non-null; the "" defaults hold that unless a setter stored null.
		Properties returnVar=new Properties();
		returnVar.setProperty(HOST_NAME,this.hostName);
		returnVar.setProperty(USER_NAME,this.userName);
		returnVar.setProperty(PASSWORD,this.password);
		// Written as "true" or "false", which Boolean.valueOf reads back during reconstruction.
		returnVar.setProperty(IS_VCENTER,""+this.vcenter);
		// Always the VMWare constant, whatever credentialType holds, and written under a literal
		// key that reconstruction does not read.
		returnVar.setProperty("credentialType", CredentialType.VMWare.toString());
		returnVar.setProperty(DATASTORE,this.datastoreName);
		returnVar.setProperty(DATACENTER,this.datacenterName);
		returnVar.setProperty(RESOURCE_POOL_NAME, this.resourcePoolName);
		returnVar.setProperty(ASSOCIATED_ESXI_SERVER,this.associatedESXiServer);
		returnVar.setProperty(ASSOCIATED_ESXI_USERNAME,this.associatedESXiUsername);
		returnVar.setProperty(ASSOCIATED_ESXI_PASSWORD,this.associatedESXiPassword);
		returnVar.setProperty(ASSOCIATED_ESXI_DATACENTER,this.associatedESXiDatacenter);
		returnVar.setProperty(ASSOCIATED_ESXI_DATASTORE,this.associatedESXiDatastore);
		returnVar.setProperty(ASSOCIATED_RESOURCE_POOL_NAME,this.associatedResourcePoolName);
		returnVar.setProperty(PROTOCOL, this.protocol);
		returnVar.setProperty(NICKNAME, this.nickname);
		return returnVar;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation#reconstructCredentialInformationFromProperties(java.util.Properties)
	 */
	@Override
	public CredentialInformation reconstructCredentialInformationFromProperties(
			Properties p) {
		// Builds a new object and leaves this one untouched. Any missing key gives an empty field,
		// except a missing Protocol, which keeps the file-derived protocol.
		// Boolean.valueOf(null) is false, so a missing isVcenter means not vCenter. A missing
		// nickname stays empty and the type is forced to VMWare.
		VMWareCredentialInformationImpl returnVar=new VMWareCredentialInformationImpl();
		// Every string lookup defaults to "", so a Properties object with none of these keys
		// yields an instance whose completeness check returns false.
		returnVar.setHostName(       p.getProperty(HOST_NAME, ""));
		returnVar.setUserName(       p.getProperty(USER_NAME, ""));
		returnVar.setPassword(       p.getProperty(PASSWORD, ""));
		// Boolean.valueOf ignores case, so "TRUE" turns vCenter on, while any other text such as
		// "yes" turns it off.
		returnVar.setVcenter(Boolean.valueOf(p.getProperty(IS_VCENTER)));
		returnVar.setCredentialType(CredentialType.VMWare);
		returnVar.setDatastoreName(  p.getProperty(DATASTORE, ""));
		returnVar.setDatacenterName( p.getProperty(DATACENTER, ""));
		returnVar.setResourcePoolName( p.getProperty(RESOURCE_POOL_NAME, ""));
		returnVar.setAssociatedESXiServer(     p.getProperty(ASSOCIATED_ESXI_SERVER, ""));
		returnVar.setAssociatedESXiUsername(   p.getProperty(ASSOCIATED_ESXI_USERNAME, ""));
		returnVar.setAssociatedESXiPassword(   p.getProperty(ASSOCIATED_ESXI_PASSWORD, ""));
		returnVar.setAssociatedESXiDatacenter( p.getProperty(ASSOCIATED_ESXI_DATACENTER, ""));
		returnVar.setAssociatedESXiDatastore(  p.getProperty(ASSOCIATED_ESXI_DATASTORE, ""));
		returnVar.setAssociatedResourcePoolName( p.getProperty(ASSOCIATED_RESOURCE_POOL_NAME, ""));
		returnVar.setProtocol(p.getProperty(PROTOCOL, returnVar.getProtocol()));
		returnVar.setNickname(p.getProperty(NICKNAME, ""));
		
		return returnVar;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation#getNickname()
	 */
	@Override
	public String getNickname() {
		return nickname;
	}
	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation#setNickname(java.lang.String)
	 */
	@Override
	public void setNickname(String nickname) {
		this.nickname=nickname;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// Returns only the nickname.
		return this.nickname;
	}

}
