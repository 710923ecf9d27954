package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Positive button of a permission explanation. Kind 0: background location (the system shows its
 * settings page); the question is then not asked again.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PermissionDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocationTracker.backgroundPermissionAsked.setValueIfChanged(Boolean.TRUE, true);
        ActivityCompat.requestPermissions(this.activity, new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
    }
}
