package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colors of the designer's field texts.
 */
public class UiColors {

	/**
	 * A text that warns, such as the placeholder shown for a missing value.
	 */
	public static Color getWarningColor() {
		return new Color(0xCC, 0x00, 0x00);
	}

	/**
	 * An ordinary field text.
	 */
	public static Color getTextColor() {
		return UIManager.getColor("TextField.foreground");
	}
}
