package unnamed;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A designer drop-down of texts or objects.
 */
public class PropertyComboBox extends JComboBox<Object> {

	public PropertyComboBox() {
		super();
	}

	public PropertyComboBox(Vector items) {
		super(items);
	}

	public PropertyComboBox(Object[] items) {
		super(items);
	}

	/**
	 * Selects the first item shown as the given text; with none, nothing is selected.
	 */
	public void selectItemByText(String text) {
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			if (item != null && item.toString().equals(text)) {
				setSelectedIndex(i);
				return;
			}
		}
		setSelectedIndex(-1);
	}

	/**
	 * The text of the item at index, or null when there is no such item.
	 */
	public String getItem(int index) {
		Object item = index < 0 || index >= getItemCount() ? null : getItemAt(index);
		return item == null ? null : item.toString();
	}

	public Object getSelectedValue() {
		return getSelectedItem();
	}
}
