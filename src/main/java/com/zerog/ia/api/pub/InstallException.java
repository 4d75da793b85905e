package com.zerog.ia.api.pub;

/**
 * Thrown by a custom-code action whose work failed.
 */
public class InstallException extends Exception {

	private static final long serialVersionUID = 1L;
}
