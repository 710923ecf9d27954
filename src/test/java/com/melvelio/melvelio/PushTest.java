package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.util.FirebaseListenerService;
import com.melvelio.melvelio.util.PushReceiverIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 3: a push message, handed to the app's messaging service as the FCM library hands it on,
 * becomes a notification; its tap opens the splash screen, the main screen and the spot's preview.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest
{
    @Test
    public void pushShowsNotificationWhoseTapOpensTheSpot() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");

        Notification shown = push(app, "Kiosk check Alexanderplatz pays 12.50 EUR", "101");
        assertEquals("New spot near you", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kiosk check Alexanderplatz pays 12.50 EUR", shown.extras.getString(Notification.EXTRA_TEXT));
        // A later push for another spot leaves the spot of the first notification as it was.
        push(app, "Bike rack count Hackescher Markt pays 8.00 EUR", "102");

        Activity preview = phone.start(shadowOf(shown.contentIntent).getSavedIntent());
        assertTrue(preview instanceof SpotsPreviewActivity);
        phone.idle(1500);
        assertTrue(AppDriver.texts(preview).toString(), AppDriver.texts(preview).contains("Kiosk check Alexanderplatz"));
    }

    /** A push for the spot, handed to the messaging service; returns the notification it shows. */
    private static Notification push(Application app, String alert, String spotId)
    {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1044703934212")
                .putExtra("google.message_id", "0:1734300000000000%" + spotId).putExtra("title", "New spot near you")
                .putExtra("alert", alert).putExtra("spot_id", spotId);
        Robolectric.setupService(FirebaseListenerService.class).handleIntent(message);
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(PushReceiverIntentService.class.getName()))
        {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(PushReceiverIntentService.class, started).create().get().onHandleIntent(started);
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(spotId, 2);
    }
}
