package com.zerog.ia.installer.util.magicfolders;

/**
 * The folder the installer puts shortcuts, aliases and links in, magic folder 158.
 */
public class ShortcutsMF extends MagicFolder {

	private static final long serialVersionUID = 1L;

	ShortcutsMF() {
		super(SHORTCUTS);
	}
}
