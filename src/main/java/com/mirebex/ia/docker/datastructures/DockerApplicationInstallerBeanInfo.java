package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerApplicationInstallerBeanInfo extends SimpleScriptBeanInfo 
{
	/**
	 * Each name matches an accessor pair on DockerApplicationInstaller; the booleans there have
	 * both is and get forms.
	 */
	private static String[] scriptProperties=new String[] {"iaInstaller", "thisInstaller", "buildConfiguration", "locationOfInstaller", "locationOfResponseFile", "installationCommand", "executable", "buildTarget", "internalUID","removeInstaller","insideContainer"};
	
	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DockerApplicationInstaller.class); 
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
