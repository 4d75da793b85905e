package com.zerog.ia.installer.util.magicfolders;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.zerog.util.IAResourceBundle;

/**
 * A folder known by number whose real path is decided on the target system. Each number has one
 * MagicFolder, got with get(id). A folder that stands for another one on each platform (the
 * install folder, the shortcuts folder) names that folder and a subpath for Windows, Unix and Mac.
 */
public class MagicFolder implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int INSTALL_DIR = 155;
	public static final int SHORTCUTS = 158;

	private static final Map<Integer, MagicFolder> FOLDERS = new HashMap<Integer, MagicFolder>();

	private final int id;
	private MagicFolder win32MagicFolder;
	private String win32MagicFolderPath = "";
	private MagicFolder solarisMagicFolder;
	private String solarisMagicFolderPath = "";
	private MagicFolder macXMagicFolder;
	private String macXMagicFolderPath = "";

	protected MagicFolder(int id) {
		this.id = id;
	}

	public static synchronized MagicFolder get(int id) {
		MagicFolder folder = FOLDERS.get(id);
		if (folder == null) {
			folder = id == INSTALL_DIR ? new InstallDirMF() : id == SHORTCUTS ? new ShortcutsMF() : new MagicFolder(id);
			FOLDERS.put(id, folder);
		}
		return folder;
	}

	/**
	 * The folder's name as the designer shows it.
	 */
	@Override
	public String toString() {
		String key = "Designer.MagicFolder." + id;
		String name = IAResourceBundle.getValue(key);
		return key.equals(name) ? IAResourceBundle.getValue("Designer.MagicFolder.unnamed") + " " + id : name;
	}

	/**
	 * A folder read back from a saved project is the one folder of its number.
	 */
	protected Object readResolve() throws ObjectStreamException {
		return get(id);
	}

	public MagicFolder getWin32MagicFolder() {
		return win32MagicFolder;
	}

	public void setWin32MagicFolder(MagicFolder win32MagicFolder) {
		this.win32MagicFolder = win32MagicFolder;
	}

	public String getWin32MagicFolderPath() {
		return win32MagicFolderPath;
	}

	public void setWin32MagicFolderPath(String win32MagicFolderPath) {
		this.win32MagicFolderPath = win32MagicFolderPath;
	}

	public MagicFolder getSolarisMagicFolder() {
		return solarisMagicFolder;
	}

	public void setSolarisMagicFolder(MagicFolder solarisMagicFolder) {
		this.solarisMagicFolder = solarisMagicFolder;
	}

	public String getSolarisMagicFolderPath() {
		return solarisMagicFolderPath;
	}

	public void setSolarisMagicFolderPath(String solarisMagicFolderPath) {
		this.solarisMagicFolderPath = solarisMagicFolderPath;
	}

	public MagicFolder getMacXMagicFolder() {
		return macXMagicFolder;
	}

	public void setMacXMagicFolder(MagicFolder macXMagicFolder) {
		this.macXMagicFolder = macXMagicFolder;
	}

	public String getMacXMagicFolderPath() {
		return macXMagicFolderPath;
	}

	public void setMacXMagicFolderPath(String macXMagicFolderPath) {
		this.macXMagicFolderPath = macXMagicFolderPath;
	}
}
