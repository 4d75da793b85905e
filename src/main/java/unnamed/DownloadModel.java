/*
 * Swing table model for the download window, with one row per component holding its name, byte
 * size, progress percent and status index. DownloadObject threads add a row keyed by the component
 * URL and later update it through updateSize, updateProgress and updateStatus. Each of these finds
 * the row by name and fires a whole-table change. getValueAt turns the raw fields into display
 * values.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.JProgressBar;
import javax.swing.table.AbstractTableModel;

class DownloadModel extends AbstractTableModel {

   // These are status names
   private static final String[] STATUSES = { "Downloading...", "Installing...", "Download Failed", "Completed",
         "Installation Failed" };

   /**
    * The column order here must match the cases in getValueAt and the entries in columnClasses.
    */
   private static final String[] columnNames = { "Component", "Size", "Download Progress", "Status" };
   // Table's column classes
   private static final Class[] columnClasses = { String.class, String.class, JProgressBar.class, String.class };
   /**
    * Rows stay in insertion order, so a row's index is the order in which its component was added.
    */
   private ArrayList<DownloadRow> downloadList = new ArrayList<DownloadRow>();

   public void addDownloadRow(String name, int size, int progress, int status) {
      DownloadRow row = new DownloadRow();
      row.name = name;
      row.size = size;
      row.progress = progress;
      row.status = status;
      downloadList.add(row);
      // The new row is the last one; for example, adding a third row fires an insert for rows 2 to
      // 2.
      fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
   }

   public int getColumnCount() {
      return columnNames.length;
   }

   public String getColumnName(int col) {
      return columnNames[col];
   }

   // Get a table's column class.
   public Class getColumnClass(int col) {
      return columnClasses[col];
   }

   public int getRowCount() {
      return downloadList.size();
   }

   // update the entire table.
   public void updateTable() {
      fireTableDataChanged();
   }

   // download row with the given name
   private DownloadRow getRow(String name) {
      // This is a linear search by exact name, and the first match wins if names repeat; an
      // unknown name gives null, which the update methods below dereference, so they throw
      // NullPointerException.
      for (int i = 0; i < downloadList.size(); i++) {
         if (downloadList.get(i).name.equals(name)) {
            return downloadList.get(i);
         }
      }
      return null;
   }

   // update download size
   public void updateSize(String name, int size) {
      DownloadRow row = getRow(name);
      row.size = size;
      // A whole-table refresh is fired for a single-cell change.
      updateTable();
   }

   // update download progress
   public void updateProgress(String name, float progress) {
      DownloadRow row = getRow(name);
      row.progress = progress;
      updateTable();
   }

   // update status
   public void updateStatus(String name, int status) {
      DownloadRow row = getRow(name);
      row.status = status;
      updateTable();
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      // rowIndex comes from the table and must be below getRowCount.
      DownloadRow row = downloadList.get(rowIndex);
      switch (columnIndex) {
         case 0: {
            String name = row.name;
            // Only the text after the last '/' is shown, for example "x/y/a.zip" shows "a.zip";
            // with no '/' present, lastIndexOf gives -1 and the whole name is shown.
            return (name.substring(name.lastIndexOf('/') + 1));
         }
         case 1:
            int tempSize = row.size;
            // Bytes become megabytes by dividing by 1048576, so 2097152 gives "2.0 MB".
            String size = Float.toString(tempSize / (1024f * 1024f)) + " MB";
            // A size of -1 shows "Calculating..." in place of the megabyte figure.
            return tempSize == -1 ? "Calculating..." : size;
         case 2:
            return new Float(row.progress);
         case 3:
            // The status is an index into STATUSES, whose order matches the DOWNLOADING to
            // INSTALL_FAILED codes in DownloadObject, so 2 shows "Download Failed"; a value
            // outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            return STATUSES[row.status];
      }
      // Any column index above 3 gives an empty string.
      return "";
   }

   /**
    * Plain mutable holder, written only through the model's add and update methods.
    */
   private class DownloadRow {
      String name;
      int size;
      int status;
      float progress;
   }
}
