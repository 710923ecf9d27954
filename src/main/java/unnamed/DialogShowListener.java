package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final InputDialogHost host;
    public final AppDialog dialog;
    public final EditText input;
    public final ApiClient session;

    public DialogShowListener(AppDialog dialog, ApiClient session, InputDialogHost host, EditText input) {
        this.host = host;
        this.dialog = dialog;
        this.input = input;
        this.session = session;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppDialog dialog = this.dialog;
        CollectionArrays.configureDialog(dialog, false);
        dialog.getButton(-1).setOnClickListener(new SubmitClickListener(dialog, this.session, this.host, this.input));
    }
}
