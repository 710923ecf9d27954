package unnamed;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.util.List;

/** Orders or filters a list; as a camera SizeSelector it picks the picture/video sizes. */
public interface ListTransformer extends SizeSelector {
    List transform(List list);

    @Override
    default List<Size> select(List<Size> source) {
        return transform(source);
    }
}
