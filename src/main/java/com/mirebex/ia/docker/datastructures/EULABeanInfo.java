/*
 * Pairs a bean descriptor for EULA with a one-entry property list; the comma after licenseFilePath
 * is legal Java and adds no second element.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class EULABeanInfo extends SimpleScriptBeanInfo
{
	private static String[] scriptPropertyNames = {
		"licenseFilePath",
	};

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(EULA.class);
	}

	@Override
	public String[] getScriptProperties()
	{
		return scriptPropertyNames;
	}
}
