package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

/**
 * Specifies the file path of the EULA file
 */
public class EULA extends AbstractScriptObject{

	public String getLicenseFilePath() {
		return licenseFilePath;
	}

	public void setLicenseFilePath(String licenseFilePath) {
		this.licenseFilePath = licenseFilePath;
	}
	
	/**
	 * Starts as an empty string, so getLicenseFilePath returns non-null until a setter passes
	 * null.
	 */
	public EULA()
	{
		licenseFilePath = new String();

	}

	/**
	 * Location of the EULA file
	 */
	private String licenseFilePath;
	
}
