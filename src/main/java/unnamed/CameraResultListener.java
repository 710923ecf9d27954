/*
 * Receives camera results for an owner screen. Only kind 2 acts: it hands the captured file to
 * PartnerSurveyActivity as a file URI, and the other kinds ignore the result.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;

import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

import java.io.File;

/** Camera results for a screen. Kind 2: the photo answers the partner survey's file chooser. */
public final class CameraResultListener implements FontRequestCache {
    public final Object owner;
    public final int kind;
    public final SyncableImage answer;

    public CameraResultListener(Object owner, int kind, SyncableImage answer) {
        this.owner = owner;
        this.kind = kind;
        this.answer = answer;
    }

    @Override
    public final void onMediaCaptured(File file, Location location, boolean more) {
        // The location and the more flag are not used here, and a null file is passed on as a null
        // URI.
        if (kind == 2) {
            ((PartnerSurveyActivity) owner).onFileSelected(file != null ? Uri.fromFile(file) : null);
        }
    }
}
