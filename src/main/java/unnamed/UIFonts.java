/*
 * Holds the bold 12-point title font, in the designer's default font face.
 */
package unnamed;

import java.awt.Font;

import com.zerog.ia.designer.gui.DesignerColorPalette;

/**
 * The designer's fonts.
 */
public class UIFonts {

	public static final Font titleFont = new Font(DesignerColorPalette.DESIGNER_DEFAULT_FONT_NAME, Font.BOLD, 12);
}
