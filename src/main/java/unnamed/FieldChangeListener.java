package unnamed;

import java.util.EventListener;

/**
 * Told when the user has changed the text of a designer text field.
 */
public interface FieldChangeListener extends EventListener {

	void textActionPerformed(MirebexTextActionEvent event);
}
