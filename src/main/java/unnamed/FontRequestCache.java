package unnamed;

import android.location.Location;

import java.io.File;

/**
 * Receiver of the camera screen's results (TypefaceHelper.sharedFontRequestCache is set before the
 * camera opens): each photo or video file confirmed on its review, with the position where it was
 * taken (may be null); more: the user wants to take another.
 */
public interface FontRequestCache {
    void onMediaCaptured(File file, Location location, boolean more);
}
