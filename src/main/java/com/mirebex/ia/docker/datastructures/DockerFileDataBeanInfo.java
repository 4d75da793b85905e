/*
 * Pairs a bean descriptor for DockerFileData with its four script property names;
 * contentVersionForSave is not in the list, so only location, name, contents and parentLocation
 * are named.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerFileDataBeanInfo extends SimpleScriptBeanInfo
{
	private static String[] scriptPropertyNames = {
		"location",
		"name",
		"contents",
		"parentLocation"
	};

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(DockerFileData.class);
	}

	@Override
	public String[] getScriptProperties()
	{
		return scriptPropertyNames;
	}
	
}
