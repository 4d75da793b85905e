package com.zerog.ia.installer.util.magicfolders;

/**
 * The folder the product is installed to, magic folder 155.
 */
public class InstallDirMF extends MagicFolder {

	private static final long serialVersionUID = 1L;

	InstallDirMF() {
		super(INSTALL_DIR);
	}
}
