package com.zerog.ia.installer;

import java.io.Serializable;

/**
 * A piece of an install project (an action, a rule, ...), held by its container piece.
 */
public class InstallPiece implements Serializable {

	private static final long serialVersionUID = 1L;

	private InstallPiece container;

	/**
	 * The piece that holds this one; for a rule, the piece the rule decides on.
	 */
	public InstallPiece getContainer() {
		return container;
	}

	public void setContainer(InstallPiece container) {
		this.container = container;
	}
}
