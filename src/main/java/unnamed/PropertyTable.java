package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

/**
 * A scrolling table of settings: each category is a heading, each row its label and the panel
 * that edits it, indented by depth.
 */
public class PropertyTable extends JScrollPane {

	private final List<PropertyCategory> categories = new ArrayList<PropertyCategory>();
	private final Rows rows = new Rows();
	private boolean built;

	public PropertyTable() {
		setViewportView(rows);
		setBorder(BorderFactory.createEmptyBorder());
		getViewport().setOpaque(false);
		setOpaque(false);
		getVerticalScrollBar().setUnitIncrement(16);
	}

	public void addCategory(PropertyCategory category) {
		categories.add(category);
	}

	/**
	 * Lays out a row for every category added and every row under it.
	 */
	public void buildRows() {
		rows.removeAll();
		int y = 0;
		for (PropertyCategory category : categories) {
			y = addRow(category, 0, y);
		}
		rows.add(new JLabel(), 0, y, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
				GridBagConstraints.NORTHWEST, 1.0, 1.0);
		built = true;
	}

	/**
	 * Builds the rows if they are not built yet.
	 */
	public void initialize() {
		if (!built) {
			buildRows();
		}
	}

	public void updateLayout() {
		rows.revalidate();
		rows.repaint();
	}

	/**
	 * Shows the rows' current state.
	 */
	public void refresh() {
		revalidate();
		repaint();
	}

	private int addRow(PropertyRow row, int depth, int y) {
		JLabel label = new JLabel(row.getLabel());
		if (row instanceof PropertyCategory) {
			label.setFont(label.getFont().deriveFont(Font.BOLD));
		}
		int width = row.getPanel() == null ? 0 : 1;
		rows.add(label, 0, y, width, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 6 + 16 * depth, 3, 8),
				GridBagConstraints.WEST, 0.0, 0.0);
		if (row.getPanel() != null) {
			rows.add(row.getPanel(), 1, y, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 6),
					GridBagConstraints.WEST, 1.0, 0.0);
		}
		y++;
		for (PropertyRow child : row.getChildren()) {
			y = addRow(child, depth + 1, y);
		}
		return y;
	}

	/**
	 * The rows, as wide as the table: only a long table scrolls, up and down.
	 */
	private static class Rows extends GridBagPanel implements Scrollable {

		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}

		public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
			return 16;
		}

		public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
			return visible.height;
		}

		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
	}
}
