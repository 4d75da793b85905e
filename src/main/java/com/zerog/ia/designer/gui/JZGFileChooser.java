package com.zerog.ia.designer.gui;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.zerog.util.IAResourceBundle;

/**
 * The designer's file chooser. After showDialog, getFile() is the chosen file's name and
 * getDirectory() its folder ending in a separator, or both are null when nothing was chosen.
 */
public class JZGFileChooser extends JFileChooser {

	private final int mode;
	private String file;
	private String directory;

	/**
	 * A chooser with a title that opens (OPEN_DIALOG) or saves (SAVE_DIALOG) a file.
	 */
	public JZGFileChooser(String title, int mode) {
		this.mode = mode;
		setDialogTitle(title);
		setDialogType(mode);
	}

	/**
	 * Adds a filter for code-signing certificate files (.pfx, .p12); with onlyCertificates, it is the
	 * only filter offered.
	 */
	public void addCertificateImageExtensionFilter(boolean onlyCertificates) {
		if (onlyCertificates) {
			setAcceptAllFileFilterUsed(false);
		}
		addChoosableFileFilter(new FileNameExtensionFilter(
				IAResourceBundle.getValue("Designer.gui.JZGFileChooser.certificateFiles"), "pfx", "p12"));
	}

	public void showDialog(Frame owner) {
		int answer = mode == SAVE_DIALOG ? showSaveDialog(owner) : showOpenDialog(owner);
		File chosen = answer == APPROVE_OPTION ? getSelectedFile() : null;
		file = chosen == null ? null : chosen.getName();
		directory = chosen == null ? null : chosen.getAbsoluteFile().getParent() + File.separator;
	}

	public String getFile() {
		return file;
	}

	public String getDirectory() {
		return directory;
	}
}
