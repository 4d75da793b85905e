package unnamed;

/**
 * The Platforms page pieces' other name for the designer's check box, PropertyCheckBox.
 */
public class MirebexCheckBox extends PropertyCheckBox {
}
