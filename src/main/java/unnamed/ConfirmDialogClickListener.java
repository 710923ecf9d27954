/*
 * Dialog button handler that records tracking consent, dismisses the dialog and then runs the
 * cleanup callback. Kind 0 stores consent as false and any other kind stores true. The dismiss and
 * callback steps are the same in both cases.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final CleanupListener callback;

   public ConfirmDialogClickListener(CleanupListener callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      CleanupListener callback = this.callback;
      switch (kind) {
         case 0:
            AppUtils.writeTrackingConsent(false);
            dialog.dismiss();
            callback.onCleanup();
            break;
         default:
            AppUtils.writeTrackingConsent(true);
            dialog.dismiss();
            callback.onCleanup();
      }

   }
}
