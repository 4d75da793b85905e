package com.zerog.ia.installer.util;

import java.awt.ComponentOrientation;
import java.util.Locale;

/**
 * Right-to-left support: keeps the component orientation of the locale the program runs in,
 * which the windows apply to their components.
 */
public class BidiUtilFactory {

	private static ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;

	public static void initialize(Locale locale) {
		orientation = ComponentOrientation.getOrientation(locale);
	}

	public static ComponentOrientation getComponentOrientation() {
		return orientation;
	}
}
