package unnamed;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/** Set-up of the app's input dialogs once they are shown. */
public final class CollectionArrays {
    private CollectionArrays() {
    }

    /** The keyboard opens for the dialog's input; a touch outside cancels the dialog only when cancelOnTouchOutside. */
    public static void configureDialog(Dialog dialog, boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
