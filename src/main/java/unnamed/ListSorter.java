package unnamed;

import com.melvelio.melvelio.ui.CameraActivityCameraView;

import java.util.List;

public final class ListSorter implements ListTransformer {
   @Override
   public final List transform(List list) {
      int stability = CameraActivityCameraView.stability;
      list.getClass();
      ItemComparator comp = new ItemComparator(0);
      NimbusStore.sort(list, new ComparatorAdapter(0, comp));
      return list;
   }
}
