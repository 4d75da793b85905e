/*
 * Holds one shared plain 12-point font in the designer's default face, which the wizard pages set
 * on themselves.
 */
package unnamed;

import com.zerog.ia.designer.gui.DesignerColorPalette;

import java.awt.Font;

/**
 * The licence wizard's fonts.
 */
public class Fonts {

    public static final Font defaultFont = new Font(DesignerColorPalette.DESIGNER_DEFAULT_FONT_NAME, Font.PLAIN, 12);
}
