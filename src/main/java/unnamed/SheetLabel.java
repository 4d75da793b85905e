package unnamed;

/**
 * The Platforms page's other name for the designer's label, PropertyLabel.
 */
public class SheetLabel extends PropertyLabel {
}
