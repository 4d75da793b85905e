package unnamed;

/**
 * The Platforms page pieces' other name for the designer's label, PropertyLabel.
 */
public class PlainLabel extends PropertyLabel {

	public PlainLabel(String text) {
		super(text);
	}
}
