/*
 * Holds shared installer settings as public static fields: names of installer variables, download
 * locations for Windows and Linux archives, and a few flags.
 */
package unnamed;

public class InstallInfo {

                /**
                 * Each value is a variable name in dollar delimiters; MiscInstall resolves
                 * eclipseVariable and usbdriversVariable with InstallerProxy.substitute() and
                 * compares the result with "true".
                 */
                public static String androidVariable        = "$DOWNLOAD_ANDROID$" ;
                public static String fullandroidVariable     = "$DOWNLOAD_FULL_ANDROID$" ;
                public static String eclipseVariable        = "$DOWNLOAD_ECLIPSE$" ;
                public static String pythonVariable         = "$DOWNLOAD_PYTHON$" ;
                public static String toolsVariable          = "$DOWNLOAD_TOOLS$" ;
                public static String usbdriversVariable     = "$INSTALL_USB_DRIVERS$" ;

                 /**
                  * Windows download locations. None of these fields is final, so any class in the
                  * process can reassign them before they are read.
                  */
                 public static String android        = "https://downloads.example/hexagonsdk/windows/minimal_android-ndk-r19c-windows-x86_64.zip" ;
                public static String full_android  = "https://downloads.example/hexagonsdk/windows/android-ndk-r19c-windows-x86_64.zip" ;
                public static String devcon        = "https://downloads.example/hexagonsdk/windows/devcon.exe" ;
                public static String java        = "https://downloads.example/hexagonsdk/windows/jre-8u51-windows-x64.tar.gz" ;
                public static String eclipse        = "https://downloads.example/hexagonsdk/windows/eclipse-cpp-photon-R-win32-x86_64.zip" ;
                public static String gow            = "https://downloads.example/hexagonsdk/windows/gow-0.8.0.zip" ;
                public static String python            = "https://downloads.example/hexagonsdk/windows/python-2.7.2.msi" ;
                public static String unzip            = "https://downloads.example/hexagonsdk/windows/7z1900.msi" ;

		public static String zip_exe            = "" ;

                /**
                 * local and success are mutable statics shared by every class that reads them;
                 * InstallInfo itself never changes them.
                 */
                public static boolean local               = false ;

                public static boolean success = true;

                /**
                 * Linux counterparts of the Windows locations above, kept as separate fields
                 * rather than derived from them.
                 */
                public static String android_linux       = "https://downloads.example/hexagonsdk/linux/minimal_android-ndk-r19c-linux-x86_64.zip" ;

                public static String full_android_linux  = "https://downloads.example/hexagonsdk/linux/android-ndk-r19c-linux-x86_64.zip" ;

                public static String eclipse_linux      = "https://downloads.example/hexagonsdk/linux/eclipse-cpp-photon-R-linux-gtk-x86_64.tar.gz" ;

                public static String libusb_linux      = "https://downloads.example/hexagonsdk/linux/libusb-1.0.so" ;

                public static String java_linux        = "https://downloads.example/hexagonsdk/linux/jre-8u51-linux-x64.tar.gz" ;

}
