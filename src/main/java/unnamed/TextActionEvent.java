package unnamed;

/**
 * The rule editors' other name for the designer's text-change event, MirebexTextActionEvent.
 */
public class TextActionEvent extends MirebexTextActionEvent {

	public TextActionEvent(Object source) {
		super(source);
	}
}
