/*
 * Tells the scripting layer which DockerContainer properties it may read and write.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerContainerBeanInfo extends SimpleScriptBeanInfo 
{
	/**
	 * Each of these 19 names must match a getter and setter pair on DockerContainer, e.g.
	 * "pushToRegistry" maps to getPushToRegistry and setPushToRegistry, so renaming a property
	 * there needs the same change here.
	 */
	private static String[] scriptProperties=new String[] {"containerName", "containerVersion", "containerUUID", "containerEULA", "containerInfo","deployAfterBuild","applicationURL","dockerImage", "productInfoList", "startUpCommand", "dockerEngine", "exportToBuildMachine", "startContainerAfterBuild","pushToRegistry","pushRegistryType","pushRegistryURL","pushRepositoryName","pushRegistryUsername","pushRegistryPassword"};
	
	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DockerContainer.class); 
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
