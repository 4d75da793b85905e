package com.zerog.ia.script;

import java.io.Serializable;

/**
 * Base of the objects a project exposes to scripts; each carries a reference ID.
 */
public abstract class AbstractScriptObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String referenceID;

	public String getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(String referenceID) {
		this.referenceID = referenceID;
	}
}
