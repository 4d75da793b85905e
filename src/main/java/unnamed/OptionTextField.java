package unnamed;

/**
 * The Platforms page's other name for the designer's text field, PropertyTextField.
 */
public class OptionTextField extends PropertyTextField {

	public OptionTextField() {
		super();
	}

	public OptionTextField(int columns) {
		super(columns);
	}
}
