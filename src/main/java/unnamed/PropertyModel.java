package unnamed;

/**
 * The Platforms page's other name for the designer's settings table, PropertyTable.
 */
public class PropertyModel extends PropertyTable {
}
