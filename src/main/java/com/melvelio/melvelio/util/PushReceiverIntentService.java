/*
 * Builds and posts a spot notification from the extras prepared by the messaging listener.
 * onHandleIntent runs on the IntentService worker thread. It picks a title, text and spot id,
 * ensures the spot notification channel exists, and calls showSpotNotification. The static
 * showSpotNotification checks the notification permission, logs a display event, and builds a
 * notification that opens the splash screen. For a spot, that screen also carries a PendingIntent
 * to the spot preview. It then posts the notification under a tag and id.
 */
package com.melvelio.melvelio.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.SplashActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;

import android.media.RingtoneManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import unnamed.NotificationChannelType;
import unnamed.NotificationChannelManager;
import unnamed.TypeConverter;

public class PushReceiverIntentService extends IntentService {
    public PushReceiverIntentService() {
        super("PushReceiverIntentService");
    }

    public static void showSpotNotification(String title, String alert, Long spotId, String channelId, String notificationTag, Integer notificationId) {
        MelvelioApplication application = TypeConverter.getApplication();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(application);

        // On Android 13 and later, nothing is posted or logged unless POST_NOTIFICATIONS is
        // granted (0 is PERMISSION_GRANTED).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(
                    application, "android.permission.POST_NOTIFICATIONS"
            ) != 0) {
                return;
            }
        }

        Bundle params = new Bundle();
        params.putInt("in_app", 1);
        // notificationId is unboxed here, so it must not be null. An id of 5 is logged as type
        // geofence, and any other id as type spot.
        params.putString("type", notificationId == 5 ? "geofence" : "spot");
        params.putString("id", spotId != null ? TypeConverter.formatIdTag(spotId) : "");
        params.toString();
        FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("push_display", params);

        Uri defaultSoundUri;
        if(spotId != null) {
            defaultSoundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        } else {
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, channelId);

        builder.setSmallIcon(R.drawable.pin_monochrome);
        builder.setContentTitle(title);
        builder.setContentText(alert);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(alert);
        builder.setStyle(style);

        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        // setDefaults with DEFAULT_LIGHTS also sets Notification.FLAG_SHOW_LIGHTS.
        builder.setCategory(Notification.CATEGORY_RECOMMENDATION);

        // setSound uses Notification.STREAM_DEFAULT (-1) and audio attributes of content type
        // CONTENT_TYPE_SONIFICATION with usage USAGE_NOTIFICATION, so the routing comes from them.
        builder.setSound(defaultSoundUri);

        // Tapping the notification removes it.
        builder.setAutoCancel(true);

        Intent intent = new Intent(
                application,
                SplashActivity.class
        );

        // Tapping always opens SplashActivity. For a spot, the spot preview PendingIntent travels
        // inside it under notification_intent, along with the spot id, tag and notification id.
        if(spotId != null) {
            Intent spotPreviewIntent = new Intent(
                    application,
                    SpotsPreviewActivity.class
            );
            spotPreviewIntent.putExtra("spot_id", spotId);
            spotPreviewIntent.putExtra("notification_tag", notificationTag);
            spotPreviewIntent.putExtra("notification_id", notificationId);

            intent.putExtra("notification_intent", PendingIntent.getActivity(
                    application, spotId.hashCode(), spotPreviewIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            ));
        }

        // A request code taken from the spot id with FLAG_UPDATE_CURRENT means posts for the same
        // spot share one PendingIntent per target activity, holding the extras of the latest post.
        builder.setContentIntent(PendingIntent.getActivity(
                application, spotId != null ? spotId.hashCode() : 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        ));

        // The tag and id together identify the notification. For example, two pushes for spot 42
        // both use tag "42" and id 2, so the second replaces the first. Pushes without a spot
        // share a null tag and replace each other.
        notificationManager.notify(
                notificationTag, notificationId, builder.build()
        );
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if(intent != null) {
            Bundle extras = intent.getExtras();
            // Intents with no extras, or empty extras, produce no notification.
            if(extras != null && !extras.isEmpty()) {
                extras.toString();

                String title = extras.getString("title");
                if(title == null) {
                    // If no title is present, the app name is used.
                    title = TypeConverter.getAppName();
                }
                String alert = extras.getString("alert");

                Long spotNearbyId = null;
                // spot_nearby_id takes precedence over spot_id when both are present.
                if(extras.containsKey("spot_nearby_id")) {
                    spotNearbyId = extras.getLong("spot_nearby_id");
                } else if(extras.containsKey("spot_id")) {
                    spotNearbyId = extras.getLong("spot_id");
                }

                NotificationChannelManager notificationSetup = NotificationChannelManager.INSTANCE;
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The channel is ensured on every message. Its returned id is what the
                // notification is posted on.
                String channelId = notificationSetup.ensureChannel(
                        NotificationChannelType.SPOT_NOTIFICATIONS,
                        "Spot Notifications",
                        NotificationManager.IMPORTANCE_DEFAULT,
                        soundUri
                );

                showSpotNotification(
                        title,
                        alert,
                        spotNearbyId,
                        channelId,
                        spotNearbyId != null ? String.valueOf(spotNearbyId) : null,
                        2
                );
            }
        }
    }
}
