/*
 * Pairs a bean descriptor for ServerEntity with six script property names, one for each of its
 * accessor pairs; the comma after password adds no element.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class ServerEntityBeanInfo extends SimpleScriptBeanInfo
{
	private static String[] scriptPropertyNames = {
		"hostName",
		"ipAddress",
		"portNumber",
		"serverType",
		"userName",
		"password",
	};

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(ServerEntity.class);
	}

	@Override
	public String[] getScriptProperties()
	{
		return scriptPropertyNames;
	}
}
