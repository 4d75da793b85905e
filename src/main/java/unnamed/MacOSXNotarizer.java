package unnamed;

import com.zerog.ia.installer.rules.CompareVersions;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * 
 * MacOSX Notarizing implementation
 */
public class MacOSXNotarizer {

	/**
	 * Outcome flags are only ever set, never cleared, and polling is never turned back on, so each
	 * instance covers a single submission.
	 */
	private String appleId;
	private String appPassword;
	private int timeoutMillis; // Timeout interval in milliseconds
	private String requestOutput = "";
	private boolean notarized = false;
	private boolean rejected = false;    
    private boolean polling = true;
    private boolean timedOut = false;
    /**
     * Together with timeoutMillis this fixes the number of status checks. For example, 30 minutes
     * is 1800000 ms, and 1800000 / 30000 gives 60 checks.
     */
    private int pollIntervalMillis = 30000; // By default 30 seconds
    private String status = "";

	private final String unableToNotarizeMessage = "Unable to notarize";
	private final String errorMessage = "Error";

	/**
	 * Notarizing constructor
	 * 
	 * @param appleId
	 * @param appPassword
	 * @param notarizeTimeoutInMinutes
	 * @throws KeyStoreException 
	 * @throws NoSuchAlgorithmException 
	 * @throws FileNotFoundException 
	 * @throws CertificateException 
	 * @throws UnrecoverableKeyException 
	 * @throws IOException 
	 */
	public MacOSXNotarizer(String appleId, String appPassword, String notarizeTimeoutInMinutes)
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException, UnrecoverableKeyException {

		this.appleId = appleId;
		this.appPassword = appPassword;
		// Fractional minutes are accepted. A non-numeric value throws NumberFormatException out of
		// the constructor.
		float timeoutInMinutes = Float.parseFloat(notarizeTimeoutInMinutes);
		// For example, "1.5" gives 1.5 * 60000 = 90000 ms. Above about 35791 minutes the cast
		// clamps to Integer.MAX_VALUE.
		this.timeoutMillis = (int) (timeoutInMinutes * (60 * 1000));

	}

	/**
	 *  Check if prerequisite is met
	 * @throws SignatureException 
	 */
	public boolean checkPrerequisites() throws SignatureException {

		// Short-circuits, so the OS version is only checked when xcodebuild reports an installed
		// Xcode.
		if(checkXcodeTools() && checkOsVersion()) {
		    System.out.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizatingPrerequirementSuccess"));
			return true;
		}       
		return false;
    
	}

	private boolean checkXcodeTools() throws SignatureException  {

		try {
			ProcessBuilder pb = new ProcessBuilder("xcodebuild", "-version");
			// Merging stderr into stdout leaves one stream to drain.
			pb.redirectErrorStream(true);

			Process p = pb.start();

			// Capture output
			XcodeVersionReader resultOutput = new XcodeVersionReader(p.getInputStream(), "XS-OUTPUT");

			resultOutput.start();

			// wait for result
			int exitValue = p.waitFor();
			resultOutput.join();

			// Check Valid xcode tools is present
			if (resultOutput.isXcodeInstalled()) {
				return true;
			}       
			System.out.println("ExitValue: " + exitValue);
		} catch (Exception e) {
			// A failure to start or wait for xcodebuild, such as the tool missing from PATH,
			// surfaces as a SignatureException carrying only the message.
			throw new SignatureException(e.getMessage());
		}
        System.out.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizatingXcodeInvalid")); 
		return false;
	}

