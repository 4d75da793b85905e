package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A designer text field. Its change listeners hear of the user's edits only: when Enter is pressed
 * or the field loses focus with a text other than the one it had when it got focus, never when the
 * program sets the text.
 */
public class PropertyTextField extends JTextField {

	private final List<FieldChangeListener> changeListeners = new ArrayList<FieldChangeListener>();
	private String invalidCharacters = "";
	private boolean selectOnFocus;
	private String textOnFocus;

	public PropertyTextField() {
		this(0);
	}

	public PropertyTextField(int columns) {
		super(columns);
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
					throws BadLocationException {
				super.insertString(bypass, offset, withoutInvalidCharacters(text), attributes);
			}

			@Override
			public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
					throws BadLocationException {
				super.replace(bypass, offset, length, withoutInvalidCharacters(text), attributes);
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent event) {
				textOnFocus = getText();
				if (selectOnFocus) {
					selectAll();
				}
			}

			@Override
			public void focusLost(FocusEvent event) {
				if (textOnFocus != null && !textOnFocus.equals(getText())) {
					fireFieldChanged();
				}
				textOnFocus = null;
			}
		});
		addActionListener(event -> {
			textOnFocus = getText();
			fireFieldChanged();
		});
	}

	/**
	 * Characters the user cannot type or paste into this field.
	 */
	public void setInvalidCharacters(String invalidCharacters) {
		this.invalidCharacters = invalidCharacters == null ? "" : invalidCharacters;
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	/**
	 * The rule editors' name for addFieldChangeListener.
	 */
	public void setTextActionListener(FieldChangeListener listener) {
		addFieldChangeListener(listener);
	}

	public void addFieldChangeListener(FieldChangeListener listener) {
		if (listener != null) {
			changeListeners.add(listener);
		}
	}

	private String withoutInvalidCharacters(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder kept = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (invalidCharacters.indexOf(c) < 0) {
				kept.append(c);
			}
		}
		return kept.toString();
	}

	private void fireFieldChanged() {
		MirebexTextActionEvent event = new MirebexTextActionEvent(this);
		for (FieldChangeListener listener : new ArrayList<FieldChangeListener>(changeListeners)) {
			listener.textActionPerformed(event);
		}
	}
}
