package unnamed;

/**
 * The rule editors' other name for the designer's text-change listener, FieldChangeListener, told
 * of the change as a TextActionEvent.
 */
public interface TextActionListener extends FieldChangeListener {

	void textActionPerformed(TextActionEvent event);

	@Override
	default void textActionPerformed(MirebexTextActionEvent event) {
		textActionPerformed(new TextActionEvent(event.getSource()));
	}
}
