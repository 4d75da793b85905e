package unnamed;

import javax.swing.JComboBox;

/**
 * An editable combo box used as a table cell editor for free text.
 */
public class CheckBoxCellComboBoxPanel extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	public CheckBoxCellComboBoxPanel() {
		setEditable(true);
	}
}
