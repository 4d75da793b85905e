/*
 * Pairs a bean descriptor for DockerImage with its eight script property names, one for each
 * instance field; appInstalllationInformation follows the spelling of the getter and setter, not
 * the field.
 */
package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DockerImageBeanInfo extends SimpleScriptBeanInfo
{
	private static String[] scriptPropertyNames = {
		"repoTag",
		"size",
		"repositoryName",
		"appInstalllationInformation",
		"outputArchive",
		"locationOnLocal",
		"officialDockerImage",
		"id"
	};

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(DockerImage.class);
	}

	@Override
	public String[] getScriptProperties()
	{
		return scriptPropertyNames;
	}
	
}
