package unnamed;

/**
 * The Platforms page's other name for the designer's drop-down, PropertyComboBox.
 */
public class MirebexDropDown extends PropertyComboBox {
}
