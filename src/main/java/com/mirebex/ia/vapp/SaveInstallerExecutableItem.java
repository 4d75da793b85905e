/*
 * A build step that saves the enclosing installer project, bracketing the save with started and
 * succeeded or failed notifications and forwarding the saver's progress messages to its listeners
 * through the save-listener callbacks.
 */
package com.mirebex.ia.vapp;

import com.mirebex.ia.vapp.build.generalsteps.AbstractApplianceBuildGeneralStep;
import com.zerog.ia.installer.Installer;

import unnamed.InstallerSaveListener;
import unnamed.InstallerSaver;

public class SaveInstallerExecutableItem extends AbstractApplianceBuildGeneralStep implements InstallerSaveListener
{

	private Installer installer;

	public SaveInstallerExecutableItem(Installer installer)
	{
		this.installer = installer;
	}

	@Override
	public void execute() throws Exception
	{
		try
		{
			notifyStepStartedToListeners();
			
			notifyMessageToListeners("Saving Enclosing Installer");
			final InstallerSaver enclosingInstallerSaver = InstallerSaver.getSaver(installer);
			// Registering before saveInstaller lets messages emitted during the save reach this
			// step's listeners.
			enclosingInstallerSaver.addSaveListener(this);
			InstallerSaver.saveInstaller(installer);
			notifyMessageToListeners("Saving Enclosing Installer Completed");

			// The dirty flag is cleared only after the save returns without throwing.
			this.installer.setSaveDirty(false);

			notifyStepSucceededToListeners();

		}
		catch (Exception e)
		{
			notifyStepFailedToListeners();
			// Rethrowing after the failure notice lets the caller stop the build as well.
			throw e;
		}

	}

	@Override
	public void installerSaveUpdate(String message)
	{
		notifyMessageToListeners(message);
	}

	@Override
	public void saveFailed(String message)
	{
		// Only forwards the text; the step is marked failed solely through the exception path in
		// execute.
		notifyMessageToListeners(message);
	}

	@Override
	public String getName()
	{
		return "Saving Project";
	}

}
