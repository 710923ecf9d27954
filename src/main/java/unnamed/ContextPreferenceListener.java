package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.melvelio.melvelio.R;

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
        if (this.kind == 1) {
            // ClickDispatcher2 23 opens the store page for the settings fragment.
            new ClickDispatcher2(23, ((FragmentActivity) this.context).getSupportFragmentManager().findFragmentById(R.id.fragment)).onClick(null);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", GeoFenceConfig.getSupportAddress(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, TypeConverter.getAppName() + " " + TypeConverter.getApplication().getVersionWithBuild());
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
