package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

/** Settings entries that leave the app: 0 writes an e-mail to the crowd's support address, 1 opens the app's store page to rate it. */
public final class ContextPreferenceListener implements Preference.OnPreferenceClickListener {
    public final Context context;
    public final int kind;

    public ContextPreferenceListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent;
        if (this.kind == 0) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", GeoFenceConfig.getSupportAddress(), null));
            intent.putExtra(Intent.EXTRA_SUBJECT, TypeConverter.getAppName() + " " + TypeConverter.getApplication().getVersionWithBuild());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName()));
        }
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (this.kind == 1) {
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
            }
        }
        return true;
    }
}
