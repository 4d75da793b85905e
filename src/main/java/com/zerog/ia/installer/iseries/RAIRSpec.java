package com.zerog.ia.installer.iseries;

import java.io.Serializable;

import com.zerog.ia.installer.Installer;

/**
 * A project's i5/OS RAIR registration: whether the installer registers the product with the
 * system, and whether the uninstaller removes that registration.
 */
public class RAIRSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private Installer installer;
	private boolean enabled;
	private boolean shouldUninstall;

	public Installer getInstaller() {
		return installer;
	}

	public void setInstaller(Installer installer) {
		this.installer = installer;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getShouldUninstall() {
		return shouldUninstall;
	}

	public void setShouldUninstall(boolean shouldUninstall) {
		this.shouldUninstall = shouldUninstall;
	}
}
