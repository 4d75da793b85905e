package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

/**
 * The names the designer shows for the installer's UI modes ("GUI", "Console", "Silent", and
 * "SAME_AS_INSTALLER" for an uninstaller).
 */
public class TPanelLF {

	private static final String[] UI_MODES = { "GUI", "Console", "Silent", "SAME_AS_INSTALLER" };

	public static String getUIModeName(String uiMode) {
		return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.uiMode." + uiMode);
	}

	/**
	 * The UI mode shown under the name; a name of no mode is returned as it is.
	 */
	public static String getUIModeFromUIModeName(String uiModeName) {
		for (String uiMode : UI_MODES) {
			if (getUIModeName(uiMode).equals(uiModeName)) {
				return uiMode;
			}
		}
		return uiModeName;
	}
}
