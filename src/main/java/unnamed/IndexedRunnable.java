package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.melvelio.melvelio.ui.BarcodeCaptureActivity;

/** Posted action; kind selects it. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // kind 9: the barcode seen 200 ms ago is still the one on screen -> hand it back to the
        // task screen (extra "Barcode", status SUCCESS) and close the scanner.
        BarcodeCaptureActivity activity = (BarcodeCaptureActivity) target;
        if (activity.isFinishing() || !activity.updateCurrentBarcode()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("Barcode", activity.currentBarcode);
        activity.setResult(CommonStatusCodes.SUCCESS, data);
        activity.finish();
    }
}
