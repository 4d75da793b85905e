package unnamed;

/**
 * The rule editors' other name for the designer's label, PropertyLabel.
 */
public class TextLabel extends PropertyLabel {

	public TextLabel(String text) {
		super(text);
	}
}
