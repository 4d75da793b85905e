package com.zerog.ia.installer;

/**
 * A condition on its container piece: the piece is installed only when the rule holds.
 */
public abstract class Rule extends InstallPiece {

	private static final long serialVersionUID = 1L;
}
