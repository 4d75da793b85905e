package com.zerog.ia.installer.util;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns paths into the project's access-path form, where a known folder is written as its
 * variable ($IA_PROJECT_DIR$, $USER_HOME$), and back.
 */
public class ZGPathManager {

	protected static ZGPathManager instance;

	private final Map<String, String> accessPaths = new LinkedHashMap<String, String>();

	protected ZGPathManager() {
		if (instance != null) {
			// There is one shared path manager: one that replaces it keeps its folders.
			accessPaths.putAll(instance.accessPaths);
		} else {
			accessPaths.put("$USER_HOME$", System.getProperty("user.home"));
		}
	}

	public static synchronized ZGPathManager getInstance() {
		if (instance == null) {
			instance = new ZGPathManager();
		}
		return instance;
	}

	/**
	 * The folder of the project being edited; paths under it are written from $IA_PROJECT_DIR$.
	 */
	public void setProjectDirectory(File projectDirectory) {
		accessPaths.remove("$IA_PROJECT_DIR$");
		Map<String, String> rest = new LinkedHashMap<String, String>(accessPaths);
		accessPaths.clear();
		// The project's folder is tried first: it usually lies under the user's home.
		accessPaths.put("$IA_PROJECT_DIR$", projectDirectory.getAbsolutePath());
		accessPaths.putAll(rest);
	}

	/**
	 * The path with the known folder it lies in replaced by that folder's variable.
	 */
	public String createPathBasedOnAccessPath(String path) {
		if (path == null) {
			return null;
		}
		for (Map.Entry<String, String> accessPath : accessPaths.entrySet()) {
			String folder = accessPath.getValue();
			if (path.equals(folder)) {
				return accessPath.getKey();
			}
			if (path.startsWith(folder + File.separator)) {
				return accessPath.getKey() + path.substring(folder.length());
			}
		}
		return path;
	}

	/**
	 * The path with a leading folder variable replaced by the folder.
	 */
	public String getSubstitutedFilePath(String path) {
		if (path == null) {
			return null;
		}
		for (Map.Entry<String, String> accessPath : accessPaths.entrySet()) {
			if (path.startsWith(accessPath.getKey())) {
				return accessPath.getValue() + path.substring(accessPath.getKey().length());
			}
		}
		return path;
	}
}
