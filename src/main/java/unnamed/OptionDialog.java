package unnamed;

import java.awt.Frame;

/**
 * The Platforms page pieces' other name for the designer's dialog, PropertyDialog.
 */
public class OptionDialog extends PropertyDialog {

	public OptionDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
