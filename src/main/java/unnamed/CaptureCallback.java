package unnamed;

import android.location.Location;
import android.net.Uri;

import org.joda.time.DateTime;

import java.io.File;

/**
 * Kind 0: a photo/video taken for the media task is stored in the answer (image = the item it
 * replaces, null = new); for more, the camera opens again.
 */
public final class CaptureCallback implements FontRequestCache {
    public final MediaCaptureActivity activity;
    public final int kind;
    public final SyncableImage image;

    public CaptureCallback(MediaCaptureActivity activity, int kind, SyncableImage image) {
        this.activity = activity;
        this.kind = kind;
        this.image = image;
    }

    @Override
    public final void onMediaCaptured(File file, Location location, boolean more) {
        activity.processMedia(image, Uri.fromFile(file), true, location, new DateTime());
        if (more) {
            activity.loadMedia(null);
        }
    }
}
