package unnamed;

import android.content.DialogInterface;

/** When the mock-location warning closes, it may be shown again on the next check. */
public final class MockDialogDismissHandler implements DialogInterface.OnDismissListener {
    public final BaseThemedActivity activity;

    public MockDialogDismissHandler(BaseThemedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mockDialogShown = false;
    }
}
