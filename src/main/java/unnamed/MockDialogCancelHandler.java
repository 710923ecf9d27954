/*
 * Cancelling the mock-location warning, for example with back or a tap outside the dialog,
 * finishes the whole activity instead of only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancelling the mock-location warning leaves the screen. */
public final class MockDialogCancelHandler implements DialogInterface.OnCancelListener {
    public final BaseThemedActivity activity;

    public MockDialogCancelHandler(BaseThemedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
