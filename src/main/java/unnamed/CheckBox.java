package unnamed;

/**
 * The rule editors' other name for the designer's check box, PropertyCheckBox.
 */
public class CheckBox extends PropertyCheckBox {

	public CheckBox(String text) {
		super(text);
	}
}
