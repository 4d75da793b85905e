package com.zerog.util;

import java.awt.GraphicsEnvironment;
import java.io.File;

/**
 * Platform flags and small helpers shared by the designer.
 */
public class ZGUtil {

	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	public static final boolean WIN32 = OS_NAME.startsWith("windows");
	public static final boolean MACOSX = OS_NAME.startsWith("mac os x");
	public static final boolean SOLARIS = OS_NAME.startsWith("sunos") || OS_NAME.startsWith("solaris");
	public static final boolean UNIX = !WIN32;

	/**
	 * The product's resource folder: the system property ia.resource.dir, else "resource" in the
	 * working folder.
	 */
	public static File getResourceDirectory() {
		return new File(System.getProperty("ia.resource.dir", "resource")).getAbsoluteFile();
	}

	/**
	 * Replaces every occurrence of a text, with no regular expressions involved.
	 */
	public static String replaceAll(String source, String find, String replacement) {
		return source.replace(find, replacement);
	}

	/**
	 * The user's hidden folder for the product's files, ending in a separator: the system property
	 * ia.hidden.dir, else ".ia" in the user's home folder.
	 */
	public static String getHiddenIARootDirectory() {
		String dir = System.getProperty("ia.hidden.dir", System.getProperty("user.home") + File.separator + ".ia");
		return new File(dir).getAbsolutePath() + File.separator;
	}

	/**
	 * The sub-folder of the hidden folder kept for one version of the product.
	 */
	public static String getHiddenIASubDirectory(String version) {
		return version;
	}

	/**
	 * The version whose sub-folder of the hidden folder this product uses.
	 */
	public static String getVersionStringForHiddenDirectory() {
		return "1.0";
	}

	/**
	 * Whether the designer runs in console mode, with no display to show windows on.
	 */
	public static boolean isDesignerConsoleMode() {
		return GraphicsEnvironment.isHeadless();
	}
}
