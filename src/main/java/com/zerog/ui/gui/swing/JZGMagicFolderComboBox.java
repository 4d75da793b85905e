package com.zerog.ui.gui.swing;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * A drop-down of magic folders. The folder mask tells which kinds of folders the designer offers
 * in it.
 */
public class JZGMagicFolderComboBox extends JComboBox<MagicFolder> {

	private int folderMask;

	public void setFolderMask(int folderMask) {
		this.folderMask = folderMask;
	}

	public void addMagicFolder(MagicFolder folder) {
		addItem(folder);
	}

	/**
	 * Selects the folder, adding it first when it is not offered yet; null selects nothing.
	 */
	public void setMagicFolder(MagicFolder folder) {
		if (folder != null && ((DefaultComboBoxModel<MagicFolder>) getModel()).getIndexOf(folder) < 0) {
			addItem(folder);
		}
		setSelectedItem(folder);
	}

	public MagicFolder getSelectedMagicFolder() {
		return (MagicFolder) getSelectedItem();
	}
}
