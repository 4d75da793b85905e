package unnamed;

/**
 * The rule editors' other name for the designer's text field, PropertyTextField.
 */
public class PathTextField extends PropertyTextField {

	public PathTextField() {
		super();
	}
}
