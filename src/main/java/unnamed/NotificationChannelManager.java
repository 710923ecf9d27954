/*
 * Sets up notifications through one shared INSTANCE. requestNotificationPermission prompts from
 * the running Melvelio activity; if the prompt can no longer be shown, it opens the app's
 * notification settings instead. ensureChannel creates a notification channel once per id per
 * process and remembers the ids in createdChannelIds. Below API level 26, ensureChannel only
 * resolves the channel id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.Melvelio;

import java.util.HashSet;

public final class NotificationChannelManager {

    public static final NotificationChannelManager INSTANCE;

    /**
     * Kept in memory only, so each new process calls createNotificationChannel again for every id
     * it uses.
     */
    public final HashSet<String> createdChannelIds;

    static {
        INSTANCE = new NotificationChannelManager();
    }

    public NotificationChannelManager() {
        this.createdChannelIds = new HashSet();
    }

    /**
     * Does nothing when no Melvelio activity exists. A permissionState of 0 counts as granted.
     */
    public static void requestNotificationPermission() {

        Melvelio activity = Melvelio.getInstance();

        NotificationPermissionState notificationState = (NotificationPermissionState)NotificationPermissionState.lazyInstance.getValue();

        if(activity != null) {

            int permissionState = notificationState.currentStatus();

            PreferenceProperty result = notificationState.statusProperty;

            String permission = notificationState.permission;

            boolean permissionGranted = permissionState == 0;

            // When granted under the PostNotificationsPreTiramisu name, the stored status is
            // cleared.
            if (permissionGranted && permission.equals("PostNotificationsPreTiramisu")) {

                result.setValue(null);
            }

            if (!permissionGranted) {

                // While the system can still show the prompt, the prompt flag and stored status
                // are cleared and the request is made with code 6. The answer comes back in the
                // activity's permission-result callback.
                if (notificationState.canRequest(activity)) {

                    notificationState.promptState.setValueIfChanged(Boolean.FALSE, true);

                    result.setValue(null);

                    ActivityCompat.requestPermissions(activity, new String[] {permission}, 6);

                    return;
                }

                // Otherwise the current status is stored and settings are opened. The package name
                // goes under both app_package and android.provider.extra.APP_PACKAGE, and the uid
                // goes under app_uid.
                result.setValue(notificationState.currentStatus());

                Intent intent = new Intent();

                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(268435456);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());

                activity.startActivity(intent);
            }
        }
    }

    /**
     * Returns the id for channelType in every case. On API 26 and above, it first creates the
     * channel once; the channel plays soundUri with notification-usage sonification attributes, or
     * has no sound when soundUri is null.
     */
    public final String ensureChannel(NotificationChannelType channelType, String channelName, int importance, Uri soundUri) {

        MelvelioApplication app = AppContext.getApplication();
        String channelId = channelType.getChannelId(app);

        if (Build.VERSION.SDK_INT >= 26) {

            // An id already created in this process returns at once, so later changes to name,
            // importance or sound are not applied here.
            if (this.createdChannelIds.contains(channelId)) {

                return channelId;
            }

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            if (soundUri != null) {

                AudioAttributes builder = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                channel.setSound(soundUri, builder);

                NotificationManagerCompat manager = NotificationManagerCompat.from(app);

                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(channel);
                }

                createdChannelIds.add(channelId);

                return channelId;
            }

            // A null sound makes the channel silent instead of using the default tone.
            channel.setSound(null, null);

            NotificationManagerCompat manager = NotificationManagerCompat.from(app);

            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(channel);
            }

            createdChannelIds.add(channelId);
        }

        return channelId;
    }
}
