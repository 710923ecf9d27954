/*
 * Posts spot or generic notifications, logs their display and opening to Firebase Analytics, and
 * routes a tap back into the app. For a spot, tapping the notification sends a broadcast to this
 * receiver, and that broadcast carries a PendingIntent for the spot preview. onReceive logs
 * "push_open" and then either brings the running main screen forward and hands it that
 * PendingIntent, or restarts from the splash screen with the PendingIntent attached. Without a
 * spot id, a tap opens the splash screen directly. On Android 8 and later a channel must exist
 * before posting to it, so ensureNotificationChannel registers each id once per process.
 */
package com.melvelio.melvelio.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.R;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.SplashActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.Melvelio;

import unnamed.GeoFenceManager;
import unnamed.TypeConverter;

import java.util.HashSet;
import java.util.Set;



public class PushNotificationAction extends BroadcastReceiver {
    /**
     * Remembers channel ids already registered in this process, so repeat calls skip the system
     * call; it empties when the process dies.
     */
    private static Set<String> createdChannelIds = new HashSet<>();

    public static void showPushNotification(
            String title,
            String body,
            Long spotId,
            String channel,
            String tag,
            Integer notificationId) {

        String evValue;
        // notificationId is unboxed here, so it must not be null; an id of 5 is logged as
        // "geofence", any other as "spot".
        if (notificationId == 5) {
            evValue = "geofence";
        } else {
            evValue = "spot";
        }

        Bundle bundle = new Bundle();
        bundle.putInt("in_app", 1);
        bundle.putString("type", evValue);
        // Non-spot notifications log an empty id rather than omitting the key.
        bundle.putString("id", spotId != null ? TypeConverter.formatIdTag(spotId) : "");
        FirebaseAnalytics.getInstance(MelvelioApplication.instance).logEvent("push_display", bundle);

        final Context context = MelvelioApplication.instance;
        // Spot notifications play the bundled raw sound; all others use the system default
        // notification sound.
        Uri soundUri = spotId != null
                ? Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Defaults 6 is DEFAULT_VIBRATE (2) plus DEFAULT_LIGHTS (4), leaving out DEFAULT_SOUND so
        // the explicit sound above is kept.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.pin_monochrome)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setSound(soundUri)
                .setDefaults(6)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setAutoCancel(true);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE only exists from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        int pendingFlags;

        //noinspection ConstantConditions
        if (Build.VERSION.SDK_INT >= 23) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        if (spotId != null) {
            // Intent to be called after this receiver called by Notification.
            Intent notificationIntent = new Intent(context, SpotsPreviewActivity.class);
            notificationIntent.putExtra("spot_id", spotId);
            notificationIntent.putExtra("notification_tag", tag);
            notificationIntent.putExtra("notification_id", notificationId);
            // Long.hashCode folds the high and low 32 bits, so spot 42 gives request code 42.
            PendingIntent notificationPendingIntent =
                    PendingIntent.getActivity(context, spotId.hashCode(), notificationIntent, pendingFlags);

            Intent intent = new Intent(context, PushNotificationAction.class);
            // Stored as a primitive long so onReceive can read it back with getLong.
            intent.putExtra("spot_id", spotId.longValue());
            // The preview PendingIntent travels inside the broadcast and is launched only after
            // onReceive logs the open.
            intent.putExtra("notification_intent", notificationPendingIntent);
            // The request code is derived from the spot id, so PendingIntents for different spots
            // stay distinct and FLAG_UPDATE_CURRENT only refreshes extras for the same spot.
            pendingIntent = PendingIntent.getBroadcast(context, spotId.hashCode(), intent, pendingFlags);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            // Every non-spot notification shares request code 0, so they all reuse one
            // PendingIntent that is updated in place.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags);
        }

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tag and id together identify the notification, so posting the same pair again replaces
        // the earlier one.
        notificationManager.notify(tag, notificationId, notification);
    }

    public static String createDefaultChannel(String channelId, String name) {
        return ensureNotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static String ensureNotificationChannel(String channelId, String name, int importance) {
        // Below Android 8 there are no channels, yet the id is still returned so callers can pass
        // it to the builder either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !createdChannelIds.contains(channelId)) {
            Context context = MelvelioApplication.instance;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            createdChannelIds.add(channelId);
        }

        return channelId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            new StringBuilder().append("Extras: ").append(bundle);

            Bundle evBundle = new Bundle();
            evBundle.putInt("in_app", 1);

            String evType;
            String evValue;
            if (bundle.containsKey("spot_id")) {
                evType = "spot";
                evValue = TypeConverter.formatIdTag(bundle.getLong("spot_id"));
            } else {
                evType = "unknown";
                evValue = "";
            }

            evBundle.putString("type", evType);
            evBundle.putString("id", evValue);

            FirebaseAnalytics.getInstance(context).logEvent("push_open", evBundle);

            // This is the spot preview PendingIntent built in showPushNotification; without it,
            // only the open event is logged.
            PendingIntent notificationIntent = bundle.getParcelable("notification_intent");
            if (notificationIntent != null) {
                Intent launchIntent;
                boolean alreadyInApp = false;

                // A live main-screen instance means the app is running, so it is reordered to the
                // front instead of starting a new task.
                if (Melvelio.getInstance() != null) {
                    launchIntent = new Intent(context, Melvelio.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    alreadyInApp = true;
                } else {
                    launchIntent = new Intent(context, SplashActivity.class);
                    // On a cold start the splash screen receives the preview PendingIntent as an
                    // extra instead of it being delivered directly.
                    launchIntent.putExtra("notification_intent", notificationIntent);
                    launchIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_TASK_ON_HOME
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }

                // The MAIN action and LAUNCHER category make this intent match the app's launcher
                // entry.
                launchIntent.setAction(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                PendingIntent launchPendingIntent = PendingIntent.getActivity(
                        context, 0, launchIntent,
                        Build.VERSION.SDK_INT >= 23
                                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                : PendingIntent.FLAG_UPDATE_CURRENT);

                try {
                    // send throws CanceledException if the PendingIntent can no longer be used,
                    // which skips the hand-off below.
                    launchPendingIntent.send();

                    // Only the running-app path hands the preview intent over here; the splash
                    // path already carries it.
                    if (alreadyInApp) {
                        Melvelio navigator = Melvelio.getInstance();
                        // The instance is fetched again because it may have become null since the
                        // earlier check.
                        if (navigator != null) {
                            navigator.handleNotificationIntent(
                                    notificationIntent,
                                    null, null);
                            navigator.resumeNavigation();

                            // Geofence registration is refreshed after navigation resumes.
                            GeoFenceManager.getInstance().refreshRegistration();
                        }
                    }
                } catch (PendingIntent.CanceledException e) {
                    //noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }
            }
        }
    }
}
