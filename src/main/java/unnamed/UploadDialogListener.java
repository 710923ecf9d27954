package unnamed;

import android.content.DialogInterface;

import com.melvelio.melvelio.ui.SpotActivity;

/**
 * Buttons of the "no Wi-Fi" dialog before a large upload: kind 1 finishes the spot now (upload
 * over the mobile network), kind 2 closes the dialog so the spot can be finished later.
 */
public final class UploadDialogListener implements DialogInterface.OnClickListener {
    public final SpotActivity activity;
    public final int kind;

    public UploadDialogListener(SpotActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            this.activity.finishSpot();
        } else {
            dialog.dismiss();
        }
    }
}
