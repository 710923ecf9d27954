/*
 * One listener class serves the barcode task's buttons, and the kind fixed at construction picks
 * the action. Any kind other than 0 or 1 takes the delete path, which cleans up the first stored
 * entry, removes it and refreshes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melvelio.melvelio.ui.BarcodeCaptureActivity;
import com.melvelio.melvelio.ui.tasks.BarcodeTaskActivity;

/**
 * Buttons of the barcode task. 0: finish (result OK when allowed). 1: opens the scanner (request
 * code 12, auto focus on). 2: deletes the stored barcode.
 */
public final class BarcodeClickListener implements View.OnClickListener {
    public final BarcodeTaskActivity activity;
    public final int kind;

    public BarcodeClickListener(BarcodeTaskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // When canFinish refuses, the click does nothing at all.
                if (activity.canFinish()) {
                    activity.setResultAndFinish();
                }
                return;
            case 1: {
                Intent intent = new Intent(activity, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                // The scan result returns to the activity's onActivityResult under request code
                // 12.
                activity.startActivityForResult(intent, 12);
                return;
            }
            default:
                // Each click removes at most the first entry; a null or empty list only refreshes
                // the UI.
                if (activity.rules != null && !activity.rules.isEmpty()) {
                    ((TaskCacheCleaner) activity.rules.get(0)).delete();
                    activity.rules.remove(0);
                }
                // Runs even when nothing was deleted.
                activity.updateUi();
        }
    }
}
