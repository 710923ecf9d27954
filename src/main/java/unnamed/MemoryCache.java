package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** In-memory bitmap cache of the image loader, sized in kilobytes. */
public final class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxSizeKb, int kind) {
        super(maxSizeKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }

    /** Evicts entries until the size is at most maxSizeKb; -1 empties the cache. */
    public void trimMemory(int maxSizeKb) {
        trimToSize(maxSizeKb);
    }
}
