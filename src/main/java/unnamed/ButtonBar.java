package unnamed;

/**
 * The Platforms page pieces' other name for the designer's button, PropertyButton.
 */
public class ButtonBar extends PropertyButton {

	public ButtonBar(String text, String[] sizingTexts) {
		super(text, sizingTexts);
	}
}
