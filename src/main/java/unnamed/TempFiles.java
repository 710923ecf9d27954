package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Files handed to the media task only for copying (camera shots written to the app's cache
 * directory). Once their content is stored in the answer, the cache copy is deleted; any other
 * file (gallery, the answer's own files) is left alone.
 */
public final class TempFiles {
    public static void add(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return;
        }
        File file = new File(uri.getPath());
        File cacheDir = TypeConverter.getApplication().getCacheDir();
        try {
            if (file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                file.delete();
            }
        } catch (java.io.IOException e) {
            ErrorLogger.log(e);
        }
    }
}
