/*
 * Downloads the SDK's third-party dependencies during an installer action (or, in local mode,
 * copies them from file paths) and unpacks or installs each one into the install directory.
 * downloadAndExtractFiles reads source locations and selection flags from installer variables into
 * static InstallInfo fields. It then builds a list of sources and starts worker threads. While
 * polling them it moves the progress bar, and it stops any thread that outlives the wait budget.
 * Each worker fetches its file into the installer temp directory and passes it to the Windows or
 * Linux unpack routine, which picks its action by matching the source string against the
 * InstallInfo fields. Failed downloads, copies and commands launched through LaunchProcess clear
 * the shared InstallInfo.success flag, which the entry method turns into a
 * NonfatalInstallException at the end.
 */
package unnamed;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class DownloadAndExtract {
	
	/**
	 * Threads polled for completion by downloadAndExtractFiles. In Swing download mode the whole
	 * list is replaced by the one DownloadController.actionAdd returns; otherwise it is filled
	 * with DownloadAndExtractThread instances. Finished threads are removed during polling, so
	 * afterwards it holds only threads still alive.
	 */
	ArrayList<Thread> threadList = new ArrayList<Thread>();
	
	/**
	 * Set by downloadAndExtractFiles and read later by worker threads to locate the temp
	 * directory, so that method must run before any worker starts.
	 */
	private InstallerProxy ip = null;
	private String installDir = null;
	/**
	 * Installer temp directory on Windows, beneath which the 7-Zip MSI is unpacked; stays null on
	 * Linux or when the temp directory cannot be obtained.
	 */
	private String zipTemp = null;
	/**
	 * The 7z.exe used for every Windows archive extraction. It starts as the expected path inside
	 * zipTemp and is then replaced by findzipexe's result, which may be null.
	 */
	private String zipExe = null;

		
	/**
	 * Cleared when the plain NDK is queued, which keeps the full NDK out of the same run.
	 */
	boolean installFullndk = true;
	/**
	 * Order matters here: read variables, make 7-Zip available on Windows, build the source list
	 * and time budget, check connectivity, start workers, poll them. Throws
	 * NonfatalInstallException when the network is unreachable in download mode, or when
	 * InstallInfo.success is false after the workers end.
	 */
	public void downloadAndExtractFiles( InstallerProxy ip ) throws Exception 
	{
		this.ip = ip;
		this.ip.setProgressPercentage(0);
		installDir = ip.substitute("$USER_INSTALL_DIR$");
		debugMsg("local:"+ ip.substitute("$local$"));
		int i = 0;
		String installer_mode = ip.substitute("$INSTALLER_UI$");
		debugMsg("Installer Mode "+installer_mode);
		if(isLinux() == true)
		{
			// YES means local mode, where every source variable holds a file path to copy rather
			// than a URL; InstallInfo.local is only ever set to true here. A value other than YES
			// or NO leaves the InstallInfo fields untouched.
			if(ip.substitute("$local$").equals("YES")){
				InstallInfo.local = true;
				InstallInfo.android_linux = ip.substitute("$android_linux$");
				InstallInfo.full_android_linux = ip.substitute("$android_linux$");
				InstallInfo.eclipse_linux = ip.substitute("$eclipse_linux$");
				InstallInfo.libusb_linux = ip.substitute("$libusb_linux$");
				InstallInfo.java_linux = ip.substitute("$java_linux$");
			}
			else if(ip.substitute("$local$").equals("NO"))
			{
				InstallInfo.android_linux = ip.substitute("$android_linux$");
				InstallInfo.full_android_linux = ip.substitute("$android_linux$");
				InstallInfo.eclipse_linux = ip.substitute("$eclipse_linux$");
				InstallInfo.libusb_linux = ip.substitute("$libusb_linux$");
				InstallInfo.java_linux = ip.substitute("$java_linux$");
			}
			debugMsg("Android url : "+InstallInfo.android_linux);
			debugMsg("eclipse url : "+InstallInfo.eclipse_linux);
			debugMsg("JRE url : "+InstallInfo.java_linux);

		}
		else
		{
		
			if(ip.substitute("$local$").equals("YES")){
								debugMsg("overwritting");
				InstallInfo.local = true;
				InstallInfo.android = ip.substitute("$androidndk$");
				InstallInfo.full_android = ip.substitute("$androidndk$");
				InstallInfo.eclipse = ip.substitute("$eclipse$");
				InstallInfo.devcon = ip.substitute("$devcon$");
				InstallInfo.gow = ip.substitute("$gow$");
				InstallInfo.java = ip.substitute("$java$");
				InstallInfo.python = ip.substitute("$python$");
				InstallInfo.unzip = ip.substitute("$unzip$");
				InstallInfo.zip_exe = ip.substitute("$7zipexe$");
				debugMsg("UNZIP : " + InstallInfo.unzip);
				debugMsg("7ziplocation in properties file : " + InstallInfo.zip_exe);
			}
			else if (ip.substitute("$local$").equals("NO")){
				InstallInfo.android = ip.substitute("$androidndk$");
				InstallInfo.full_android = ip.substitute("$androidndk$");
				InstallInfo.eclipse = ip.substitute("$eclipse$");
				InstallInfo.devcon = ip.substitute("$devcon$");
				InstallInfo.java = ip.substitute("$java$");
				InstallInfo.gow = ip.substitute("$gow$");
				InstallInfo.zip_exe = ip.substitute("$7zipexe$");
				InstallInfo.python = ip.substitute("$python$");
				InstallInfo.unzip = ip.substitute("$unzip$");
			}
			debugMsg("Android url : "+InstallInfo.android);
			debugMsg("eclipse url : "+InstallInfo.eclipse);
		}
		
		// Progress budget in seconds. Each selected component raises it to at least its own
		// figure, and the polling loop later spends it in about 50 steps.
		int eclipseDownloadTime = 0;
		DownloadController dcontroller = null;
		boolean devconFound = false;
		boolean Javafound = false;
		boolean gowfound=false;
		if(isLinux() == false)
		{
			try 
			{
				// On failure zipTemp stays null, so the concatenation below yields a path starting
				// with "null" and findzipexe falls back to the configured or user-supplied 7z.exe.
				zipTemp = this.ip.getTempDirectory().toString();
			}
			catch (IOException e1) 
			{
				debugMsg("Unable to get Temp directory for zip");
				InstallInfo.success = false;
				e1.printStackTrace();
			}
			// Location where the administrative MSI extraction into zipTemp\7zip is expected to
			// place 7z.exe.
			zipExe = zipTemp+"\\7zip\\Files\\7-Zip\\7z.exe";
			
			// The 7-Zip MSI is fetched and unpacked synchronously (start, then join) so that
			// 7z.exe exists before findzipexe checks for it and before any archive worker needs
			// it.
			DownloadAndExtractThread dnt1 = new DownloadAndExtractThread(InstallInfo.unzip);
			dnt1.start();
			dnt1.join();
			// May block on a dialog asking the user for a path, and may return null.
			zipExe = findzipexe(zipExe);
			debugMsg("Zip Exe Location : "+zipExe);
		}
		debugMsg("$DOWNLOAD_ECLIPSE$ "+this.ip.substitute(InstallInfo.eclipseVariable));
		debugMsg("$DOWNLOAD_ANDROID$"+this.ip.substitute(InstallInfo.androidVariable));
		debugMsg("$DOWNLOAD_FULL_ANDROID$"+this.ip.substitute(InstallInfo.fullandroidVariable));
		
		if(!isLinux())
			isFileExists(installDir+"\\tools\\android-ndk-r19c");
		else
			isFileExists(installDir+"/tools/android-ndk-r19c");

		if(!isLinux())
			isFileExists(installDir+"\\tools\\eclipse\\eclipse.exe");
		else
			isFileExists(installDir+"/tools/eclipse/eclipse");
		
		if(isLinux() == false)
		{
			// Devcon and gow are queued only when these installed markers are missing, so a rerun
			// over an existing install skips them.
			devconFound = isFileExists(installDir+"\\tools\\debug\\devcon");
		}
		
		if(isLinux() == false)
		{
			gowfound = isFileExists(installDir+"\\tools\\utils\\gow-0.8.0\\bin\\make.exe");
		}

		if(isLinux() == false)
		{
        isFileExists("C:\\Python27\\python.exe");
		}

		ArrayList<String> urlList = new ArrayList<String>();
	
		// A component counts as selected when its variable resolves to "true" or to the same value
		// as $EMPTY_STRING$. The plain NDK is queued only if the full NDK is not explicitly
		// "true". For example, both "true" queues just the full NDK; both unset queues just the
		// plain one.
		if(
				(ip.substitute(InstallInfo.androidVariable).equals("true") || ip.substitute(InstallInfo.androidVariable).equals(ip.substitute("$EMPTY_STRING$"))) 
				&& 
				!ip.substitute(InstallInfo.fullandroidVariable).equals("true")
				){
			if(!isLinux())
				urlList.add(InstallInfo.android);
			else
				urlList.add(InstallInfo.android_linux);
			installFullndk = false;
			// The budget is still 0 at this point: a download sets it to 1500 seconds, local mode
			// to 300.
			if(eclipseDownloadTime < 900 && InstallInfo.local != true)
			{
				eclipseDownloadTime = 1500;
			}
			else if(InstallInfo.local == true)
			{
				eclipseDownloadTime = 300;
			}
		}
		

		
		// Runs only when the plain-NDK block was skipped; it uses the same budget rule.
		if(installFullndk && 
				(ip.substitute(InstallInfo.fullandroidVariable).equals("true") || ip.substitute(InstallInfo.fullandroidVariable).equals(ip.substitute("$EMPTY_STRING$")))
			){
			if(!isLinux())
				urlList.add(InstallInfo.full_android);
			else
				urlList.add(InstallInfo.full_android_linux);
			if(eclipseDownloadTime < 900 && InstallInfo.local != true)
			{
				eclipseDownloadTime = 1500;
			}
			else if(InstallInfo.local == true)
			{
				eclipseDownloadTime = 300;
			}
		}
		
		if(ip.substitute(InstallInfo.eclipseVariable).equals("true") || ip.substitute(InstallInfo.eclipseVariable).equals(ip.substitute("$EMPTY_STRING$"))){
			if(!isLinux())
				urlList.add(InstallInfo.eclipse);
			else
				urlList.add(InstallInfo.eclipse_linux);
			// Budgets only rise. An NDK's 1500 is kept; otherwise Eclipse lifts the budget to 300,
			// and python, devcon, gow and the JRE lift it to 150 at most.
			if(eclipseDownloadTime < 300)
				eclipseDownloadTime = 300;

		}
		
		// Python is a Windows MSI and is installed by msiexec rather than extracted.
		if((ip.substitute(InstallInfo.pythonVariable).equals("true") || ip.substitute(InstallInfo.pythonVariable).equals(ip.substitute("$EMPTY_STRING$"))) && !isLinux()) {
               urlList.add(InstallInfo.python);  
			
				if(eclipseDownloadTime<150)
					eclipseDownloadTime=150;
		}
		 
		 
		if(isLinux() == false)
		{
			if(devconFound == false)
			{
				urlList.add(InstallInfo.devcon);
				if(eclipseDownloadTime<150)
					eclipseDownloadTime=150;
			}
		}
		if(isLinux() == false)
		{
			if(gowfound == false)
			{
				urlList.add(InstallInfo.gow);
				if(eclipseDownloadTime<150)
					eclipseDownloadTime=150;

			}
		}

		if(isLinux() == false)
		{
			if(Javafound == false)
			{
				urlList.add(InstallInfo.java);
				if(eclipseDownloadTime<150)
					eclipseDownloadTime=150;

			}
		}
		
		// On Linux the JRE is always queued; libusb is handled separately below.
		if(isLinux() == true) {
			urlList.add(InstallInfo.java_linux);
			if(eclipseDownloadTime<150)
				eclipseDownloadTime=150;
		}
		
		
		debugMsg("Url list size  : "+urlList.size());
		// Connectivity is checked in both modes, but its result stops the install only in download
		// mode.
		boolean netAvailable = netIsAvailable();
		if (InstallInfo.local != true && !netAvailable) 
		{
			// In Swing mode the message is shown in a dialog; in other UI modes it only goes to
			// stderr. Either way the action ends before any worker starts.
			if(installer_mode.equals("SWING")){
					JOptionPane.showMessageDialog(null, "Unable to connect to sdkvendor site, Cannot proceed to download SDK dependencies\n" +
						"Please refer "+installDir+"/docs/dependencies.html \n" +
						"to reinstall the SDK dependencies manually");
			}
			else{
					debugMsg( "Unable to connect to sdkvendor site, Cannot proceed to download SDK dependencies\n" +
							"Please refer "+installDir+"/docs/dependencies.html \n" +
							"to reinstall the SDK dependencies manually");
			}
			throw new NonfatalInstallException();	
		}
               
		// Swing download mode hands the list to DownloadController, and the threads it returns are
		// polled below. Local or non-Swing runs start one DownloadAndExtractThread per source. The
		// same three conditions guard dispose() at the end, so dispose is only called on a
		// controller that was created.
		if(InstallInfo.local != true && urlList.size() >= 1&&installer_mode.equals("SWING"))
			{
			dcontroller = new DownloadController();
			threadList = dcontroller.actionAdd(urlList,this.ip.getTempDirectory().toString(),InstallInfo.success, installDir, zipExe);

			}
		else
		{
			for (i = 0; i < urlList.size(); i++) 
			{
				DownloadAndExtractThread dnt = new DownloadAndExtractThread(urlList.get(i));
				dnt.start();
				threadList.add(dnt);
			}
		}
		
		if(isLinux() == true)
		{
			// libusb is fetched on its own and joined, so it is in place before polling. It is in
			// neither urlList nor threadList, so it never times out or moves the progress bar.
			DownloadAndExtractThread dnt = new DownloadAndExtractThread(InstallInfo.libusb_linux);
			dnt.start();
			dnt.join();
		}
		
		String runningMode = null;
		
		runningMode = ip.substitute("$IA_MAINTENANCE_OPTION$");
		debugMsg("Running mode option : "+runningMode);
		
		if(urlList.size() >= 1 )
		{
			// A poll count, not a time: each poll subtracts 10, allowing about 1800 polls however
			// long each sleep lasts.
			int waitTime = 18000;
			
			int progressVal = 0;
			int perfunc_percent = 10;
			int j = 0;
			// Each finished thread is written here once and then removed from threadList, so j
			// never exceeds the starting count. Unfilled slots stay null, and remove(null) finds
			// nothing to remove.
			Thread[] arraythreads = new Thread[threadList.size()];
			progressVal = ip.getCurrentProgressPercentage();
			// milisec holds seconds per poll: a budget of 1500 gives 30, 300 gives 6 and 150 gives
			// 3. Each poll also subtracts milisec from the budget, so the bar advances one point
			// per poll for 50 polls and then holds while waiting continues. At 30 seconds per
			// poll, the roughly 1800 allowed polls last up to 54000 seconds.
			int milisec = eclipseDownloadTime / 50;
		
			// Poll the download threads, advancing the progress bar, until all finish or the wait budget runs out
			while (waitTime >= 0) {
				
				for (i = 0; i < threadList.size(); i++) 
				{
					Thread t = threadList.get(i);
					if (!t.isAlive()) 
					{
						arraythreads[j++] = t;
					}
				}
				for (i = 0; i < arraythreads.length; i++) 
				{				
					threadList.remove(arraythreads[i]);
				}
				if ((threadList.size()) == 0) 
				{
					break;
				}
			
				if(eclipseDownloadTime > 0)
				{
					ip.setProgressPercentage(progressVal++);
				}
				Thread.sleep(milisec*1000);
				waitTime -= perfunc_percent;
				eclipseDownloadTime -= milisec;
			}
		
			// Any thread still alive after the budget is logged as needing manual installation and
			// then stopped.
			for(i=0;i<threadList.size();i++)
			{
				try {
					debugMsg("Timed out, Killing the downloading thread : "+threadList.get(i).getName()
							+". Users need to install the same Manually...");
					threadList.get(i).stop();
				}
				catch(Exception e)
				{
					debugMsg("Failed to stop Downloading threads");
				}
			}
		}
		
				
		debugMsg("Downloading Threads completed their execution");
		
		if(InstallInfo.local != true && installer_mode.equals("SWING") && urlList.size() >= 1 )
		{
			dcontroller.dispose();
		}
		debugMsg( "Install status :" + InstallInfo.success);
		
		// Workers and LaunchProcess write this flag, and nothing in this method sets it back to
		// true, so one such failure fails the whole action.
		if (InstallInfo.success == false) 
		{
			debugMsg("FAIL: Failed to download and extract certain components");
			throw new NonfatalInstallException();
		}
		else 
		{
			debugMsg("Successfully completed download and extraction");
		}
	}		
	
	/**
	 * Returns true when a connection opens to the URL in the ia.connectivity.url system property
	 * or to the built-in default; any IOException means offline, and a malformed configured URL is
	 * rethrown unchecked. The https.protocols setting applies JVM-wide, so it also governs the
	 * HTTPS downloads that follow.
	 */
	private static boolean netIsAvailable() {
		System.setProperty("https.protocols", "TLSv1.2");
	    try {
	        final URL url = new URL(System.getProperty("ia.connectivity.url", "https://www.sdkvendor.example/"));
	        final URLConnection conn = url.openConnection();
	        conn.connect();
	        return true;
	    } catch (MalformedURLException e) {
	        throw new RuntimeException(e);
	    } catch (IOException e) {
	        return false;
	    }
	}

	
	/**
	 * Worker for one source. It derives the temp file name when constructed and downloads and
	 * unpacks in run(). An IOException is logged and clears InstallInfo.success instead of
	 * propagating, so to the poller the thread simply ends.
	 */
	private class DownloadAndExtractThread extends Thread 
	{
		private String url = null;
		private String filename = null;
		
		DownloadAndExtractThread(String url)
		{
			this.url = url;
			filename = getFileName(this.url);
			debugMsg("Creating thread to download :"+this.url);
			debugMsg("FileName :"+ filename);
		}

		public void run() 
		{
			String localName = null;
			try {
				if (isLinux() == false) {
					// The file lands in the installer temp directory under the source's last path
					// segment, e.g. .../windows/jre.zip becomes <temp>\jre.zip.
					localName = ip.getTempDirectory().toString()
					+ "\\"+ this.filename;
				} else {
					localName = ip.getTempDirectory().toString()
					+ "//" + filename;
				}
				downLoadAndExtract(this.url, localName);
			} catch (IOException e) {
				debugMsg("FAIL: Download and Extract URL has failed"+this.url);
				InstallInfo.success = false;
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * extractWhatURL is passed unchanged to the unpack step because that step identifies the
	 * component by comparing this string with the InstallInfo fields.
	 */
	private void downLoadAndExtract(String extractWhatURL, String target) throws IOException 
	{
		if(InstallInfo.local != true)
		{
			URL url = null;
			System.setProperty("https.protocols", "TLSv1.2");
			try
			{
				url = new URL(extractWhatURL);
			}
			catch (MalformedURLException me)
			{
				debugMsg("FAIL: URL is incorrect "+extractWhatURL);
				InstallInfo.success = false;
				// success is already cleared here, and the worker's IOException handler clears it
				// again.
				throw me;
			}	
			final int BUFFER = 64;		

			InputStream in = null;
			OutputStream out = null;
			try
			{
				debugMsg("target = " + target);
				debugMsg("extractWhatURL = " + url.toString());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// The request carries a browser User-Agent string, and the response body goes
				// straight to target, with a 64-byte buffer size passed to
				// OtherUtils.bufStreamCopy.
				conn.setRequestProperty( "User-Agent",
							"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.29 Safari/537.36" );
				in = conn.getInputStream();
				out = new FileOutputStream(target);
				OtherUtils.bufStreamCopy(in, out, BUFFER);
				out.flush();
				out.close();
				in.close();
				debugMsg("downloading is done for : " + target);
			}
			catch (IOException ie)	{
				debugMsg("FAIL: IO Exception caught.");
				if(out == null)
					debugMsg("out = null.");
				if(in == null)
					debugMsg("in == null");
				// Only the message survives in the rethrown exception; the finally block still
				// flushes and closes whichever streams were opened.
				throw new IOException(ie.getMessage());
			}
			finally	{
				if (out != null){
					out.flush();
					out.close();
				}
				if (in != null){
					in.close();
				}
			}
		}
		else		
		{
			OutputStream out = null;
			InputStream in = null;
			try
			{
				// In local mode the source string is a file path; its bytes are copied to target
				// and then unpacked exactly like a download.
				File localfile = new File(extractWhatURL);
				File copylocalfile = new File(target);			
				in = new FileInputStream(localfile);
				out = new FileOutputStream(copylocalfile);				
				final int BUFFER = 64;
				OtherUtils.bufStreamCopy(in, out, BUFFER);
				out.flush();
				out.close();
				in.close();
				debugMsg("File Copied..");
			}
			catch(IOException e)
			{
				e.printStackTrace();
				throw e;
			}
			finally
			{
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			}
		}
		if(isLinux() == false)
		{
			unzipOrInstall(extractWhatURL,target);
		}
		else
		{
			unzipOrInstall_Linux(extractWhatURL,target);
		}
		
	}
	
	
	/**
	 * Windows unpack step. It matches extractWhatURL exactly against the InstallInfo source
	 * fields, so a source that matches none is downloaded but left unprocessed. MSIs go through
	 * msiexec; archives go through zipExe into folders under installDir\tools.
	 */
	private void unzipOrInstall(String extractWhatURL, String target)
	{
		File source = null, dest = null;
		
		File toolsDir = new File(installDir+"\\tools");
	    String tools = toolsDir.getAbsolutePath();
	    String gow_dir = tools + "\\utils";
	    
	    File hexIdeDir= new File(tools + "\\hexagon_ide");
	    String hexIde= hexIdeDir.getAbsolutePath();
	    
	    File devcon_dest=new File(tools+"\\debug");
	    String devcon_install=devcon_dest.getAbsolutePath();
		
		String installndkDir = tools + "\\android-ndk-r19c";
		if(extractWhatURL.equals(InstallInfo.unzip))
		{
			// msiexec /a performs an administrative install: it unpacks the MSI's files under
			// TARGETDIR without registering the product, which yields the 7z.exe that zipExe
			// expects.
			LaunchProcess(new String[] { "msiexec", "/a", target, "/quiet", "TARGETDIR=" + zipTemp + "\\7zip" });
		}
		 
        
        // This is a separate if, not an else-if. The 7-Zip source therefore also reaches the else
        // branch, where zipExe still holds its non-null default and no archive case matches, so
        // nothing further runs.
        if(extractWhatURL.equals(InstallInfo.python))
        {
        	LaunchProcess(new String[] { "msiexec", "/i", target, "/quiet" });
        }
        else
        {
        	// Null only after findzipexe found nothing; every archive component then clears
        	// success.
        	if(zipExe == null)
        	{
        		debugMsg("7 Zip executable not found at "+zipExe+" so can't proceed to unzip "+extractWhatURL);
        		InstallInfo.success = false;
        		return;
        	}
        	if(extractWhatURL.equals(InstallInfo.devcon))
        	{
       
       	// Devcon is unpacked into tools\debug\devcon, the folder whose presence skips its download
       	// on later runs.
       	LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + devcon_install + "\\devcon", target });	
             
        	}
		else if (extractWhatURL.equals(InstallInfo.java)) {
			// The JRE archive contains an inner archive named like the download without its extension
			String JRE = target.substring(0, target.lastIndexOf("."));
			// Example: target C:\Temp\jre.tar.gz gives C:\Temp\jre.tar and the name jre.tar,
			// re-based below to hexagon_ide\jre.tar. The first 7z call unpacks the outer archive
			// into hexagon_ide and the second unpacks that inner file, which is then deleted. The
			// resulting jre1.8.0_51 folder is renamed to jre.
			File JREfile = new File(JRE);
			source = new File(hexIde + "\\jre1.8.0_51");
			dest = new File(hexIde + "\\jre");
			JRE = hexIde + "\\" + JREfile.getName();
			JREfile = new File(JRE);
			LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + hexIde, target });
			LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + hexIde, JRE });
			if (JREfile.delete()) {
				debugMsg("successfully deleted " + JRE);
			} else {
				debugMsg("failed to delete " + JRE);
			}

			if (source.renameTo(dest)) {
				debugMsg("Renamed JRE");
			}
		
		}else if (extractWhatURL.equals(InstallInfo.android)) {
			LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + tools, target });
		} else if (extractWhatURL.equals(InstallInfo.full_android)) {
			LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + tools, target });
			// The standalone toolchain is built twice from the unpacked NDK, for arm64 and for arm
			// at API 21. Run_Process only logs a failing build; it never clears success.
			Run_Process(new String[] { "python", installndkDir
					+ "\\build\\tools\\make_standalone_toolchain.py", "--arch=arm64", "--api", "21", "--install-dir",
					installndkDir + "\\install\\android-21\\arch-arm64" });
			Run_Process(new String[] { "python", installndkDir
					+ "\\build\\tools\\make_standalone_toolchain.py", "--arch=arm", "--api", "21", "--install-dir",
					installndkDir + "\\install\\android-21\\arch-arm" });

		} else if (extractWhatURL.equals(InstallInfo.eclipse)) {
			LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + tools, target });
		} else if (extractWhatURL.equals(InstallInfo.gow)) {
			LaunchProcess(new String[] { zipExe, "x", "-y", "-o" + gow_dir, target });
			// copy and mkdir are cmd.exe built-ins, hence the cmd /C wrapper. gfind.exe is
			// duplicated as find.exe in gow's bin folder, and an etc folder is created beside it.
			LaunchProcess(new String[] { "cmd.exe", "/C", "copy", "/Y", gow_dir + "\\gow-0.8.0\\bin\\gfind.exe", gow_dir
					+ "\\gow-0.8.0\\bin\\find.exe" });
			LaunchProcess(new String[] { "cmd.exe", "/C", "mkdir", gow_dir + "\\gow-0.8.0\\etc" });
		}

	}
}

    
    /**
     * Linux counterpart of unzipOrInstall, with the same dispatch by source string. unzip -o
     * overwrites without prompting, and tar's --no-same-owner makes extracted files belong to the
     * installing user rather than the owner recorded in the archive.
     */
    private void unzipOrInstall_Linux(String extractWhatURL, String target){
	File toolsDir = new File(installDir+"/tools");
    String tools = toolsDir.getAbsolutePath();
    
    File hexIdeDir= new File(tools + "/hexagon_ide");
    String hexIde= hexIdeDir.getAbsolutePath();
    
	String installndkDir = tools + "/android-ndk-r19c";
	
	if(extractWhatURL.equals(InstallInfo.android_linux)){
		LaunchProcess(new String[] { "unzip", "-o", "-d", tools, target });
	}
	else if(extractWhatURL.equals(InstallInfo.full_android_linux)){
		LaunchProcess(new String[] { "unzip", "-o", "-d", tools, target });
		// The NDK's shell script builds arm64 and arm standalone toolchains for android-21;
		// failures are only logged.
		Run_Process(new String[] { installndkDir +"/build/tools/make-standalone-toolchain.sh", "--arch=arm64", "--platform=android-21", "--install-dir="+ installndkDir+"/install/android-21/arch-arm64" });
		Run_Process(new String[] { installndkDir +"/build/tools/make-standalone-toolchain.sh", "--arch=arm", "--platform=android-21", "--install-dir="+ installndkDir+"/install/android-21/arch-arm" });		
	}
	else if(extractWhatURL.equals(InstallInfo.eclipse_linux)){
		LaunchProcess(new String[] { "tar", "-C"+tools, "-xzf", target, "--no-same-owner" });
	}
	else if(extractWhatURL.equals(InstallInfo.java_linux)){
		File source= new File(hexIde+"/jre1.8.0_51");
		File dest=new File(hexIde+"/jre");
		// Unpacked into hexagon_ide, then jre1.8.0_51 is renamed to jre, as on Windows but with no
		// inner archive.
		LaunchProcess(new String[] { "tar", "-C"+hexIde, "-xzf", target, "--no-same-owner" });
		if (source.renameTo(dest)) {
			debugMsg("Renamed JRE");
		}
	}
	else if(extractWhatURL.equals(InstallInfo.libusb_linux)){
		String libusbDir = tools+"/libusb";
		File libdir = new File(libusbDir);
		boolean result= false;
		// mkdir returns false if the folder already exists or cannot be created. cp runs either
		// way and places the file inside libusb only if that folder exists.
		result = libdir.mkdir();
		if (!result) {
			debugMsg("Libusb directory was not created");
		}
		LaunchProcess(new String[] { "cp", target, libusbDir });
	}
	
}
    
	 	/**
	 	 * Drains one child-process stream to stderr line by line until end of stream. If given a
	 	 * null stream, bufferedReader stays null and run() returns at once.
	 	 */
	 	private class StreamReader extends Thread
		{
			private BufferedReader bufferedReader = null;
			
			public StreamReader (InputStream is)
			{
				if (is == null)
				{
					debugMsg("is is null");
					return;	
				}
				bufferedReader = new BufferedReader (new InputStreamReader(is));
			}
			
			public void run()
			{
				if (bufferedReader == null)
				{
					debugMsg("bri is null");
					return;	
				}
				try
				{
					String inputLine = null;
		
					while ((inputLine = bufferedReader.readLine()) != null)
					{
						debugMsg(inputLine);
					}
					bufferedReader.close();
					
				} 
				catch (IOException e)
				{
					debugMsg("In Ioexception.");
				}
			}
			private void debugMsg (String msg)
			{
				System.err.println(msg);
			} 
		}	
	 	
	 	private String  getFileName(String URL)
		{
	 		int length;
			if(isLinux() == true)
				length = URL.lastIndexOf("/");
			else
			{
				length = URL.lastIndexOf("\\");
				if(length == -1)
				{
					length = URL.lastIndexOf("/");
				}
			}
			return URL.substring(length+1);
		}
	 	private void debugMsg (String msg)
		{
			System.err.println(msg);
		} 
	 	/**
	 	 * Runs the command, drains both output streams concurrently so the child cannot stall on a
	 	 * full pipe, and waits for it. Any exception clears InstallInfo.success, and so does a
	 	 * nonzero exit, unless the command mentions the 7-Zip MSI.
	 	 */
	 	private void LaunchProcess(String[] cmdToRun) 
		{
			try 
			{
				debugMsg("Creating thread to run: " + String.join(" ", cmdToRun));

				Process p = Runtime.getRuntime().exec(cmdToRun);
				// Despite the names, errorReader drains the child's standard output and
				// inputReader its standard error.
				StreamReader errorReader = new StreamReader (p.getInputStream());
				StreamReader inputReader = new StreamReader (p.getErrorStream());
				errorReader.start();
				inputReader.start();
				p.waitFor();
				if(p.exitValue()!=0)
				{
					debugMsg("Process "+String.join(" ", cmdToRun)+" exit value is "+p.exitValue());
					// A failing 7-Zip installer is tolerated; findzipexe looks for another 7z.exe
					if(String.join(" ", cmdToRun).contains("7z922.msi") != true)
						InstallInfo.success = false;
				}	
				debugMsg("Done.");
			} 
			catch(Exception e){
				debugMsg("FAIL: Installation failed for :"+String.join(" ", cmdToRun));
				e.printStackTrace();
				InstallInfo.success = false;
			}
			


		}
	 	/**
	 	 * Same as LaunchProcess, except that nonzero exits and exceptions are only logged and
	 	 * never touch InstallInfo.success.
	 	 */
	 	private void Run_Process(String[] cmdToRun) 
		{
			
			try 
			{
				debugMsg("Creating thread to run: " + String.join(" ", cmdToRun));
				
				Process p = Runtime.getRuntime().exec(cmdToRun);
				StreamReader errorReader = new StreamReader (p.getInputStream());
				StreamReader inputReader = new StreamReader (p.getErrorStream());
				errorReader.start();
				inputReader.start();
				p.waitFor();
				if(p.exitValue()!=0)
				{
					debugMsg("Process "+String.join(" ", cmdToRun)+" exit value is "+p.exitValue());
				}	
				debugMsg("Done.");
			} 
			catch(Exception e){
				debugMsg("Failed to execute:"+String.join(" ", cmdToRun));
			}
			


		}
	/**
	 * Any OS name that does not start with Windows, macOS included, takes the Linux paths.
	 */
	private boolean isLinux()
	{
		if((System.getProperty("os.name").startsWith("Windows")))
		{
			return false;
		}
		else
			return true;
	}
	/**
	 * Shows an HTML message with a clickable link inside an input dialog; activating the link
	 * opens it in the system browser. Returns the typed text, or null if the user cancels.
	 */
	private String showDialog()
	{
		JEditorPane text = new JEditorPane("text/html", 
												("<html>")
												+("<html> <body>")
												+"Installation of 7zip Failed. Please Provide 7z exe location in the following text box." 
												+"<br>"
												+"If you don't have 7zip installed, Please install 7zip and provide the 7z exe location"
												+"<br>"
												+"(for e.g : C:\\Program Files (x86)\\7-Zip\\7z.exe)."
												+"7zip installer can be found  "
	                                   			+"<a href=\"https://www.sdkvendor.example/hexagonsdk/windows/7z922.msi\">here</a>"
												+"</body></html>"
											);
		
		text.addHyperlinkListener(new HyperlinkListener() {
																	public void hyperlinkUpdate(HyperlinkEvent e) {
																		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
																			openWebpage(e.getURL());
																			}
																		}
																	}
		);
		text.setEditable(false);
		String zip = JOptionPane.showInputDialog(null, text);
		return zip;
	}
	/**
	 * Tries, in order, the given path, the 7z.exe configured in InstallInfo.zip_exe and a path
	 * typed by the user, and returns the first that exists. For example, if the default and
	 * configured files are missing and the user types a path that does not exist, the result is
	 * null.
	 */
	private String findzipexe(String zipLocation)
	{
		if(new File(zipLocation).exists() != true)
		{
			debugMsg("7zip installation failed. Using zip from "+InstallInfo.zip_exe);
			if (new File(InstallInfo.zip_exe).exists() == true) {
				return InstallInfo.zip_exe;
			} else {
				zipLocation = showDialog();
				if (zipLocation == null) {
					debugMsg("User did not provide 7zip exe location. So can't proceed to unzip");
					return null;
				} else {
					debugMsg("7zip exe location recieved from user : " + zipLocation);
					if (new File(zipLocation).exists() == true) {
						return zipLocation;
					} else
						return null;
				}
			}
		}
		else
		{
			return zipLocation;
		}

	}

	/**
	 * Logs whether the path exists and returns that result; directories count as existing.
	 */
	private boolean isFileExists(String path) 
	{
		File file=new File(path);
		
		if(file.exists() == true){
			debugMsg(path+": found");
			return true;
		}
		else
		{
			debugMsg(path+": NOT found");
			return false;
		}	
	}
	
    /**
     * Opens uri in the default browser when the platform supports browsing; errors are printed,
     * not thrown.
     */
    public void openWebpage(URI uri) {
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            try {
                desktop.browse(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Converts the hyperlink URL for the overload above; a URL that is not a valid URI is printed
     * and ignored.
     */
    public void openWebpage(URL url) {
        try {
            openWebpage(url.toURI());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
     }
}
