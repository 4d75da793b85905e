package unnamed;

import java.awt.Frame;

/**
 * The Platforms page pieces' other name for the designer's dialog, PropertyDialog.
 */
public class MirebexDialog extends PropertyDialog {

	public MirebexDialog(Frame owner) {
		super(owner);
	}
}
