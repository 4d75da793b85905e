package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * A rule on a file or folder path: whether it exists, is a file or a folder, is an empty folder, is
 * readable or writeable, is in use. Each check is on only when its check flag is.
 */
public class FileFolderPathChk extends Rule {

	private static final long serialVersionUID = 1L;

	/**
	 * The file or folder checked.
	 */
	private String path;
	/**
	 * Whether the rule checks that the path exists, or that it doesn't (exists).
	 */
	private boolean checkExists = true;
	/**
	 * With checkExists: true, the path must exist; false, it must not.
	 */
	private boolean exists = true;
	/**
	 * Whether the rule checks that the path is a file, or a folder (isFile).
	 */
	private boolean checkIsFileFolder;
	/**
	 * With checkIsFileFolder: true, the path must be a file; false, a folder.
	 */
	private boolean isFile = true;
	/**
	 * With a folder checked: whether it must be empty.
	 */
	private boolean isEmpty;
	/**
	 * Whether the rule checks that the path is readable and/or writeable.
	 */
	private boolean checkReadWrite;
	/**
	 * With checkReadWrite: whether the path must be readable.
	 */
	private boolean isReadable;
	/**
	 * With checkReadWrite: whether the path must be writeable.
	 */
	private boolean isWriteable;
	/**
	 * Whether the rule checks that the path is in use, or that it isn't (checksInUseNotNotInUse).
	 */
	private boolean checkInUse;
	/**
	 * With checkInUse: true, the path must be in use; false, it must not.
	 */
	private boolean checksInUseNotNotInUse;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean getCheckExists() {
		return checkExists;
	}

	public void setCheckExists(boolean checkExists) {
		this.checkExists = checkExists;
	}

	public boolean getExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	public boolean getCheckIsFileFolder() {
		return checkIsFileFolder;
	}

	public void setCheckIsFileFolder(boolean checkIsFileFolder) {
		this.checkIsFileFolder = checkIsFileFolder;
	}

	public boolean getIsFile() {
		return isFile;
	}

	public void setIsFile(boolean isFile) {
		this.isFile = isFile;
	}

	public boolean getIsEmpty() {
		return isEmpty;
	}

	public void setIsEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public boolean getCheckReadWrite() {
		return checkReadWrite;
	}

	public void setCheckReadWrite(boolean checkReadWrite) {
		this.checkReadWrite = checkReadWrite;
	}

	public boolean getIsReadable() {
		return isReadable;
	}

	public void setIsReadable(boolean isReadable) {
		this.isReadable = isReadable;
	}

	public boolean getIsWriteable() {
		return isWriteable;
	}

	public void setIsWriteable(boolean isWriteable) {
		this.isWriteable = isWriteable;
	}

	public boolean getCheckInUse() {
		return checkInUse;
	}

	public void setCheckInUse(boolean checkInUse) {
		this.checkInUse = checkInUse;
	}

	public boolean getChecksInUseNotNotInUse() {
		return checksInUseNotNotInUse;
	}

	public void setChecksInUseNotNotInUse(boolean checksInUseNotNotInUse) {
		this.checksInUseNotNotInUse = checksInUseNotNotInUse;
	}
}
