package unnamed;

import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvelio.melvelio.ui.Melvelio;

/**
 * Timed app actions (run by DelayedAction). 2: a spot held back by the upcoming-spots filter became
 * valid -> the filter timer is cleared and the filter listeners re-filter. 3: shortly after the main
 * screen resumed -> on Android 13+ the notification permission is asked once, while the screen is
 * still in front.
 */
public final class BufferSizing implements Runnable {
    public final int kind;

    public BufferSizing(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2:
                SpotModelFilter.lastRequest = null;
                SpotModelFilter.pendingTimer = null;
                Broadcaster.shared.post(SpotModelFilter.INSTANCE, "Melvelio.SpotModelFilter.didChange");
                return;
            case 3: {
                Melvelio activity = Melvelio.getInstance();
                if (activity == null || !activity.resumed || Build.VERSION.SDK_INT < 33) {
                    return;
                }
                String permission = "android.permission.POST_NOTIFICATIONS";
                android.content.SharedPreferences prefs = activity.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(activity), 0);
                if (ContextCompat.checkSelfPermission(activity, permission) != 0 && !prefs.getBoolean("notification_permission_asked", false)) {
                    prefs.edit().putBoolean("notification_permission_asked", true).apply();
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 6);
                }
                return;
            }
        }
    }
}
