package unnamed;

/**
 * The Platforms page's other name for the designer's label, PropertyLabel.
 */
public class OptionLabel extends PropertyLabel {

	public OptionLabel(String text) {
		super(text);
	}
}
