package unnamed;

import android.location.Location;

import java.io.File;

/**
 * Receiver of the camera screen's results (TypefaceHelper.sharedFontRequestCache is set before the
 * camera opens): each saved photo or video file with the position where it was taken (may be null).
 */
public interface FontRequestCache {
    void onMediaCaptured(File file, Location location);
}
