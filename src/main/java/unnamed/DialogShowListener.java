/*
 * When the login dialog is shown, this listener configures it through
 * CollectionArrays.configureDialog. It then gives the positive button a SubmitClickListener
 * carrying the dialog, session, host fragment and input field.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final LoginFragment host;
    public final AlertDialog dialog;
    public final EditText input;
    public final ApiClient session;

    public DialogShowListener(AlertDialog dialog, ApiClient session, LoginFragment host, EditText input) {
        this.host = host;
        this.dialog = dialog;
        this.input = input;
        this.session = session;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        CollectionArrays.configureDialog(dialog, false);
        // Button id -1 is DialogInterface.BUTTON_POSITIVE. Setting the listener on the button
        // after show replaces AlertDialog's default click handling, which would dismiss the
        // dialog.
        dialog.getButton(-1).setOnClickListener(new SubmitClickListener(dialog, this.session, this.host, this.input));
    }
}
