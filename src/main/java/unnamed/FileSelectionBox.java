package unnamed;

import javax.swing.JRadioButton;

/**
 * A designer radio button, such as the choice of where a file comes from (a file, or a certificate store).
 */
public class FileSelectionBox extends JRadioButton {

	public FileSelectionBox(String text) {
		super(text);
	}
}
