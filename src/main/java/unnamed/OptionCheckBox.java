package unnamed;

/**
 * The Platforms page's other name for the designer's check box, PropertyCheckBox.
 */
public class OptionCheckBox extends PropertyCheckBox {

	public OptionCheckBox() {
		super();
	}

	public OptionCheckBox(String text) {
		super(text);
	}
}
