/*
 * Pairs a bean descriptor for DockerRegistry with six script property names that match its
 * accessor pairs; registryType holds a RegistryType enum value rather than a String.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerRegistryBeanInfo extends SimpleScriptBeanInfo
{
	private static String[] scriptPropertyNames = {
		"registryURL",
		"userName",
		"password",
		"registryType",
		"portNumber",
		"repositoryName"
	};

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(DockerRegistry.class);
	}

	@Override
	public String[] getScriptProperties()
	{
		return scriptPropertyNames;
	}
	
}
