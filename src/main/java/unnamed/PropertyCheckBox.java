/*
 * A Swing check box under the designer's own type, built with or without text.
 */
package unnamed;

import javax.swing.JCheckBox;

/**
 * A designer check box.
 */
public class PropertyCheckBox extends JCheckBox {

	public PropertyCheckBox() {
		super();
	}

	public PropertyCheckBox(String text) {
		super(text);
	}
}
