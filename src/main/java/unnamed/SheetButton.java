package unnamed;

/**
 * The Platforms page's other name for the designer's button, PropertyButton.
 */
public class SheetButton extends PropertyButton {

	public SheetButton(String text) {
		super(text);
	}
}
