package unnamed;

/**
 * The Platforms page's other name for the designer's text field, PropertyTextField.
 */
public class PopupTextField extends PropertyTextField {

	public PopupTextField() {
		super();
	}

	public PopupTextField(int columns) {
		super(columns);
	}
}
