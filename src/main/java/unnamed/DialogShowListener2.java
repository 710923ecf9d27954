/*
 * Passes a dialog's show event to DialogUtils.onDialogShown, using the DialogHost and fullscreen
 * flag fixed at construction. The DialogInterface argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final DialogHost dialog;
    public final boolean fullscreen;
    public DialogShowListener2(DialogHost dialogHost, boolean z) {
        this.dialog = dialogHost;
        this.fullscreen = z;
    }
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DialogUtils.onDialogShown(this.dialog, this.fullscreen);
    }
}
