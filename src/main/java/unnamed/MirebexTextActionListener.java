package unnamed;

/**
 * The Platforms page's other name for the designer's text-change listener, FieldChangeListener.
 */
public interface MirebexTextActionListener extends FieldChangeListener {
}
