package unnamed;

/**
 * The rule editors' other name for the designer's GridBag settings, GridBagHelper.
 */
public class LayoutHelper extends GridBagHelper {
}
