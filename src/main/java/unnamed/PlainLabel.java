package unnamed;

/**
 * The Platforms page's other name for the designer's label, PropertyLabel.
 */
public class PlainLabel extends PropertyLabel {

	public PlainLabel(String text) {
		super(text);
	}
}
