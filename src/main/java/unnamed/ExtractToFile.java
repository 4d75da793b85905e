/*
 * Runs as an installer custom action that downloads and extracts the selected components through
 * DownloadAndExtract. It reports status through the InstallerProxy and runs only once per
 * instance. Any failure becomes a nonfatal install exception. Uninstall does nothing, and the time
 * estimates are constants.
 */
package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * This action downloads and extracts the selected components.
 */
public class ExtractToFile extends CustomCodeAction {

	private static final String INSTALL_MESSAGE = "Downloading and installing files ...";
	private static final String UNINSTALL_MESSAGE = "";

	/**
	 * Guards install per instance. Once set, any later install call returns at once.
	 */
	private boolean isLoaded = false;

	public void install(InstallerProxy ip) throws InstallException {

		if (isLoaded == true) {
			return;
		} else {
			// The flag is set before the download starts, so even a failed run is not retried on
			// the same instance.
			isLoaded = true;
		}
		System.err.println(
				"Downloading and installing files ... This will take several minutes depending on your internet connection speed. Please wait...");
		ip.setProgressStatusText("the selected components. Please wait...");

		DownloadAndExtract downloader = new DownloadAndExtract();

		// Any exception is printed and replaced by a NonfatalInstallException, so the original
		// cause reaches the installer only through the stack trace.
		try {
			downloader.downloadAndExtractFiles(ip);
		} catch (Exception e) {
			e.printStackTrace();
			throw new NonfatalInstallException();
		}
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public long getEstimatedTimeToInstall(InstallerProxy ip) {
		// A fixed estimate that does not depend on which components are selected.
		return 9000L;
	}

	public long getEstimatedTimeToUninstall(InstallerProxy ip) {
		return 3000L;
	}

	public String getInstallStatusMessage() {
		return (INSTALL_MESSAGE);
	}

	public String getUninstallStatusMessage() {
		return (UNINSTALL_MESSAGE);
	}
}
