package unnamed;

/**
 * The rule editors' other name for the designer's button, PropertyButton.
 */
public class ActionButton extends PropertyButton {

	public ActionButton(String text) {
		super(text);
	}
}