	private boolean checkOsVersion() throws SignatureException {

		System.out.println("Mac OSX Version : " + System.getProperty("os.version"));
		CompareVersions cv = new CompareVersions();
		// The minimum version is read from the resource bundle, so raising it needs no code change
		// here.
		boolean supported = cv.doCompareVersions(System.getProperty("os.version"), IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.minOSXRequirement"), 'u');

		return supported;
	}
       
    /**
     * Submit the installer pkg for notarization
     * @param installerPath
     * @throws SignatureException 
     */
    public void submitPackage(String installerPath) throws SignatureException {

        // A null or empty path only logs an error. Nothing is uploaded and status keeps its value.
        if(installerPath != null && !installerPath.isEmpty()) {
            System.out.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizatingPkgUpload"));
            uploadPackage(this.appleId, this.appPassword, installerPath);
            //Checking if the requestOutput is valid
            if (requestOutput.contains("Unable to validate") || requestOutput.contains(unableToNotarizeMessage) || requestOutput.contains(errorMessage)) {
                status = requestOutput;
            } else {
                if (requestOutput.contains("=")) {
                    // Keeps the text after the first '='. For example, "RequestUUID = abc" gives "
                    // abc", which is trimmed below to "abc".
                    requestOutput =requestOutput.substring(requestOutput.indexOf("=")+1, requestOutput.length());
                }
                requestOutput = requestOutput.trim();
                System.out.println("RequestUUID : " + requestOutput);
                //now poll for the notarize status using request Id
                System.out.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizatingStatusCheck"));
                this.pollNotarizationStatus(requestOutput);
            }

        } else {  // Bundle path not found
        	System.err.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizatingInstallerPathInvalid"));
        }
    }
	/**
	 * Upload installer pkg to apple notary service
	 * 
	 * @param appleId
	 * @param appPassword
	 * @param installerPath path of the installer file
	 * @throws SignatureException
	 */
    private void uploadPackage(String appleId, String appPassword, String installerPath) throws SignatureException {

		try {
			
			ProcessBuilder pb = new ProcessBuilder("xcrun", "altool", "--notarize-app", "--primary-bundle-id", "install.zip", "--username", appleId,
					"--password", appPassword, "--file", installerPath);
			pb.redirectErrorStream(true);

			Process p = pb.start();

			// Capture output
			NotarizationUploadReader resultOutput = new NotarizationUploadReader(p.getInputStream(), "RS-OUTPUT");
			resultOutput.start();

			// wait for result
			int exitValue = p.waitFor();
			resultOutput.join();

			// Only a non-empty result line replaces requestOutput.
			if(null != resultOutput.getResultLine() && (!resultOutput.getResultLine().isEmpty())) {
                this.requestOutput = resultOutput.getResultLine();
            }

			System.out.println("ExitValue: " + exitValue);
		} catch (Exception e) {
			throw new SignatureException(e.getMessage());
		}
	}

	/**
	 * Poll notarization status
	 * 
	 * @param requestId
	 * @throws SignatureException 
	 */
	private void pollNotarizationStatus(String requestId) throws SignatureException {


		try {
		    // Built once and started again on every round. A ProcessBuilder can start any number
		    // of processes.
		    ProcessBuilder pb = new ProcessBuilder("xcrun", "altool", "--notarization-info", requestId, "-u",this.appleId, "-p", this.appPassword);

			// Polling at intervals 30 seconds
		    int trials = 0;
			// Check periodically until code is ready
			int maxTrials = timeoutMillis / pollIntervalMillis;

			while (polling) {
				// Stop checking after the specific number of trials
				// To avoid infinite loop
				if(trials == maxTrials) {
					System.out.println("Reached timeout...!!!");
					timedOut = true;
					break;
				}
				
				// Pause for polling time
				Thread.sleep(pollIntervalMillis);

				pb.redirectErrorStream(true);

				Process p = pb.start();

				// Capture the result output from the process
				NotarizationStatusReader statusOutput = new NotarizationStatusReader(p.getInputStream(), "SS-OUTPUT");

				// Start capturing
				statusOutput.start();

				// wait for the process to finish
				int exitValue = p.waitFor();
				statusOutput.join();

				// Check for result.... keep checking as long as it is in progress
				if(!statusOutput.isInProgress()) {
				    polling = false;
				}
				if(statusOutput.isSuccess()) {
					notarized = true;
					// statusLine is the line after the Status line and is null if the output ended
					// there.
					this.status = statusOutput.getStatusLine();
				}
				if(statusOutput.isInvalid()) {
					rejected = true;
					this.status = statusOutput.getStatusLine();
				}	

				System.out.println("ExitValue: " + exitValue);
				trials++;
			}
		} catch(Exception e) {
			// An interrupt during the sleep also arrives here as a SignatureException.
			throw new SignatureException(e.getMessage());
		}
	}


	/**
	 * Notarize MacOSX Bundle
	 * 
	 * @param bundlePath path of .app bundle
	 * @throws SignatureException
	 */
	public boolean notarizeBundle(String bundlePath) throws SignatureException {
		
		// Check if the install path exists
		if(bundlePath != null && !bundlePath.isEmpty()) {

			// Staple notarization ticket to application
			this.stapleBundle(bundlePath);

			// Validate using gatekeeper
			if(this.assessGatekeeper(bundlePath)) {
			    // The executable is given +x only after Gatekeeper accepts the bundle.
			    makeExecutable(bundlePath);
				return true;
			}		
		} else {
			// Bundle path not found
			System.err.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.notarizatingInstallerPathInvalid")); 
		}	
		// Also reached when Gatekeeper rejects. Stapling failures never stop the Gatekeeper check,
		// because stapleBundle only logs them.
		return false;
	}

	/**
	 * Staple notarization ticket to bundle
	 * 
	 * @param bundlePath
	 * @throws SignatureException
	 */
	private void stapleBundle(String bundlePath) throws SignatureException {
		try {
			
			// The output is read with the status reader only to drain it. Its flags are not
			// consulted, and failures are printed rather than thrown.
			ProcessBuilder pb = new ProcessBuilder("xcrun", "stapler", "staple", bundlePath);

			pb.redirectErrorStream(true);

			Process p = pb.start();

			// collecting result
			new NotarizationStatusReader(p.getInputStream(), "CS-OUTPUT").start();

			// wait for result
			int exitValue = p.waitFor();

			System.out.println("ExitValue: " + exitValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Check if bundle is acceptable to GateKeeper
	 * 
	 * @param bundlePath
	 * @return
	 */
	public boolean assessGatekeeper(String bundlePath) {
		try {
			
			// With stderr merged, the reader sees whichever stream carries the accepted or
			// rejected verdict.
			ProcessBuilder pb = new ProcessBuilder("spctl", "-v", "-a", bundlePath);
			pb.redirectErrorStream(true);

			Process p = pb.start();

			// Capture output
			GatekeeperResultReader resultOutput = new GatekeeperResultReader(p.getInputStream(), "SS-OUTPUT");

			resultOutput.start();

			// wait for result
			int exitValue = p.waitFor();
			resultOutput.join();

			// Check for the validity
			if (resultOutput.isAccepted() ) {
				// No accepted line, or any exception, yields false.
				return true;
			}

			System.out.println("ExitValue: " + exitValue);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Permission to executable
	 * 
	 * @param bundlePath
	 */
	public void makeExecutable(String bundlePath) {
		try {
			// The name is fixed as "install", independent of the executable name configured on the
			// signer.
			String executableInstallPath = bundlePath + File.separator +  "Contents" + File.separator + "MacOS" + File.separator +"install";

			ProcessBuilder pb = new ProcessBuilder("chmod", "+x", executableInstallPath);
			pb.redirectErrorStream(true);

			Process p = pb.start();

			// Capture output
			new GatekeeperResultReader(p.getInputStream(), "SS-OUTPUT").start();

			// wait for result
			int exitValue = p.waitFor();

			System.out.println("ExitValue: " + exitValue);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Check if the polling timed out
     *            
     * @return
     */

    public boolean isTimedOut() {
        return timedOut;
    }

    /**
     * Return notarization status
     * 
     * @return
     */
    public boolean isNotarized() {
        return notarized;
    }

    /**
     * True only when a status check reported invalid.
     */
    public boolean isRejected() {
        return rejected;
    }
    
    /**
     * Return status string from notarization service
     * 
     * @return
     */
    public String getStatus() {
        return status;
    }
   
}
