package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Frame listing download progress in a table. Closing it ends the whole JVM, not just this window.
 */
class DownloadView extends JFrame {

	private static final long serialVersionUID = 1L;
	// Main content panes.
	private JPanel headingPanel = new JPanel();
	private JPanel tablePanel = new JPanel();

	// Table listing the download progress.
	private JTable table = new JTable();

	DownloadView() {
		// Get the content pane
		Container c = this.getContentPane();
		BorderLayout bl = new BorderLayout();

		this.setTitle("Download Progress");
		this.setSize(1000, 300);
		c.setLayout(bl);

		// Load icon image from the class path.
		setIconImage(Toolkit.getDefaultToolkit().getImage(DownloadView.class.getResource("/icon/ide.png")));

		// Exit the application when close the frame
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Exits the JVM, so any download still running in this process stops with it.
				System.exit(0);
			}
		});

		headingPanel.setVisible(true);
		headingPanel.add(new JLabel(
			"<html>"+
			"<font size=\"4\"><b>Downloading and installing the selected "+
			"components... Please Wait... </b></font><br>"+ 
			" <i>NOTE : Depending on the components selected and internet speed, "+
			"download and installation may take several minutes.</i><br>"+ 
			"  </html>"));
		c.add(headingPanel, BorderLayout.NORTH);

		tablePanel.setVisible(true);
		BorderLayout bl2 = new BorderLayout();

		tablePanel.setLayout(bl2);
		tablePanel.add(new JScrollPane(table), BorderLayout.CENTER);

		c.add(tablePanel, BorderLayout.CENTER);
	}

	/**
	 * Function providing customization function to the download table.
	 */
	void updateTableModel(DownloadModel downloadModel) {
		table.setModel(downloadModel);

		// Download bar.
		// Create a custom cell renderer to draw the progress
		// bar and set it as the default renderer
		// for progress values.
		ProgressRenderer renderer = new ProgressRenderer(0, 100);
		renderer.setStringPainted(true); // to display the percentage text.

		// Background - White
		renderer.setBackground(Color.WHITE);
		// Foreground - BLUE
		renderer.setForeground(Color.BLUE);

		// JTable picks this renderer only for columns whose model reports JProgressBar as the
		// column class. Cells in those columns must hold a Float.
		table.setDefaultRenderer(JProgressBar.class, renderer);
		// The row height follows the bar's preferred height, so the bar is drawn at full size in
		// each row.
		table.setRowHeight((int) renderer.getPreferredSize().getHeight());

		table.setBackground(Color.WHITE);
	}

	// This class renders a JProgressBar in a table cell.
	private class ProgressRenderer extends JProgressBar implements TableCellRenderer {

		// Constructor for ProgressRenderer.
		public ProgressRenderer(int min, int max) {
			super(min, max);
		}

		/**
		 * The value is cut to an int, so 42.9f shows as 42%. A non-Float value throws
		 * ClassCastException.
		 */
		@Override
		// Returns this JProgressBar as the renderer for the given
		// table cell.
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			// Set JProgressBar's percent complete value.
			setValue((int) ((Float) value).floatValue());
			// One bar instance is returned for every cell. JTable paints it and then reuses it, so
			// no per-cell state is kept.
			return this;
		}

	}

}
