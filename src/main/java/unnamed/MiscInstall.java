/*
 * Runs as an installer custom action that can run a USB driver setup program on Windows, then runs
 * a Python script that installs IDE plugins into the downloaded Eclipse, choosing Windows or
 * Unix-style paths by operating system. Each external command goes through LaunchProcess(), which
 * logs the command's output and clears the instance's success flag on a non-zero exit or an
 * exception. install() checks that flag after each step and throws NonfatalInstallException when
 * it is false. Two further methods write Windows batch scripts that set up the environment and
 * start the IDE, using runningMode, read in install(), to decide whether an existing script is
 * replaced or kept.
 */
package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class MiscInstall extends CustomCodeAction {

	private static final String INSTALL_MESSAGE = "Miscellaneous components";
	private static final String UNINSTALL_MESSAGE = "";

	/**
	 * Guards install() so that a second call on the same instance does nothing; it is never reset.
	 */
	private boolean isLoaded = false;
	private String installDir = null;

        /**
         * Starts true and is only ever set to false, by LaunchProcess() or by a failed script
         * write; nothing resets it, so after one failure every later check in install() fails too.
         */
        private boolean success = true;

	/**
	 * Set in install() from $IA_MAINTENANCE_MODE$; both script writers compare it with exactly
	 * "TRUE", so they must run after install(), or runningMode is still null.
	 */
	private String runningMode = null;
	private String runningModeOption = null;

	public void install(InstallerProxy ip) throws NonfatalInstallException {

		if (isLoaded)
			return;

		isLoaded = true;

		// Every later path is built from this directory, joined with backslashes on Windows and
		// with forward slashes elsewhere.
		installDir = ip.substitute("$USER_INSTALL_DIR$");

		String debugMessage = "Installing " + INSTALL_MESSAGE;



                debugMsg(debugMessage);

                debugMsg("Restart needed in misinstall Phase: " + ip.substitute("$RESTART_NEEDED$") );

                debugMsg("$DOWNLOAD_ECLIPSE$ " + ip.substitute(InstallInfo.eclipseVariable));

		runningMode = ip.substitute("$IA_MAINTENANCE_MODE$");
		runningModeOption = ip.substitute("$IA_MAINTENANCE_OPTION$");

		debugMsg("RUNNING MODE : " + runningMode );
		debugMsg("RUNNING MODE OPTIONS: " + runningModeOption );

		// Runs only when the variable resolves to exactly "true" (case-sensitive) and the OS name
		// starts with "Windows".
		if( (ip.substitute(InstallInfo.usbdriversVariable).equals("true")) && !isLinux() ) {

		    String cmd = installDir + "\\tools" + "\\debug" + "\\usb" +
		    	         "\\Setup.exe";
		    System.err.println("\nInstalling USB Drivers");
		    LaunchProcess(new String[] { cmd });
		    // success can be false here only if the driver setup failed, since the flag starts
		    // true and this is the first launch.
		    if(success == false) {
		    	System.err.println("\nFailed to install USB Drivers. Please look at the log file and download manually");
		    	throw new NonfatalInstallException();
		    }
		    else {
		    	System.err.println("\nCompleted installation of USB Drivers");
		    }

                }

	        // Resolved again instead of reusing the value logged above; both calls substitute the
	        // same variable.
	        String eclipse = ip.substitute(InstallInfo.eclipseVariable);

		boolean file_exists;
		// Looks for the IDE executable: eclipse.exe on Windows, a file named eclipse elsewhere.
		// The result decides only whether the plugin script runs, not whether the step fails.
		if( !isLinux() ) {
		     file_exists = isFileExists(installDir + "\\tools" + "\\eclipse" +
		    				       "\\eclipse.exe");
		}
		else {
		     file_exists = isFileExists(installDir + "/tools" + "/eclipse" +
		    				       "/eclipse");
		}

		if( !isLinux() ) {

				// Windows uses a fixed Python location rather than PATH; the script gets -E with
				// the IDE folder, -Z with the plugin archive and -V with the JRE bin folder.
				String cmd = "C:\\" + "python27" + "\\python.exe";
		    	    	String script_path = installDir + "\\scripts" +
		    	        	"\\manage_plugins.py";
		    	    	String eclipse_dir = installDir + "\\tools" + "\\eclipse";
		    	    	String ide_plugins = installDir + "\\tools" + "\\hexagon_ide" +
		    	        	"\\ide_plugins" + "\\photon" + "\\IDE.zip";
		    	    	String jre = installDir + "\\tools" + "\\hexagon_ide" +
		    	        	"\\jre" + "\\bin";

				// Plugins are installed when the variable is "true" or equals whatever
				// $EMPTY_STRING$ substitutes to; any other value, such as "false", skips the step.
				if( eclipse.equals("true") ||
                                          eclipse.equals(ip.substitute("$EMPTY_STRING$")) ) {

		    		if(file_exists == true) {
		    			
		    	    	    	System.err.println("\nInstalling Eclipse plugins");
		    	    	    	LaunchProcess(new String[] { cmd, script_path, "-E", eclipse_dir,
		    	         		             "-Z", ide_plugins, "-V", jre });
		    		}
		    		else {
		    			debugMsg("Failed to install Eclipse Plugins as Eclipse is not downloaded");
		    		}

		    	    	// This check runs even when the IDE was missing and nothing was launched;
		    	    	// success is then still true, so only a failed plugin script throws here.
		    	    	if(success == false) {
		    	    		debugMsg("Failed to install Eclipse Plugins.Please look at the log file");
		    	    		throw new NonfatalInstallException();
		    	    	}
				}

		}

		else {

				// Off Windows, python is looked up on the installer process's PATH.
				String cmd = "python";
		    		String script_path = installDir + "/scripts" +
		    	        	"/manage_plugins.py";
		    		String eclipse_dir = installDir + "/tools" + "/eclipse";
		    		String ide_plugins = installDir + "/tools" + "/hexagon_ide" +
		    	        	"/ide_plugins" + "/photon" + "/IDE.zip";
		    		String jre = installDir + "/tools" + "/hexagon_ide" +
		    	        	"/jre" + "/bin";

                                if( eclipse.equals("true") ||
                                          eclipse.equals(ip.substitute("$EMPTY_STRING$")) ) {

				// Unlike the Windows branch, the success check sits inside this block, and
				// completion is reported on success.
				if(file_exists == true) {

		    	    		System.err.println("\nInstalling Eclipse plugins");
		    	    		LaunchProcess(new String[] { cmd, script_path, "-E", eclipse_dir,
		    	         		             "-Z", ide_plugins, "-V", jre });

		    	    		if(success == false) {
		    	    			System.err.println("\nFailed to install of Eclipse plugins. Please look at the log file");
		    	    			throw new NonfatalInstallException();
		    	    		}
		    	    		else {
		    	    			System.err.println("\nCompleted installation of Eclipse plugins");
		    	    		}

				}
				else {
		    			System.err.println("Failed to install Eclipse Plugins as Eclipse is not downloaded");
		    	        }
			}
		}
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return INSTALL_MESSAGE;
	}

	public String getUninstallStatusMessage() {
		return UNINSTALL_MESSAGE;
	}

	/**
	 * Returns 3000; uninstall reports 1000, and uninstall() itself does no work.
	 */
	public long getEstimatedTimeToInstall(InstallerProxy ip) {
		return (1000 * 3);
	}

	public long getEstimatedTimeToUninstall(InstallerProxy ip) {
		return 1000;
	}

	private void debugMsg(String msg) {
		System.err.println(msg);
	}

	/**
	 * Runs cmd directly, without a shell, so each array element is one argument and paths with
	 * spaces need no quoting.
	 */
	private void LaunchProcess(String[] cmd) {
		try {

			debugMsg("Creating thread to run: " + String.join(" ", cmd));
		        // redirectErrorStream(true) merges stderr into stdout, so all output arrives
		        // through the first loop and the error reader below gets nothing.
		        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
										
			BufferedReader is =
				new BufferedReader(new InputStreamReader(p.getInputStream()));
		    BufferedReader er =
			    new BufferedReader(new InputStreamReader(p.getErrorStream()));	

		    String line;
		    // Reading output to the end before waitFor() keeps the child process from blocking on
		    // a full pipe.
		    while ((line=is.readLine())!=null)
		    	{
		    	            debugMsg(line);
		    	}
		    is.close();

		    String eline;
		    while ((eline=er.readLine())!=null) 
			{
		        	debugMsg(eline);
			}
		    er.close();

		    p.waitFor();
		    // Only a non-zero exit code fails the step; the output is logged but never inspected.
		    if( p.exitValue() != 0 )
                    {
                        success = false;
		    }

		} catch(Exception ex) {
			debugMsg( "FAIL: Installation failed for :" + String.join(" ", cmd));
			ex.printStackTrace();
                        success = false;
		}
	}

	/**
	 * Writes installDir\setup_sdk_env.cmd with CRLF line endings. When runningMode is anything but
	 * "TRUE", an existing file is deleted and rewritten; when it is "TRUE", an existing file is
	 * kept and only a missing one is created. Both branches write the same script.
	 */
	private void generateSetupSDKEnvBatchFile() {
		String cmd = installDir + "\\setup_sdk_env.cmd";
		File cmdFile = new File(cmd);




      		if (!(runningMode.equals("TRUE"))) {


			if (cmdFile.exists()) {
				cmdFile.delete();
			}

			try {
		  		FileWriter fstream = new FileWriter(cmd);

				fstream.write( "@echo off \r\n" );
       			// The script exits early when SDK_SETUP_ENV is already set and sets it only at its
       			// end, so running it twice in one shell adds nothing to PATH the second time.
       			fstream.write( "if not \"X%SDK_SETUP_ENV%\" == \"X\" (" +"\r\n");
            	        fstream.write( "  echo Hexagon SDK environment already setup" +"\r\n");
            	        fstream.write( "  exit /b " +"\r\n");
       			fstream.write( ")\r\n\r\n");
		        
       			fstream.write( "echo Setting up the Hexagon SDK environment locally" +"\r\n");
       			fstream.write( "\r\n");
       			// %~dp0 is the script's own folder with a trailing backslash, which the next lines
       			// strip: C:\sdk\ becomes C:\sdk.
       			fstream.write( "set __HEXAGON_SDK_ROOT=%~dp0" +"\r\n");
		        fstream.write( "set HEXAGON_SDK_ROOT=%__HEXAGON_SDK_ROOT%" +"\r\n");
       			fstream.write( "if #%__HEXAGON_SDK_ROOT:~-1%# == ## set HEXAGON_SDK_ROOT=%__HEXAGON_SDK_ROOT:~0,-1%" +"\r\n");
           			fstream.write( "\r\n");
			fstream.write( "set __CYGPATH=" +"\r\n");
			// If cygpath exists and succeeds, the Windows form of /bin is read back from a
			// temporary file, and rmpath.cmd removes it from PATH.
			fstream.write( "cygpath -w -p /bin > out.txt 2>&1" +"\r\n");
			fstream.write( "@if NOT errorlevel 1 set /p __CYGPATH= < out.txt" +"\r\n");
			fstream.write( "del out.txt" +"\r\n");
			fstream.write( "IF NOT \"%__CYGPATH%\"==\"\" (" +"\r\n");
                    		fstream.write( "echo -- Stripping %__CYGPATH% from path" +"\r\n");
			fstream.write( "call %HEXAGON_SDK_ROOT%\\tools\\scripts\\rmpath.cmd %__CYGPATH%" +"\r\n");
			fstream.write( ")" +"\r\n");       
			fstream.write( "\r\n");
                	 	// Each set PATH prepends, so the folder set last, the Python folder, is
                	 	// searched first.
                	 	fstream.write( "set PATH=%HEXAGON_SDK_ROOT%\\tools\\gow-0.8.0\\bin;%PATH%" +"\r\n");
                		fstream.write( "set PATH=%HEXAGON_SDK_ROOT%\\tools\\devcon\\i386;%PATH%" +"\r\n");
                		fstream.write( "set PATH=C:\\Python27;%PATH%" +"\r\n");
                	 	// A preset ANDROID_ROOT_DIR is kept, with a warning; otherwise the bundled
                	 	// NDK folder under tools is used.
                	 	fstream.write( "\r\nif defined ANDROID_ROOT_DIR (" +"\r\n");
                		fstream.write( "  echo." +"\r\n");
                		fstream.write( "  echo Warning: ANDROID_ROOT_DIR already defined in the environment" +"\r\n");
                		fstream.write( "  echo            Using:      %ANDROID_ROOT_DIR%" +"\r\n");
                		fstream.write( "  echo            Default is: %HEXAGON_SDK_ROOT%\\tools\\android-ndk-r10d" +"\r\n");
            	     		fstream.write( ") else (" +"\r\n");
                		fstream.write( "  set ANDROID_ROOT_DIR=%HEXAGON_SDK_ROOT%\\tools\\android-ndk-r10d" +"\r\n");
                		fstream.write( ")" +"\r\n");
                        	fstream.write( "\r\nset SDK_SETUP_ENV=Done" +"\r\n");
                        	fstream.write( "\r\n@echo Done" +"\r\n");

		     		fstream.close();

            	} catch (IOException e) {
        	             debugMsg("Failed to write setup environment batch file");
				success = false;
		            e.printStackTrace();
        	    }

		}

		else {

			// In maintenance mode an existing script is left as it is.
			if( cmdFile.exists() ) {
				return;
			}

			try {
		  		FileWriter fstream = new FileWriter(cmd);

                        	fstream.write( "@echo off \r\n" );
                		fstream.write( "if not \"X%SDK_SETUP_ENV%\" == \"X\" (" +"\r\n");
                	        fstream.write( "  echo Hexagon SDK environment already setup" +"\r\n");
                	        fstream.write( "  exit /b " +"\r\n");
                        	fstream.write( ")\r\n\r\n");

                		fstream.write( "echo Setting up the Hexagon SDK environment locally" +"\r\n");
                        	fstream.write( "\r\n");
                        	fstream.write( "set __HEXAGON_SDK_ROOT=%~dp0" +"\r\n");
                		fstream.write( "set HEXAGON_SDK_ROOT=%__HEXAGON_SDK_ROOT%" +"\r\n");
                		fstream.write( "if #%__HEXAGON_SDK_ROOT:~-1%# == ## set HEXAGON_SDK_ROOT=%__HEXAGON_SDK_ROOT:~0,-1%" +"\r\n");
                   		fstream.write( "\r\n");
			fstream.write( "set __CYGPATH=" +"\r\n");
			fstream.write( "cygpath -w -p /bin > out.txt 2>&1" +"\r\n");
			fstream.write( "@if NOT errorlevel 1 set /p __CYGPATH= < out.txt" +"\r\n");
			fstream.write( "del out.txt" +"\r\n");
			fstream.write( "IF NOT \"%__CYGPATH%\"==\"\" (" +"\r\n");
            		fstream.write( "echo -- Stripping %__CYGPATH% from path" +"\r\n");
			fstream.write( "call %HEXAGON_SDK_ROOT%\\tools\\scripts\\rmpath.cmd %__CYGPATH%" +"\r\n");
			fstream.write( ")" +"\r\n");       
			fstream.write( "\r\n");
                        	fstream.write( "set PATH=%HEXAGON_SDK_ROOT%\\tools\\gow-0.8.0\\bin;%PATH%" +"\r\n");
			fstream.write( "set PATH=%HEXAGON_SDK_ROOT%\\tools\\devcon\\i386;%PATH%" +"\r\n");
                		fstream.write( "set PATH=C:\\Python27;%PATH%" +"\r\n");
                        	fstream.write( "\r\nif defined ANDROID_ROOT_DIR (" +"\r\n");
			fstream.write( "  echo." +"\r\n");
			fstream.write( "  echo Warning: ANDROID_ROOT_DIR already defined in the environment" +"\r\n");
			fstream.write( "  echo            Using:      %ANDROID_ROOT_DIR%" +"\r\n");
			fstream.write( "  echo            Default is: %HEXAGON_SDK_ROOT%\\tools\\android-ndk-r10d" +"\r\n");
            		fstream.write( ") else (" +"\r\n");
			fstream.write( "  set ANDROID_ROOT_DIR=%HEXAGON_SDK_ROOT%\\tools\\android-ndk-r10d" +"\r\n");
			fstream.write( ")" +"\r\n");
                        	fstream.write( "\r\nset SDK_SETUP_ENV=Done" +"\r\n");
                        	fstream.write( "\r\n@echo Done" +"\r\n");

                        	fstream.close();

            	} catch (IOException e) {
        	            debugMsg("Failed to write setup environment batch file");
			success = false;
		            e.printStackTrace();
        	    }
		
		}
	}


	/**
	 * Writes tools\scripts\launch_eclipse.cmd under the same replace-or-keep rule as the setup
	 * script. The generated script calls setup_sdk_env.cmd two folders up, where
	 * generateSetupSDKEnvBatchFile() places it, and relies on the root variable that script sets
	 * to find the IDE executable.
	 */
	private void generateLaunchEclispeBatchFile() {

		String cmd = installDir + "\\tools" + "\\scripts" +
		             "\\launch_eclipse.cmd";

		File cmdFile = new File(cmd);

		if (!(runningMode.equals("TRUE"))) {

			if (cmdFile.exists()) {
				cmdFile.delete();
			}
			try {
		  		FileWriter fstream = new FileWriter(cmd);

		        	fstream.write( "@echo off" +"\r\n");
       			    fstream.write( "set __SCRIPTS_DIR=%~dp0" +"\r\n");
       			    fstream.write( "set SCRIPTS_DIR=%__SCRIPTS_DIR%" +"\r\n");
                		// Strips the trailing backslash, as the setup script does, so the relative
                		// call below resolves from the scripts folder.
                		fstream.write( "if #%__SCRIPTS_DIR:~-1%# == ## set SCRIPTS_DIR=%__SCRIPTS_DIR:~0,-1%" +"\r\n");
                		fstream.write( "call %SCRIPTS_DIR%\\..\\..\\setup_sdk_env.cmd" +"\r\n");
                		// Points the tool root at a fixed folder and puts its bin and lib/iss
                		// folders first on PATH before starting the IDE.
                		fstream.write( "  set HEXAGON_TOOLS_ROOT=C:/ExampleVendor/HEXAGON_Tools/7.2.10" +"\r\n");
                		fstream.write( "  set PATH=%HEXAGON_TOOLS_ROOT%/Tools/bin;%HEXAGON_TOOLS_ROOT%/Tools/lib/iss;%PATH%" +"\r\n");
                		fstream.write( "start %HEXAGON_SDK_ROOT%\\tools\\hexagon_ide\\eclipse\\eclipse.exe" +"\r\n");

		        	fstream.close();

			} catch (IOException e) {
		           debugMsg("Failed to write launch eclipse batch file");
			   success = false;
		           e.printStackTrace();
		        }

		}
		else {

		    if( cmdFile.exists() ) {
		    	return;
		    }

		    try {
		        FileWriter fstream = new FileWriter(cmd);

	                fstream.write( "@echo off\r\n" );
	            	fstream.write( "set __SCRIPTS_DIR=%~dp0\r\n");
	            	fstream.write( "set SCRIPTS_DIR=%__SCRIPTS_DIR%\r\n");
	            	fstream.write( "if #%__SCRIPTS_DIR:~-1%# == ## set SCRIPTS_DIR=%__SCRIPTS_DIR:~0,-1%\r\n");
	            	fstream.write( "call %SCRIPTS_DIR%\\..\\..\\setup_sdk_env.cmd\r\n");
	            	fstream.write( "  set HEXAGON_TOOLS_ROOT=C:/ExampleVendor/HEXAGON_Tools/7.2.10\r\n");
	            	fstream.write( "  set PATH=%HEXAGON_TOOLS_ROOT%/Tools/bin;%HEXAGON_TOOLS_ROOT%/Tools/lib/iss;%PATH%\r\n");
			fstream.write( "start %HEXAGON_SDK_ROOT%\\tools\\hexagon_ide\\eclipse\\eclipse.exe\r\n" );

            		fstream.close();

		    } catch (IOException e) {
		        debugMsg("Failed to write launch eclipse batch file");
		   	success = false;
		        e.printStackTrace();
		    }

		}
	}

        /**
         * Any OS name not starting with "Windows" counts as Linux; for example, "Mac OS X" takes
         * the Unix paths and the plain python command.
         */
        private boolean isLinux() {

		String osName = System.getProperty("os.name");

		if(osName.startsWith("Windows")) {
			return false;
		}

		return true;
	}

	/**
	 * Logs whether the path was found; returns true for any existing file or folder and false
	 * otherwise.
	 */
	private boolean isFileExists(String path) {

		File file = new File(path);
			if(file.exists()) {
			debugMsg(path + ": " + "found");
			return true;
		}

		debugMsg(path + ": " + "NOT found");
		return false;
	}
}
