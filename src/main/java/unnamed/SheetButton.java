package unnamed;

/**
 * The Platforms page pieces' other name for the designer's button, PropertyButton.
 */
public class SheetButton extends PropertyButton {

	public SheetButton(String text) {
		super(text);
	}
}
