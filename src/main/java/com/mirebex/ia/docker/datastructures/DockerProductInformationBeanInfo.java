/*
 * Pairs a bean descriptor for DockerProductInformation with six script property names, one for
 * each overridden getter and setter pair, including the productProperties list.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerProductInformationBeanInfo extends SimpleScriptBeanInfo
{
	private static String[] scriptPropertyNames = {
		"productName",
		"productInformation",
		"productVersion",
		"productVendor",
		"productProperties",
		"internalUID"
	};

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(DockerProductInformation.class);
	}

	@Override
	public String[] getScriptProperties()
	{
		return scriptPropertyNames;
	}
	
}
