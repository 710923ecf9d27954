package unnamed;

import android.content.DialogInterface;

/**
 * Dialog buttons that only record the answer. Kind 8: background location declined, so the
 * explanation is not shown again.
 */
public final class SimpleClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocationTracker.backgroundPermissionAsked.setValueIfChanged(Boolean.TRUE, true);
        dialog.dismiss();
    }
}
