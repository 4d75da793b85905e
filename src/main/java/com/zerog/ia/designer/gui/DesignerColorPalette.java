package com.zerog.ia.designer.gui;

import java.awt.Color;
import java.awt.Font;

/**
 * The designer's theme: whether the black theme is on (system property ia.designer.theme=black),
 * its font and its colors.
 */
public class DesignerColorPalette {

	public static final boolean DESIGNER_THEME_BLACK = "black".equalsIgnoreCase(System.getProperty("ia.designer.theme"));

	public static final String DESIGNER_DEFAULT_FONT_NAME = Font.DIALOG;

	public static final Font DESIGNER_DEFAULT_HEADER_FONT = new Font(DESIGNER_DEFAULT_FONT_NAME, Font.BOLD, 16);

	/**
	 * The background of the designer's task pages.
	 */
	public static Color getDesignerColorThree() {
		return DESIGNER_THEME_BLACK ? new Color(0x3C, 0x3F, 0x41) : new Color(0xEE, 0xEE, 0xEE);
	}
}
