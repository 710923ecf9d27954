package unnamed;

import com.otaliastudios.cameraview.size.Size;

import java.util.Comparator;

/** Kind 0: camera sizes by pixel count (width x height), smallest first. */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        Size first = (Size) a;
        Size second = (Size) b;
        return Long.compare((long) first.getWidth() * first.getHeight(), (long) second.getWidth() * second.getHeight());
    }
}
