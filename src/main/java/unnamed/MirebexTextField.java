package unnamed;

/**
 * The Platforms page pieces' other name for the designer's text field, PropertyTextField.
 */
public class MirebexTextField extends PropertyTextField {

	public MirebexTextField() {
		super();
	}
}
