package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerEngineBeanInfo extends SimpleScriptBeanInfo 
{
	/**
	 * The order here differs from the field order; each name matches an accessor pair on
	 * DockerEngine.
	 */
	private static String[] scriptProperties=new String[] {"host","portNumber","serverType","userName","password","dockerImages"};
	
	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DockerEngine.class); 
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
