package unnamed;

/**
 * The Platforms page's other name for the designer's button, PropertyButton.
 */
public class MirebexButton extends PropertyButton {

	public MirebexButton(String text) {
		super(text);
	}
}
