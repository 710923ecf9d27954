package unnamed;

import android.location.Location;
import android.net.Uri;

import com.melvelio.melvelio.ui.EditProfileActivity;

import java.io.File;

/**
 * Receives the photo the camera screen captured (set as TypefaceHelper.sharedFontRequestCache).
 * Kind 1: the profile screen's new avatar (the file is read as a local path, then deleted).
 */
public final class ImageSourceListener implements FontRequestCache {
    public final Object target;
    public final int kind;
    public final SyncableImage image;

    public ImageSourceListener(Object target, int kind, SyncableImage image) {
        this.target = target;
        this.kind = kind;
        this.image = image;
    }

    @Override
    public void onMediaCaptured(File file, Location location, boolean more) {
        if (this.kind == 1 && file != null) {
            ((EditProfileActivity) this.target).setProfileImageFromUri(true, Uri.fromFile(file));
        }
    }
}
