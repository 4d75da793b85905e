/*
 * Fetches one component file on its own thread and then unpacks or installs it, reporting size,
 * progress and status to DownloadController.dmodel under the component URL. The constructor works
 * out the target path, adds the table row and starts the thread, so dmodel must already exist. run
 * downloads over HTTP or, when InstallInfo.local is set, copies from a local path; a failure
 * clears InstallInfo.success and sets DOWNLOAD_FAILED. After success the status becomes
 * INSTALLING, and a Windows or non-Windows routine matches the URL against InstallInfo names to
 * pick the commands to run. A command that fails in LaunchProcess sets INSTALL_FAILED; otherwise a
 * branch ends at COMPLETE.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JOptionPane;

class DownloadObject implements Runnable {
   /**
    * This is the upper bound for one read; the last chunk is shrunk to the bytes that remain.
    */
   private static final int MAX_BUFFER_SIZE = 1024;
   private static ArrayList<Thread> threadList = new ArrayList<Thread>();
   public static final String[] STATUSES = { "Downloading...", "Installing...", "Download Failed", "Completed",
         "Installation Failed" };
   private String downloadUrl;
   private String target;
   /**
    * These status codes double as indexes into the model's status names.
    */
   public static final int DOWNLOADING = 0;
   public static final int INSTALLING = 1;
   public static final int DOWNLOAD_FAILED = 2;
   public static final int COMPLETE = 3;
   public static final int INSTALL_FAILED = 4;
   private String zipExe;
   /**
    * Expected byte count, which stays 0 until the first response sets it from Content-Length.
    */
   private int downloadSize;
   private String installDir;
   /**
    * Bytes written so far, which is also the offset used in the Range header and in the file seek.
    */
   private int downloadedBytes;
   /**
    * Written by run and by LaunchProcess; the install branches move it to COMPLETE only if it is
    * still INSTALLING.
    */
   private int downloadStatus;
   Thread thread;

   public DownloadObject(String componentUrl, String targetDir, boolean installer, String installDir, String zipExe) {
      String fileName = null;
      this.downloadUrl = componentUrl;
      downloadSize = 0;
      downloadedBytes = 0;
      downloadStatus = DOWNLOADING;
      fileName = getFileName(componentUrl);
      debugMsg("Creating thread to download :" + componentUrl);
      debugMsg("FileName :" + fileName);

      // Windows joins the directory and file name with a backslash, and any other OS with "//";
      // for example "C:\dl" and "a.zip" give "C:\dl\a.zip".
      if (!isLinux()) {
         target = targetDir + "\\" + fileName;
      } else {
         target = targetDir + "//" + fileName;
      }

      this.installDir = installDir;
      this.zipExe = zipExe;
      if (DownloadController.dmodel == null) {
         debugMsg("dmodel null");
      }
      // The row key is the full component URL, the same string that every later update passes, and
      // the row starts with size 0 and DOWNLOADING.
      DownloadController.dmodel.addDownloadRow(componentUrl, downloadSize, 0, downloadStatus);
      // The thread starts inside the constructor, so run may already be updating the model before
      // the constructor returns.
      thread = new Thread(this);
      thread.start();
   }

   public Thread getThread() {
      return thread;
   }

   public ArrayList<Thread> getThreadList() {
      return threadList;
   }

   // get Download percentage
   public float getDownloadProgress() {
      // The cast to float avoids integer division, so 512 of 2048 bytes gives 25.0.
      return ((float) downloadedBytes / downloadSize) * 100;
   }

   /**
    * Returns the text after the last OS path separator, falling back to '/' when that separator
    * does not occur.
    */
   private String getFileName(String url)
   {
	   String sep = null;
	   if(isLinux()) {
		   sep = "/";
	   }
	   else {
		   sep = "\\";
	   }
	   
	   int index = url.lastIndexOf(sep);
	   // On Windows a web URL has no backslash, so '/' is used instead; for example "x/y/a.zip"
	   // gives "a.zip".
	   if(index == -1) {
		  sep = "/"; 
	   }
	   index = url.lastIndexOf(sep);
	   // If '/' is also missing, the index is -1 and the whole string is returned.
	   return url.substring(index + 1);
   }
   
   private void debugMsg(String data) {
      System.err.println(data);
   }

   /**
    * Any os.name that does not start with "Windows" takes the non-Windows paths and commands.
    */
   private boolean isLinux() {
      String os_name = System.getProperty("os.name");
      if (os_name.startsWith("Windows")) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Ends early, without any install step, whenever the download or copy has left DOWNLOAD_FAILED.
    */
   @Override
   public void run() {
      RandomAccessFile file = null;
      InputStream stream = null;

      // InstallInfo.local switches from HTTP download to a plain file copy, with downloadUrl read
      // as a file path.
      if (!InstallInfo.local) {
         URL extractWhatURL = null;
         // This is a JVM-wide system property, so it also applies to other HTTPS connections made
         // in the same process.
         System.setProperty("https.protocols", "TLSv1.2");

         try {
            extractWhatURL = new URL(downloadUrl);
         } catch (MalformedURLException e) {
            // A malformed URL marks the row failed and ends the thread before any file is opened.
            debugMsg("FAIL: URL is incorrect " + downloadUrl);
            InstallInfo.success = false;
            downloadStatus = DOWNLOAD_FAILED;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            return;
         }

         try {
            debugMsg("target = " + target);
            debugMsg("extractWhatURL = " + extractWhatURL.toString());
            HttpURLConnection connection = (HttpURLConnection) extractWhatURL.openConnection();

            // A browser-style User-Agent header is sent with the request.
            connection.setRequestProperty("User-Agent",
                  "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.29 Safari/537.36");
            // Asks for bytes from downloadedBytes onward; since the constructor sets it to 0, this
            // requests "bytes=0-", the whole file.
            connection.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");

            int contentLength;
            // getContentLength gives -1 when the length is unknown; the resulting DOWNLOAD_FAILED
            // keeps the copy loop below from running, and run returns after cleanup.
            if ((contentLength = connection.getContentLength()) < 1) {
               InstallInfo.success = false;
               downloadStatus = DOWNLOAD_FAILED;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }

            // The size is taken only from the first response and is pushed to the table so the
            // size column can show it.
            if (downloadSize == 0) {
               downloadSize = contentLength;
               DownloadController.dmodel.updateSize(downloadUrl, downloadSize);
            }

            // "rw" creates the file if it is missing, and the seek below positions writes at
            // downloadedBytes.
            file = new RandomAccessFile(target, "rw");
            stream = connection.getInputStream();
            // Set the position for next download process
            file.seek(downloadedBytes);
            // The loop stops on any status change, once all expected bytes are written, or at end
            // of stream.
            while (downloadStatus == DOWNLOADING && downloadedBytes < downloadSize) {
               // The buffer is normally 1024 bytes, but the last one is sized to what remains; for
               // a size of 2500 the reads are 1024, 1024 and then 452.
               byte[] downloadBuffer;
               // Normalize the size of the buffer
               if (downloadSize - downloadedBytes < MAX_BUFFER_SIZE) {
                  downloadBuffer = new byte[downloadSize - downloadedBytes];
               } else {
                  downloadBuffer = new byte[MAX_BUFFER_SIZE];

               }

               int read;

               // An early end of stream leaves the loop, and the status still advances to
               // INSTALLING below.
               if ((read = stream.read(downloadBuffer)) == -1) {
                  break;
               }
               file.write(downloadBuffer, 0, read);
               downloadedBytes += read;

               // Progress is reported after every chunk, and each report triggers a whole-table
               // refresh in the model.
               DownloadController.dmodel.updateProgress(downloadUrl, getDownloadProgress());

            }
            // Only a status still at DOWNLOADING advances, so a failure set earlier in this method
            // stays visible.
            if (downloadStatus == DOWNLOADING) {
               downloadStatus = INSTALLING;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
         
            debugMsg("downloading is done for : " + target);

         } catch (IOException e) {
            // Any I/O error while connecting, reading or writing marks the download failed, and
            // this also stops the install step.
            debugMsg("FAIL: IO Exception caught.");
            if (file == null) {
               debugMsg("file = null.");
            }
            if (stream == null) {
               debugMsg("stream == null");
            }
            InstallInfo.success = false;
            downloadStatus = DOWNLOAD_FAILED;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         } finally {
            if (file != null && stream != null)
               try {
                  file.close();
                  stream.close();
               } catch (Exception exp) {
               }
            if (file != null)
               try {
                  file.close();
               } catch (Exception exp) {
               }
            if (stream != null)
               try {
                  stream.close();
               } catch (Exception exp) {
               }

         }
      } else {
         // In local mode no size or progress is reported, and the row goes straight from
         // DOWNLOADING to INSTALLING.
         InputStream is = null;
         OutputStream os = null;
         try {
            // downloadUrl is used as the source path, and target is the same destination built in
            // the constructor.
            File fromLocal = new File(downloadUrl);
            File toLocal = new File(target);

            is = new FileInputStream(fromLocal);
            os = new FileOutputStream(toLocal);
            OtherUtils.bufStreamCopy(is, os, 64);
            os.flush();
            debugMsg("File Copied..");
            // Reaching this line means the copy finished without an IOException.
            downloadStatus = INSTALLING;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);

         } catch (IOException ioe) {
            debugMsg("Exception While Copying Files");
            if (is == null) {
               debugMsg("inStream = null.");
            }
            if (os == null) {
               debugMsg("outStream == null");
            }
            ioe.printStackTrace();
            InstallInfo.success = false;
            downloadStatus = DOWNLOAD_FAILED;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         } finally {
            if (is != null) {
               try {
                  is.close();
               } catch (Exception exp) {
               }
            }
            if (os != null) {
               try {
                  os.close();
               } catch (Exception exp) {
               }
            }
         }
      }

      // Both the download path and the copy path end here when they have failed, so nothing is
      // unpacked.
      if (downloadStatus == DOWNLOAD_FAILED) {
         return;
      }
      // The same os.name test used for the target path picks the install routine.
      if (!isLinux()) {
         unzipOrInstall(downloadUrl, target);
      } else {
         unzipOrInstall_Linux(downloadUrl, target);
      }
   }

   /**
    * Returns zipexe if that file exists, then InstallInfo.zip_exe if that exists, and otherwise
    * asks the user for a path; it returns null when the dialog is cancelled or the given path does
    * not exist.
    */
   public String findzipexe(String zipexe) {

      File file = new File(zipexe);
      if (!file.exists()) {
         debugMsg("7zip installation failed. Using zip from " + InstallInfo.zip_exe);
         file = new File(InstallInfo.zip_exe);
         if (file.exists())
            return InstallInfo.zip_exe;
         else {
            String userZip = JOptionPane
                  .showInputDialog("Installation of 7zip Failed. Please Provide 7zipexe Location");
            if (userZip == null) {
               debugMsg("User did not provide 7zip exe location. So can't proceed to unzip");
               return null;
            } else {
               debugMsg("7zip exe location recieved from user : " + userZip);
               file = new File(userZip);
               if (file.exists()) {
                  return userZip;
               } else {
                  return null;
               }
            }
         }
      } else {
         return zipexe;
      }
   }

   /**
    * Builds paths under installDir\tools and runs the steps for the InstallInfo component whose
    * name equals packageName; a name that matches nothing runs no command and leaves the status at
    * INSTALLING.
    */
   private void unzipOrInstall(String packageName, String target) {
      File toolsDir = new File(installDir + "\\tools");
      String tools = toolsDir.getAbsolutePath();
      String utilsDir = tools + "\\utils";
      File hexIdeDir = new File(tools + "\\hexagon_ide");
      String hexIde = hexIdeDir.getAbsolutePath();
      File debugDriver = new File(tools + "\\debug");
      String devcon = debugDriver.getAbsolutePath();
      String ndkDir = tools + "\\android-ndk-r19c";

      // The python package installs quietly through msiexec and needs no archive tool, so it is
      // handled before the zipExe check.
      if (packageName.equals(InstallInfo.python)) {
         String[] install_python = { "msiexec", "/i", target, "/quiet" };
         LaunchProcess(install_python);
         // COMPLETE is set only if LaunchProcess did not already mark the component
         // INSTALL_FAILED; the same guard ends every branch below.
         if (downloadStatus == INSTALLING) {
            downloadStatus = COMPLETE;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }
      }

      else {
         // Every other component needs zipExe, and without it the status becomes INSTALL_FAILED,
         // even for names that no branch below matches.
         if (zipExe == null) {
            debugMsg("7 Zip executable not found at " + zipExe + " so can't proceed to unzip " + packageName);
            InstallInfo.success = false;
            if (downloadStatus == INSTALLING) {
               downloadStatus = INSTALL_FAILED;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
            return;
         }

         // The archive is extracted into a devcon folder under tools\debug.
         if (packageName.equals(InstallInfo.devcon)) {
            String[] cmd_devcon = { zipExe, "x", "-y", "-o" + devcon + "\\devcon", target };
            LaunchProcess(cmd_devcon);
            if (downloadStatus == INSTALLING) {
               downloadStatus = COMPLETE;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
         } else if (packageName.equals(InstallInfo.java)) {
            // Dropping the last extension gives the inner archive name; for example a target of
            // "C:\dl\jre.tar.gz" gives "C:\dl\jre.tar", so tar_file is hexIde plus "\jre.tar".
            String jdkTarget = target.substring(0, target.lastIndexOf("."));
            File jdkTargetFile = new File(jdkTarget);
            File srcDir = new File(hexIde + "\\jre1.8.0_51");
            File jrePath = new File(hexIde + "\\jre");
            final String tar_file = hexIde + "\\" + jdkTargetFile.getName();
            File tarFile = new File(tar_file);
            String[] cmdjre1 = { zipExe, "x", "-y", "-o" + hexIde, target };
            String[] cmdjre2 = { zipExe, "x", "-y", "-o" + hexIde, tar_file };
            // The order matters: the first extraction leaves the inner archive in hexIde, and the
            // second one unpacks it.
            LaunchProcess(cmdjre1);
            LaunchProcess(cmdjre2);
            
            // The intermediate inner archive in hexIde is removed once it has been unpacked.
            if (tarFile.delete()) {
               debugMsg("successfully deleted " + jdkTargetFile.getAbsolutePath());
            } else {
               debugMsg("failed to delete " + jdkTargetFile.getAbsolutePath());
            }

            // The unpacked folder is moved to hexIde\jre; if the rename fails, nothing is logged
            // and the status is unchanged.
            if (srcDir.renameTo(jrePath)) {
               debugMsg("Renamed JRE");
            }
            if (downloadStatus == INSTALLING) {
               downloadStatus = COMPLETE;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }

         } else if (packageName.equals(InstallInfo.android)) {
            String[] android = { zipExe, "x", "-y", "-o" + tools, target };
            LaunchProcess(android);
            if (downloadStatus == INSTALLING) {
               downloadStatus = COMPLETE;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
         } else if (packageName.equals(InstallInfo.full_android)) {
            String[] full_android = { zipExe, "x", "-y", "-o" + tools, target };
            // Extraction has to finish first, because the toolchain script that follows runs from
            // the extracted ndkDir.
            LaunchProcess(full_android);
//generate 64 bit ndk 
            String[] setup64 = { "python", ndkDir
                  + "\\build\\tools\\make_standalone_toolchain.py", "--arch=arm64", "--api", "21", "--install-dir", ndkDir
                  + "\\install\\android-21\\arch-arm64" };
            // Both toolchain builds, for arm64 and arm at API level 21, go through Run_Process, so
            // their failures are only logged and do not change the status.
            Run_Process(setup64);
//generate 32 bit ndk            
            String[] setup32 = { "python", ndkDir
                  + "\\build\\tools\\make_standalone_toolchain.py", "--arch=arm", "--api", "21", "--install-dir", ndkDir
                  + "\\install\\android-21\\arch-arm" };
            Run_Process(setup32);
            if (downloadStatus == INSTALLING) {
               downloadStatus = COMPLETE;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
         } else if (packageName.equals(InstallInfo.eclipse)) {
            String[] eclipse = { zipExe, "x", "-y", "-o" + tools, target };
            LaunchProcess(eclipse);
            if (downloadStatus == INSTALLING) {
               downloadStatus = COMPLETE;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
         } else if (packageName.equals(InstallInfo.gow)) {
            String[] cmdgow = { zipExe, "x", "-y", "-o" + utilsDir, target };
            LaunchProcess(cmdgow);
            // cmd /C copy /Y overwrites any existing find.exe with gfind.exe in the same bin
            // folder.
            String[] cmdfind = { "cmd.exe", "/C", "copy", "/Y", utilsDir + "\\gow-0.8.0" + "\\bin\\" + "gfind.exe", utilsDir + "\\gow-0.8.0" + "\\bin\\" + "find.exe" };
            LaunchProcess(cmdfind);
            // An etc folder is created under gow-0.8.0, and the command runs through cmd /C.
            final String[] env_config = { "cmd.exe", "/C", "mkdir", utilsDir + "\\gow-0.8.0\\etc" };
            LaunchProcess(env_config);
           
            if (downloadStatus == INSTALLING) {
               downloadStatus = COMPLETE;
               DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
            }
         }
      }
   }

   /**
    * Non-Windows counterpart that matches the InstallInfo *_linux names and uses unzip, tar and cp
    * instead of zipExe; a name that matches nothing runs no command and leaves the status at
    * INSTALLING.
    */
   private void unzipOrInstall_Linux(String packageName, String target) {
      File toolsDir = new File(installDir + "/tools");
      String tools = toolsDir.getAbsolutePath();
      File hexIdeDir = new File(tools + "/hexagon_ide");
      String hexIde = hexIdeDir.getAbsolutePath();
      String[] cmd = null;
      String ndkDir = tools + "/android-ndk-r19c";

      if (packageName.equals(InstallInfo.android_linux)) {
         // unzip -o overwrites existing files without prompting, and -d sets tools as the
         // destination.
         cmd = new String[] { "unzip", "-o", "-d", tools, target };
         LaunchProcess(cmd);
         if (downloadStatus == INSTALLING) {
            downloadStatus = COMPLETE;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }
      } else if (packageName.equals(InstallInfo.full_android_linux)) {
         cmd = new String[] { "unzip", "-o", "-d", tools, target };
         LaunchProcess(cmd);
         // The toolchain scripts need the NDK that the unzip above extracts, and they run through
         // Run_Process, so their failures do not change the status.
         String[] setup64 = { ndkDir + "/build/tools/make-standalone-toolchain.sh", "--arch=arm64", "--platform=android-21", "--install-dir="
               + ndkDir + "/install/android-21/arch-arm64" };
         Run_Process(setup64);

         String[] setup32 = { ndkDir + "/build/tools/make-standalone-toolchain.sh", "--arch=arm", "--platform=android-21", "--install-dir="
               + ndkDir + "/install/android-21/arch-arm" };
         Run_Process(setup32);
         if (downloadStatus == INSTALLING) {
            downloadStatus = COMPLETE;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }

      } else if (packageName.equals(InstallInfo.eclipse_linux)) {
         // "-C" and the directory form a single argument, and --no-same-owner makes the extracted
         // files belong to the user running the process.
         cmd = new String[] { "tar", "-C" + tools, "-xzf", target, "--no-same-owner" };
         LaunchProcess(cmd);
         if (downloadStatus == INSTALLING) {
            downloadStatus = COMPLETE;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }

      } else if (packageName.equals(InstallInfo.java_linux)) {
         File srcFile = new File(hexIde + "/jre1.8.0_51");
         File desFile = new File(hexIde + "/jre");
         cmd = new String[] { "tar", "-C" + hexIde, "-xzf", target, "--no-same-owner" };
         LaunchProcess(cmd);
         // tar has unpacked into hexIde, so the versioned folder is renamed to jre; a failed
         // rename is not logged.
         if (srcFile.renameTo(desFile)) {
            debugMsg("Renamed JRE");
         }
         if (downloadStatus == INSTALLING) {
            downloadStatus = COMPLETE;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }
      } else if (packageName.equals(InstallInfo.libusb_linux)) {
         String libusb = tools + "/libusb";
         File libusbFile = new File(libusb);
         // mkdir returns false if the folder already exists or cannot be made, and the copy runs
         // either way.
         if (!libusbFile.mkdir()) {
            debugMsg("Libusb directory was not created");

         }
         cmd = new String[] { "cp", target, libusb };
         LaunchProcess(cmd);
         if (downloadStatus == INSTALLING) {
            downloadStatus = COMPLETE;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }
      }
   }

   /**
    * Runs cmd as a child process and drains its stdout and stderr on two StreamReader threads; a
    * nonzero exit or any exception clears InstallInfo.success and sets INSTALL_FAILED, while later
    * commands in the same branch still run.
    */
   private void LaunchProcess(String[] cmd) {
      try {
         debugMsg("Creating thread to run: " + String.join(" ", cmd));
         Process process = Runtime.getRuntime().exec(cmd);
         // Both streams are read at the same time, so the child cannot stall on a full output pipe
         // while waitFor blocks.
         StreamReader stdopReader = new StreamReader(process.getInputStream());
         StreamReader stderrReader = new StreamReader(process.getErrorStream());
         stdopReader.start();
         stderrReader.start();
         // The reader threads are not joined, so the child's output may appear in the log after
         // "Done.".
         process.waitFor();
         int process_exit_code;
         if ((process_exit_code = process.exitValue()) != 0) {
            debugMsg("Process " + String.join(" ", cmd) + " exit value is " + process_exit_code);
            InstallInfo.success = false;
            downloadStatus = INSTALL_FAILED;
            DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
         }
         debugMsg("Done.");
      } catch (Exception exp) {
         // Exceptions here include a program that cannot be started and an interruption of
         // waitFor.
         debugMsg("FAIL: Installation failed for :" + String.join(" ", cmd));
         exp.printStackTrace();
         InstallInfo.success = false;
         downloadStatus = INSTALL_FAILED;
         DownloadController.dmodel.updateStatus(downloadUrl, downloadStatus);
      }
   }

   /**
    * Runs cmd the same way as LaunchProcess, but a nonzero exit or an exception is only logged;
    * the status and InstallInfo.success are left unchanged.
    */
   private void Run_Process(String[] cmd) {
      try {
         debugMsg("Creating thread to run: " + String.join(" ", cmd));
         Process process = Runtime.getRuntime().exec(cmd);
         StreamReader stdopReader = new StreamReader(process.getInputStream());
         StreamReader stderrReader = new StreamReader(process.getErrorStream());
         stdopReader.start();
         stderrReader.start();
         process.waitFor();
         int process_exit_code;
         if ((process_exit_code = process.exitValue()) != 0) {
            debugMsg("Process " + String.join(" ", cmd) + " exit value is " + process_exit_code);

         }
         debugMsg("Done.");
      } catch (Exception e) {
         debugMsg("Failed to execute:" + String.join(" ", cmd));
      }
   }

   /**
    * Copies each line of a child process stream to System.err until the stream ends.
    */
   private class StreamReader extends Thread {
      private BufferedReader reader = null;

      /**
       * A null stream leaves reader null, and run then returns at once.
       */
      public StreamReader(InputStream p_is) {
         if (p_is == null) {
            debugMsg("is is null");
            return;
         }
         reader = new BufferedReader(new InputStreamReader(p_is));
      }

      public void run() {
         if (reader == null) {
            debugMsg("bri is null");
            return;
         }
         String line = null;
         try {
            while ((line = reader.readLine()) != null) {
               debugMsg(line);
            }
            // The reader is closed only after a normal end of stream; an IOException skips the
            // close.
            reader.close();
         } catch (IOException ioex) {
            debugMsg("In Ioexception.");
         }
      }

      private void debugMsg(String data) {
         System.err.println(data);
      }
   }
}
