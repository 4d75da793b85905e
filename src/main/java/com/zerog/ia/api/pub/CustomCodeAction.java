package com.zerog.ia.api.pub;

/**
 * An action of the installer's own code. The installer runtime creates it and calls
 * {@link #install(InstallerProxy)} at its place in the install sequence, and
 * {@link #uninstall(UninstallerProxy)} when the product is removed.
 */
public abstract class CustomCodeAction {

	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	/** The text the progress panel shows while {@link #install} runs. */
	public abstract String getInstallStatusMessage();

	/** The text the progress panel shows while {@link #uninstall} runs. */
	public abstract String getUninstallStatusMessage();

	/** Estimated milliseconds of {@link #install}, weighed against the other actions' estimates. */
	public abstract long getEstimatedTimeToInstall(InstallerProxy ip);

	/** Estimated milliseconds of {@link #uninstall}. */
	public abstract long getEstimatedTimeToUninstall(InstallerProxy ip);
}
