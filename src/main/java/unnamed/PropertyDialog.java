package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A designer dialog; built with a message, it is an alert that shows the message with an OK
 * button.
 */
public class PropertyDialog extends JDialog {

	private JOptionPane alert;

	public PropertyDialog(Frame owner) {
		super(owner);
	}

	public PropertyDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	/**
	 * A modal alert with a title and a message.
	 */
	public PropertyDialog(String title, String message) {
		this(JOptionPane.getRootFrame(), title, message, null);
	}

	/**
	 * A modal alert with a title, a message and, below it, a detail.
	 */
	public PropertyDialog(Frame owner, String title, String message, String detail) {
		super(owner, title, true);
		alert = new JOptionPane(detail == null ? message : new Object[] { message, detail },
				JOptionPane.WARNING_MESSAGE);
		alert.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, event -> {
			if (event.getNewValue() != null && event.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
				dispose();
			}
		});
		setContentPane(alert);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * The alert's kind, one of JOptionPane's message types (0 an error, 1 information, 2 a warning).
	 */
	public void setAlertLevel(int level) {
		if (alert != null) {
			alert.setMessageType(level);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void show() {
		if (alert != null) {
			alert.setValue(JOptionPane.UNINITIALIZED_VALUE);
			pack();
			setLocationRelativeTo(getOwner());
		}
		super.show();
	}
}
