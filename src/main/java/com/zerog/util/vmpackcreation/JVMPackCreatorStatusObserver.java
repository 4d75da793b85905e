package com.zerog.util.vmpackcreation;

/**
 * Told how far a JVM pack has been written: an Integer percentage, 100 when the pack is done.
 */
public interface JVMPackCreatorStatusObserver {

	void update(Object obj);
}
