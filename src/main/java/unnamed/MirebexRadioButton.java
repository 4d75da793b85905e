package unnamed;

/**
 * The Platforms page pieces' other name for the designer's file-source radio button, FileSelectionBox.
 */
public class MirebexRadioButton extends FileSelectionBox {

	public MirebexRadioButton(String text) {
		super(text);
	}
}
