package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvelio.melvelio.ui.views.UploadIndicatorView;

/**
 * Redraws an UploadIndicatorView when the upload queue reports a change (broadcast
 * SPOT_FINISH_STATUS_CHANGED). Kind 0: the view's spot changed state (only when "spot_id" is its
 * spot or absent); kind 1: any upload progress.
 */
public final class UploadStateListener extends BroadcastReceiver {
    public final UploadIndicatorView view;
    public final int kind;

    public UploadStateListener(UploadIndicatorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UploadState upload = view.spotFinishContainer;
        if (kind == 0 && upload != null && intent.hasExtra("spot_id") && intent.getLongExtra("spot_id", -1L) != upload.spot.id) {
            return;
        }
        view.postInvalidate();
    }
}
