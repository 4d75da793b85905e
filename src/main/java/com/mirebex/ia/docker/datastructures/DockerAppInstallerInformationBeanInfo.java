package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerAppInstallerInformationBeanInfo extends SimpleScriptBeanInfo 
{
	/**
	 * Exposes only "installers", which maps to getInstallers and setInstallers on
	 * DockerAppInstallerInformation.
	 */
	private static String[] scriptProperties=new String[] {"installers"};
	
	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DockerAppInstallerInformation.class); 
	}

	/**
	 * Returns the names of the scriptable properties of this bean.
	 * 
	 * @return an array of property names.
	 */
	@Override
	public String[] getScriptProperties() {
		return scriptProperties;
	}
}
