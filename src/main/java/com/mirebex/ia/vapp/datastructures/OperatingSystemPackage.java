package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.Objects;

/**
 * A Class used to Hold information about an Operating System
 * Package. It is a simple Java Bean 
 * with equals and compareTo implemented.
 */
public class OperatingSystemPackage  extends AbstractScriptObject implements Comparable{
	
	/** Display Name */
	private String displayName;
	
	/** Version */
	private String version;
	
	/** Internal Name */
	private String internalName;
	
	/** Description */
	private String description; 
	
	/** Targeted JEOS */
	private JeOS targetedJeOS;
	
	/** Operating System Package Type */
	private OperatingSystemPackageType osPkgType;
	
	/**
	 * The constructor does not set the two location fields, so they start null. equals compares
	 * them with Objects.equals, so null on both sides matches.
	 */
	private String pacakgeLocationType;
	
	private String pacakgeFileLocation;
	
	/**
	 * Default non argument constructor
	 */
	public OperatingSystemPackage() {
		super();
	}
	
	/**
	 * Argument constructor
	 * @param displayName
	 * @param version
	 * @param internalName
	 * @param description
	 * @param targetedJeOS
	 * @param osPkgType
	 */
	public OperatingSystemPackage(String displayName, String version, String internalName, String description, JeOS targetedJeOS, OperatingSystemPackageType osPkgType)
	{
		this.displayName = displayName; 
		this.version = version; 
		this.internalName = internalName; 
		this.description = description; 
		this.targetedJeOS = targetedJeOS;
		this.osPkgType = osPkgType;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the internalName
	 */
	public String getInternalName() {
		return internalName;
	}

	/**
	 * @param internalName the internalName to set
	 */
	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the targetedJeOS
	 */
	public JeOS getTargetedJeOS() {
		return targetedJeOS;
	}

	/**
	 * @param targetedJeOS the targetedJeOS to set
	 */
	public void setTargetedJeOS(JeOS targetedJeOS) {
		this.targetedJeOS = targetedJeOS;
	}

	/**
	 * @return the osPkgType
	 */
	public OperatingSystemPackageType getOsPkgType() {
		return osPkgType;
	}

	/**
	 * @param osPkgType the osPkgType to set
	 */
	public void setOsPkgType(OperatingSystemPackageType osPkgType) {
		this.osPkgType = osPkgType;
	}
	
	@Override
	public String toString()
	{
		// Null fields print as "null".
		return this.displayName+" - "+this.description+" ("+this.osPkgType+")";
	}
	
	/**
	 * This overload is used only when the argument's static type is OperatingSystemPackage. osp's
	 * internal name, version and display name must be non-null, or this throws
	 * NullPointerException. Description is not compared. Enum fields are compared by identity.
	 */
	public boolean equals(OperatingSystemPackage osp)
	{
		boolean result = false;
		//compare all
		if ( (osp.getInternalName().equals(this.internalName)) && (osp.getVersion().equals(this.version)) 
				&& (osp.getDisplayName().equals(this.displayName)) && (osp.getTargetedJeOS() == this.targetedJeOS)  
				&& (osp.getOsPkgType() == this.osPkgType) && Objects.equals(osp.getPacakgeFileLocation(), this.pacakgeFileLocation)
				&& Objects.equals(osp.getPacakgeLocationType(), this.pacakgeLocationType))
					result = true; //all condition come out to be true so these two objects are equal

		return result;
	}

	/**
	 * @return the pacakgeLocationType
	 */
	public String getPacakgeLocationType() {
		return pacakgeLocationType;
	}

	/**
	 * @param pacakgeLocationType the pacakgeLocationType to set
	 */
	public void setPacakgeLocationType(String pacakgeLocationType) {
		this.pacakgeLocationType = pacakgeLocationType;
	}

	/**
	 * @return the pacakgeFileLocation
	 */
	public String getPacakgeFileLocation() {
		return pacakgeFileLocation;
	}

	/**
	 * @param pacakgeFileLocation the pacakgeFileLocation to set
	 */
	public void setPacakgeFileLocation(String pacakgeFileLocation) {
		this.pacakgeFileLocation = pacakgeFileLocation;
	}
	
	/**
	 * Gets the bash command that can be executed on the Linux Box to install a software off the Internet.
	 * @param ospkg
	 * @return
	 */
	public static String getCommandToInstallOSPackageFromInternet(OperatingSystemPackage ospkg)
	{
		StringBuffer bufCommand = new StringBuffer();
		
		// DEBIAN with internal name "curl" gives "sudo apt-get -y --force-yes -q install curl".
		// RPM gives "yum -y -q install curl" with no sudo. Any other type, or null, gives "". The
		// name is appended as is, so a space splits it into several packages.
		if(ospkg.getOsPkgType() == OperatingSystemPackageType.DEBIAN) //debian 
		{
			bufCommand.append("sudo apt-get -y --force-yes -q install");
			bufCommand.append(" ");
			bufCommand.append(ospkg.getInternalName());
		}
		else if(ospkg.getOsPkgType() == OperatingSystemPackageType.RPM) //rpm
		{
			bufCommand.append("yum -y -q install");
			bufCommand.append(" ");
			bufCommand.append(ospkg.getInternalName());
		}
		
		return bufCommand.toString();
	}
	
	/**
	 * Backup Command  			- backups up existing sources.list 
	 * rename Command 		- renames the user supplied file to sources.list
	 * restore Command  		- restores the backup up file with name as sources.list
	 * update Command 		- (DEBIAN) runs the apt-get update command
	 * @param osp
	 * @param operation
	 * @param fileName
	 * @return
	 */
	public static String getCommandToProcess(OperatingSystemPackage osp, String operation, String fileName)
	{
		// operation must be non-null and is matched case-sensitively. An unknown value returns "".
		// Used in the order backup, rename, restore, the original file is moved aside, the user
		// file takes its name, and the original is put back. fileName is used only by rename and
		// is relative to the directory. For example, DEBIAN with "my.list" gives "mv
		// /etc/apt/my.list /etc/apt/sources.list". For RPM, update returns "".
		StringBuffer buffer = new StringBuffer();
		
		if(operation.equals("backup"))
		{
			if(osp.getOsPkgType() == OperatingSystemPackageType.DEBIAN) //DEBIAN
			{
				buffer.append("mv /etc/apt/sources.list /etc/apt/sources.list.backup");
			}			
			else if (osp.getOsPkgType() == OperatingSystemPackageType.RPM) //RPM
			{
				buffer.append("mv /etc/yum.repos.d/CentOS-Base.repo /etc/yum.repos.d/CentOS-Base.repo.backup");
			}
			
			return buffer.toString();
		}
		else if(operation.equals("rename"))
		{
			if(osp.getOsPkgType() == OperatingSystemPackageType.DEBIAN) //DEBIAN
			{
				buffer.append("mv /etc/apt/"+fileName+" /etc/apt/sources.list");
			}			
			else if (osp.getOsPkgType() == OperatingSystemPackageType.RPM) //RPM
			{
				buffer.append("mv /etc/yum.repos.d/"+fileName+" /etc/yum.repos.d/CentOS-Base.repo");
			}
			
			return buffer.toString();
		}
		else if (operation.equals("restore"))
		{
			if(osp.getOsPkgType() == OperatingSystemPackageType.DEBIAN) //DEBIAN
			{
				buffer.append("mv /etc/apt/sources.list.backup /etc/apt/sources.list");
			}			
			else if (osp.getOsPkgType() == OperatingSystemPackageType.RPM) //RPM
			{
				buffer.append("mv /etc/yum.repos.d/CentOS-Base.repo.backup /etc/yum.repos.d/CentOS-Base.repo");
			}
			
			return buffer.toString();
		}
		else if (operation.equals("update"))
		{
			if(osp.getOsPkgType() == OperatingSystemPackageType.DEBIAN) //DEBIAN
			{
				buffer.append("apt-get update");
			}	
			
			return buffer.toString();
		}

		return "";
	}
	
	@Override
	public int compareTo(Object obj) {
		// A non-package argument compares as 0. Ordering is by display name, then version, as
		// plain strings, so version "10" sorts before "9". Packages equal in those two fields but
		// differing elsewhere also compare as 0.
		int retValue = 0;
		if (obj instanceof OperatingSystemPackage) {
			OperatingSystemPackage osp = (OperatingSystemPackage)obj;
			if (this.equals(osp)) {
				retValue = 0;
			} else {
				//if display names are same then compare version
				if (this.displayName.equals(osp.getDisplayName())) {
					retValue = this.version.compareTo(osp.getVersion());
				} else {
					retValue = this.displayName.compareTo(osp.getDisplayName());
				}
			}
		}
		return retValue;
	}

}
