/*
 * Drives the settings screen through Screens after a login, and reads back what the server stored
 * through AppDriver.fromServer after each change. The first block builds the settings activity by
 * hand so its lifecycle can be stopped and restarted while the settings request is held back. The
 * later blocks share one Screens instance whose current() follows each screen opened or closed:
 * settings, the password and deletion dialogs, the region list and its picker. hereAt must run
 * before "Add region" so the picker finds a permission, a position and an address.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.SeekBar;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Settings: a switch saved on the server, password change, account deletion request; notification regions and their picker. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest
{
    @Test
    public void settingsAndNotificationRegions() throws Exception
    {
        Screens screens = Screens.loggedIn();
        // The user leaves for the home screen before the server has answered the settings, and comes back.
        com.android.volley.RequestQueue network = unnamed.TypeConverter.getMainCache().requestQueue;
        // Stopping the Volley queue holds back the settings request, so its answer can only arrive
        // once the screen is stopped.
        network.stop();
        shadowOf(screens.current()).clickMenuItem(R.id.action_settings);
        // clickMenuItem only records the started intent; building the activity from that intent
        // lets the test drive setup, pause and stop itself, as a user leaving for the home screen
        // would.
        org.robolectric.android.controller.ActivityController<?> early = org.robolectric.Robolectric.buildActivity(
                com.melvelio.melvelio.ui.SettingsActivity.class, shadowOf(screens.current()).getNextStartedActivity()).setup().pause().stop();
        // The restarted queue sends the held request while the screen is stopped, and the idle
        // below lets the answer arrive then.
        network.start();
        screens.phone.idle(500);
        // After the restart and resume, the answer that came in while stopped must still show on
        // the screen.
        early.restart().resume();
        screens.phone.idle(500);
        assertNotNull(AppDriver.find(early.get().getWindow().getDecorView(), "Partner spots"));
        // Ends the hand-built instance's lifecycle before the Screens flow opens settings again
        // through the menu.
        early.pause().stop().destroy();

        // Leaving the settings sends them.
        screens.menu(R.id.action_settings).tap("Show my badges").back();
        assertTrue(AppDriver.fromServer("profile/settings").contains("\"publishBadges\":false"));

        // The new password twice; two different ones are refused.
        screens.menu(R.id.action_settings).tap("Change password").type(R.id.old_password, "secret123")
                .type(R.id.password, "secret456").type(R.id.password_confirmation, "secret465").answer(DialogInterface.BUTTON_POSITIVE);
        // The confirmation differs from the new password by two swapped characters, so the
        // mismatch toast is expected.
        assertEquals(screens.current().getString(R.string.password_missmatch), ShadowToast.getTextOfLatestToast());
        // The settings screen is still in front, so "Change password" is tapped directly rather
        // than reached through the menu.
        screens.tap("Change password").type(R.id.old_password, "secret123").type(R.id.password, "secret456")
                .type(R.id.password_confirmation, "secret456").answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(screens.current().getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());

        // Confirming the deletion opens a second dialog whose title is checked; the next line
        // closes it.
        screens.tap("Delete account").answer(DialogInterface.BUTTON_POSITIVE)
                .see(screens.current().getString(R.string.DeleteAccountInitiatedAlertTitle));
        screens.answer(DialogInterface.BUTTON_POSITIVE);

        screens.tap("Notification regions").see("Berlin Mitte", "15 km");

        // A new region around the own position, 5 km wide, on the satellite map.
        hereAt(52.5219, 13.4132);
        // The address shown comes from the geocoder entry that hereAt set for this position.
        screens.tap("Add region").see("Alexanderplatz 1, 10178 Berlin");
        ((SeekBar) screens.current().findViewById(R.id.radius)).setProgress(500);
        screens.menu(R.id.action_map_source).tap("Satellite");
        // Reads the map type from the picker's own map field, since there is no visible text to
        // check.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, ((com.melvelio.melvelio.ui.PushRegionsActivity) screens.current()).map.getMapType());
        screens.menu(R.id.action_done).see("Berlin Mitte", "15 km", "Berlin", "5 km");
        // The seek bar's progress of 500 is expected as "radius":5 here and as "5 km" in the list.
        String regions = AppDriver.fromServer("profile/notification_fences");
        assertTrue(regions, regions.contains("\"name\":\"Berlin\"") && regions.contains("\"radius\":5"));

        // A long press on the row opens a confirmation; its positive button removes the region
        // from the list and from the server.
        screens.press("Berlin Mitte").answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(screens.texts().contains("Berlin Mitte"));
        assertFalse(AppDriver.fromServer("profile/notification_fences").contains("Berlin Mitte"));

        // Moving it: the user drags the pin, the map hands the drag's end to the picker.
        PhoneGeocoder.place(52.4009, 13.0591, "Am Neuen Markt 1", "14467", "Potsdam");
        // Tapping the new region's row opens the picker for it; current() gives that activity.
        com.melvelio.melvelio.ui.PushRegionsActivity picker = (com.melvelio.melvelio.ui.PushRegionsActivity) screens.tap("Berlin").current();
        picker.marker.setPosition(new com.google.android.gms.maps.model.LatLng(52.4009, 13.0591));
        // The position is set on the marker, then the drag-end callback is called by hand with it,
        // as the map would call it.
        picker.onMarkerDragEnd(picker.marker);
        // settle lets the geocoder answer for the new position, so the saved region takes the new
        // place's name.
        screens.settle().menu(R.id.action_done).see("Potsdam");
        assertTrue(AppDriver.fromServer("profile/notification_fences").contains("\"name\":\"Potsdam\""));
    }

    /** The phone knows where it is (the user allowed location), and the geocoder knows the place. */
    private static void hereAt(double lat, double lng)
    {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission the app could not read the position set below.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        PhoneGeocoder.place(lat, lng, "Alexanderplatz 1", "10178", "Berlin");
        PlayServices.setLocation(lat, lng);
        // The same position also goes to the LocationManager as a GPS fix, timestamped now.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
