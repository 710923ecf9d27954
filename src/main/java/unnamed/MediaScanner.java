package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/** Tells the system's media index (gallery) that a file appeared, changed or was removed. */
public final class MediaScanner {
    public final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public final void scanFile(Uri uri) {
        MediaScannerConnection.scanFile(context, new String[] {uri.getPath()}, null, null);
    }
}
