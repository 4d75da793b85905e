package unnamed;

import java.awt.Frame;

/**
 * The Platforms page pieces' other name for the designer's dialog, PropertyDialog.
 */
public class MirebexAlertDialog extends PropertyDialog {

	public MirebexAlertDialog(Frame owner, String title, String message, String detail) {
		super(owner, title, message, detail);
	}
}
