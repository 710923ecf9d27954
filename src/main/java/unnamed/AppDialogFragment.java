/*
 * Supplies the dialog this DialogFragment shows and forwards cancel events to an optional
 * listener. onCreateDialog returns the preassigned dialog when one is set. Otherwise it builds an
 * empty AlertDialog once and reuses it on later calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AppDialogFragment extends androidx.fragment.app.DialogFragment {
    public AlertDialog alertDialog;
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (this.dialog == null) {
            // Reached only when no dialog was assigned, so the fragment's own dialog showing is
            // switched off for the fallback alert.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = getContext();
                // getContext can be null when the fragment is not attached, so this throws
                // NullPointerException rather than building the alert with no context.
                java.util.Objects.requireNonNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            return this.alertDialog;
        }
        return this.dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }
}
