package unnamed;

/**
 * The Platforms page's other name for the designer's button, PropertyButton.
 */
public class OptionButton extends PropertyButton {

	public OptionButton(String text) {
		super(text);
	}
}
