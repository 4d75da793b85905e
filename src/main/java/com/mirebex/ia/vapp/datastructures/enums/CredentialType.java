package com.mirebex.ia.vapp.datastructures.enums;

/**
 * The cloud or hypervisor a credential record is for.
 */
public enum CredentialType {
	Amazon, VMWare
}
