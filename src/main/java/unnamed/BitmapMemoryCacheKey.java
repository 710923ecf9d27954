/*
 * Memory-cache key built from a source string plus rotation and decode settings, compared field by
 * field and hashed with a value fixed at construction. getUriString and matchesUri expose the
 * source string for URI lookups, while cachedValue takes no part in equality or hashing.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.common.time.RealtimeSinceBootClock;

public final class BitmapMemoryCacheKey implements MemoryKey {
    public Object cachedValue;
    public final String sourceString;
    public final RotationSettings rotationOptions;
    public final DecodeSettings imageDecodeOptions;
    public final int hashCode; // derived from the other fields

    public BitmapMemoryCacheKey(String sourceString, RotationSettings rotationOptions, DecodeSettings imageDecodeOptions) {
        this.sourceString = sourceString;
        this.rotationOptions = rotationOptions;
        this.imageDecodeOptions = imageDecodeOptions;
        // Every argument is dereferenced here, so a null one throws at construction. With hash
        // codes 1, 2 and 3 the steps give 961, then (2 + 961) * 31 = 29853, then (3 + 29853) * 961
        // = 28691616; larger values wrap silently in int arithmetic.
        int i = sourceString.hashCode() * 961;
        int i1 = (rotationOptions.hashCode() + i) * 31;
        this.hashCode = (imageDecodeOptions.hashCode() + i1) * 961;
        RealtimeSinceBootClock.get();
        SystemClock.elapsedRealtime();
    }

    @Override
    public final boolean isDebugOnly() {
        return false;
    }

    @Override
    public final boolean matchesUri(Uri uri) {
        String uri2 = uri.toString();
        return StringChecks.matches(this.sourceString, uri2);
    }

    @Override
    public final String getUriString() {
        return this.sourceString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            Class<?> type = obj != null ? obj.getClass() : null;
            // Demands the exact class rather than instanceof, and a null argument gives a null
            // type, so the check fails and false is returned.
            if (BitmapMemoryCacheKey.class.equals(type)) {
                BitmapMemoryCacheKey other = (BitmapMemoryCacheKey) obj;
                if (CommonUtils.equalsNullSafe(this.sourceString, other.sourceString)
                        && CommonUtils.equalsNullSafe(this.rotationOptions, other.rotationOptions)
                        && CommonUtils.equalsNullSafe(this.imageDecodeOptions, other.imageDecodeOptions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return "BitmapMemoryCacheKey(sourceString=" + this.sourceString + ", resizeOptions=null, rotationOptions=" + this.rotationOptions
                + ", imageDecodeOptions=" + this.imageDecodeOptions + ", postprocessorCacheKey=null, postprocessorName=null)";
    }
}
