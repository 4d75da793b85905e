package com.mirebex.ia.docker.enums;

/**
 * DockerRegistry holds one of these through setRegistryType and stays null until it is set.
 */
public enum RegistryType
{
	/**
	 * Docker Private Registry
	 */
	PRIVATE,
	

	/**
	 * Docker Public Registry
	 */
	PUBLIC
}
