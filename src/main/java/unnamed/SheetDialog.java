package unnamed;

import java.awt.Frame;

/**
 * The Platforms page pieces' other name for the designer's dialog, PropertyDialog.
 */
public class SheetDialog extends PropertyDialog {

	public SheetDialog(Frame owner) {
		super(owner);
	}
}
