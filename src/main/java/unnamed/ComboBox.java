package unnamed;

/**
 * The rule editors' other name for the designer's drop-down, PropertyComboBox.
 */
public class ComboBox extends PropertyComboBox {

	public ComboBox(String[] items) {
		super(items);
	}
}
