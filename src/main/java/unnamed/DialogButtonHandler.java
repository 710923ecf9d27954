package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Buttons of the location dialogs of BaseThemedActivity. kind 0: GPS off, open the location
 * settings; 1: GPS off, leave the screen; 2: mock locations on, open the developer settings;
 * 3: mock locations on, leave the screen.
 */
public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogButtonHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                open(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            case 2:
                open(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                break;
            default:
                dialog.dismiss();
                activity.finish();
        }
    }

    private void open(String action) {
        try {
            activity.startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
