package unnamed;

import android.content.DialogInterface;

/** Dialog button that only closes the dialog (kind = the dialog it belongs to). */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
