package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvelio.melvelio.ui.SpotActivity;

/** Kind 2: a spot's finish status changed (upload queued or done) - SpotActivity updates its buttons and upload size. */
public final class SpotEventListener extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public SpotEventListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            SpotActivity activity = (SpotActivity) target;
            if (activity.spot != null && activity.checkinContainer != null) {
                activity.updateActionButtons();
                activity.updateUploadSize();
            }
        }
    }
}
