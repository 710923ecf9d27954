/*
 * Sends the three buttons of the media capture screen to MediaCaptureActivity, using the kind
 * fixed at construction. The album and finish buttons act only when the activity's canEdit or
 * canFinish check passes.
 */
package unnamed;

import android.view.View;

/** Buttons of the media task. 0: capture with the camera. 1: pick from the album. 2: finish. */
public final class ButtonClickListener implements View.OnClickListener {
    public final MediaCaptureActivity activity;
    public final int kind;

    public ButtonClickListener(MediaCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.loadMedia(null);
                return;
            case 1:
                if (activity.canEdit()) {
                    // Cleared before the picker opens, so no earlier selection carries over into
                    // the pick.
                    activity.selectedItemId = null;
                    ThumbnailCallback.launchPicker(activity);
                }
                return;
            default:
                if (activity.canFinish()) {
                    activity.setResultAndFinish();
                }
        }
    }
}
