package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's notification permission: POST_NOTIFICATIONS from API 33 on, before that a fixed marker
 * name (no runtime permission, only the notification settings). Status 0 = granted (and
 * notifications enabled), 1 = not granted. statusProperty (= preference) holds the status at the
 * time the user was sent to the notification settings (null = not sent, or granted since);
 * promptState is TRUE until the system permission dialog was requested once.
 */
public final class NotificationPermissionState {
    public static final Lazy lazyInstance = LazyKt.lazy(() -> new NotificationPermissionState(
            Build.VERSION.SDK_INT >= 33 ? "android.permission.POST_NOTIFICATIONS" : "PostNotificationsPreTiramisu"));

    public final String permission;
    public final String key;
    public final PreferenceProperty statusProperty;
    public final PreferenceProperty preference;
    public final PreferenceProperty promptState;

    public NotificationPermissionState(String permission) {
        this.permission = permission;
        this.key = permission;
        Collector store = new Collector(PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()));
        this.statusProperty = new PreferenceProperty(store.source, store, "notification_permission_status") { };
        this.preference = this.statusProperty;
        this.promptState = new PreferenceProperty(store.source, store, "notification_permission_first_request", Boolean.TRUE, true) { };
    }

    public int currentStatus() {
        Context context = AppContext.getApplication();
        boolean granted = !this.permission.startsWith("android.permission.")
                || ContextCompat.checkSelfPermission(context, this.permission) == PackageManager.PERMISSION_GRANTED;
        return granted && NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : 1;
    }

    public int getState() {
        return currentStatus();
    }

    /** The system dialog can still be shown: never requested yet, or the system asks for a rationale. */
    public boolean canRequest(Activity activity) {
        if (!this.permission.startsWith("android.permission.")) {
            return false;
        }
        return Boolean.TRUE.equals(this.promptState.value) || ActivityCompat.shouldShowRequestPermissionRationale(activity, this.permission);
    }

    public boolean needsRationale(Activity activity) {
        return canRequest(activity);
    }
}
