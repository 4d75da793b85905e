package com.mirebex.ia.vapp.datastructures;

import java.io.Serializable;

/**
 * How a virtual system is started within its collection; the model carries it as a whole.
 */
public class VirtualSystemEntityStartupInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
