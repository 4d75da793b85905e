/*
 * Opens the download window and starts one DownloadObject per source entry, collecting their
 * threads. The constructor has to run first, because it sets the static dmodel that every
 * DownloadObject writes its row and status into.
 */
package unnamed;

import java.util.ArrayList;

public class DownloadController {
   /**
    * Shared statically so that DownloadObject threads can reach the model without holding a
    * reference to the controller.
    */
   public static DownloadModel dmodel;
   private static DownloadView dview;
   /**
    * This list grows across actionAdd calls, so each returned list also holds the threads started
    * by earlier calls.
    */
   ArrayList<Thread> list = new ArrayList<Thread>();

   DownloadController() {
      dmodel = new DownloadModel();
      System.err.println("Attempted to create dmodel");
      if (dmodel == null) {
         System.err.println("Failed to create dmode");
      }
      dview = new DownloadView();
      dview.updateTableModel(dmodel);
      dview.setVisible(true);
   }

   /**
    * Each DownloadObject starts its thread in its constructor, so downloads begin while this loop
    * is still running.
    */
   public ArrayList<Thread> actionAdd(ArrayList<String> arrayList, String targetDir, boolean installer,
         String installDir, String zipExe) {
      for (int i = 0; i < arrayList.size(); i++) {
         DownloadObject dobj = new DownloadObject(arrayList.get(i), targetDir, installer, installDir, zipExe);
         list.add(dobj.getThread());
      }
      return list;
   }

   public void dispose() {
      dview.dispose();
   }
}
