package unnamed;

/**
 * The Platforms page pieces' other name for the designer's drop-down, PropertyComboBox.
 */
public class SheetInput extends PropertyComboBox {
}
