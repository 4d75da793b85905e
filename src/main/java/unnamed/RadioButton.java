package unnamed;

/**
 * The rule editors' other name for the designer's radio button, FileSelectionBox.
 */
public class RadioButton extends FileSelectionBox {

	public RadioButton(String text) {
		super(text);
	}
}
