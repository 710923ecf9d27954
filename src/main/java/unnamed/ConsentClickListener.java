package unnamed;

import android.content.DialogInterface;

/** Button of the tracking consent dialog: kind 0 declines, 1 allows; the choice is stored, then the listener continues. */
public final class ConsentClickListener implements DialogInterface.OnClickListener {
    public final CleanupListener listener;
    public final int kind;

    public ConsentClickListener(CleanupListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.writeTrackingConsent(this.kind == 1);
        this.listener.invoke();
    }
}
