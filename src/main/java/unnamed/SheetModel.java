package unnamed;

/**
 * The Platforms page pieces' other name for the designer's settings table, PropertyTable.
 */
public class SheetModel extends PropertyTable {
}
