package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.Collections;
import java.util.List;

/** Album picker results of the media task. 0: several items (List of Uri). 1: one item (Uri); nothing picked = nothing added. */
public final class ResultCallback implements ActivityResultCallback {
    public final MediaCaptureActivity activity;
    public final int kind;

    public ResultCallback(MediaCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        List uris = kind == 0 ? (List) result : (result != null ? Collections.singletonList((Uri) result) : null);
        if (uris != null && !uris.isEmpty()) {
            activity.onUrisSelected(uris);
        }
    }
}
