package unnamed;

/**
 * The Platforms page pieces' other name for the designer's label, PropertyLabel.
 */
public class OptionLabel extends PropertyLabel {

	public OptionLabel(String text) {
		super(text);
	}
}
