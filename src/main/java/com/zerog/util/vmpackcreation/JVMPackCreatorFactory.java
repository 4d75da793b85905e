/*
 * Returns a new JVMPackCreator for the given pack on each call.
 */
package com.zerog.util.vmpackcreation;

public class JVMPackCreatorFactory {

	public static JVMPackCreator getJVMPackCreator(JVMPack jvmPack) {
		return new JVMPackCreator(jvmPack);
	}
}
