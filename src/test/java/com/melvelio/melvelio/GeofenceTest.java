package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Jobs 6, 7 and 8: after the login the geofence engine takes the device's fix and registers the
 * spot fences, the auto fences of paid spots and the guard with Play services; entering a spot
 * fence posts the local notification (id 5); leaving the guard and the engine's alarm register the
 * fences around the new fix. Then the rules of the auto fences: a user active within the last day
 * gets no notification; an inactive one gets one, but not again for the same spot nor for another
 * spot within its price's threshold.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GeofenceTest
{
    @Test
    public void fencesNotifyAndFollowTheDevice() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.POST_NOTIFICATIONS");
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        PlayServices.setLocation(52.5219, 13.4132);
        Activity main = phone.loggedIn();
        phone.idle(1500);
        // The kiosk's own fence (spot 101 = 0x65), the paid bike rack count (102) and the guard.
        assertTrue(PlayServices.geofences.keySet().containsAll(Arrays.asList("1f5", "auto_66", "guard")));

        enter(phone, "1f5");
        assertEquals("com.melvelio.melvelio.instant_spot_alerts", notifications.getNotification("1f5", 5).getChannelId());
        enter(phone, "auto_66");
        assertNull(notifications.getNotification("auto_66", 5));

        PlayServices.setLocation(52.404, 13.038);
        PlayServices.fireGeofence("guard", 2);
        phone.idle(1500);
        assertFalse(PlayServices.geofences.containsKey("1f5"));
        assertTrue(PlayServices.geofences.containsKey("auto_65"));
        PlayServices.setLocation(52.5219, 13.4132);
        shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        phone.idle(1500);
        assertTrue(PlayServices.geofences.keySet().containsAll(Arrays.asList("1f5", "guard")));

        shadowOf(main).clickMenuItem(R.id.action_logout);
        phone.follow();
        phone.submit("new@example.com", "secret123", R.id.login_button);
        phone.idle(1500);
        enter(phone, "auto_66");
        assertTrue(notifications.getNotification("auto_66", 5) != null);
        PlayServices.fireGeofence("auto_66", 2);
        manager.cancelAll();
        enter(phone, "auto_66");
        enter(phone, "auto_c9");
        assertEquals(0, notifications.size());
    }

    private static void enter(AppDriver phone, String fence) throws Exception
    {
        PlayServices.fireGeofence(fence, 1);
        phone.idle(1500);
    }
}
