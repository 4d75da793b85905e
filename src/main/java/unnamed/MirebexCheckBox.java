package unnamed;

/**
 * The Platforms page's other name for the designer's check box, PropertyCheckBox.
 */
public class MirebexCheckBox extends PropertyCheckBox {
}
