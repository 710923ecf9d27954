package unnamed;

import com.melvelio.melvelio.ui.CameraActivityCameraView;

import java.util.List;

public final class ListSorter implements ListTransformer {
   @Override
   public final List transform(List list) {
      int stability = CameraActivityCameraView.stability;
      list.getClass();
      ItemComparator comp = new ItemComparator(0);
      // biggest size first: the camera takes the first size of the list
      java.util.Collections.sort(list, java.util.Collections.reverseOrder(comp));
      return list;
   }

   /** Sorts the list in place by the comparator (stable). */
   public static void sortWith(List list, java.util.Comparator comparator) {
      java.util.Collections.sort(list, comparator);
   }
}
