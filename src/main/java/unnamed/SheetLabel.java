package unnamed;

/**
 * The Platforms page pieces' other name for the designer's label, PropertyLabel.
 */
public class SheetLabel extends PropertyLabel {
}
