package unnamed;

import javax.swing.JRadioButton;

/**
 * A designer radio button choosing where a file comes from (a file, or a certificate store).
 */
public class FileSelectionBox extends JRadioButton {

	public FileSelectionBox(String text) {
		super(text);
	}
}
