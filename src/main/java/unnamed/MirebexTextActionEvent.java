package unnamed;

import java.util.EventObject;

/**
 * The user changed the text of a designer text field, the event's source.
 */
public class MirebexTextActionEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public MirebexTextActionEvent(Object source) {
		super(source);
	}
}
