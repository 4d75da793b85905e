package unnamed;

/**
 * The Platforms page's other name for the designer's text field, PropertyTextField.
 */
public class MirebexTextField extends PropertyTextField {

	public MirebexTextField() {
		super();
	}
}
