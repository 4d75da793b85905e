/*
 * A plain Swing label under the designer's own type, with or without text.
 */
package unnamed;

import javax.swing.JLabel;

/**
 * A designer label.
 */
public class PropertyLabel extends JLabel {

	public PropertyLabel() {
		super();
	}

	public PropertyLabel(String text) {
		super(text);
	}
}
