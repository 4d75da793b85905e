package unnamed;

import javax.swing.JLabel;

/**
 * A label of the designer's pages.
 */
public class Flexeraat8 extends JLabel {

	public Flexeraat8(String text) {
		super(text);
	}
}
