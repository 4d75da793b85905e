package unnamed;

/**
 * The Platforms page's other name for the designer's GridBag panel, GridBagPanel.
 */
public class MirebexPanel extends GridBagPanel {
}
