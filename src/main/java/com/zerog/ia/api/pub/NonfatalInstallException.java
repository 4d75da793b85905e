package com.zerog.ia.api.pub;

/**
 * Thrown by a custom-code action whose work failed in a way the installation survives: the
 * runtime notes it and goes on with the next action.
 */
public class NonfatalInstallException extends InstallException {

	private static final long serialVersionUID = 1L;
}
