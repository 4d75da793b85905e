package unnamed;

import java.util.Vector;

/**
 * The Platforms page's other name for the designer's drop-down, PropertyComboBox.
 */
public class ChoiceComboBox extends PropertyComboBox {

	public ChoiceComboBox() {
		super();
	}

	public ChoiceComboBox(Vector items) {
		super(items);
	}
}
