package unnamed;

/**
 * The Platforms page pieces' other name for the designer's dialog, PropertyDialog.
 */
public class MirebexAlert extends PropertyDialog {

	public MirebexAlert(String title, String message) {
		super(title, message);
	}
}
