package com.melvelio.melvelio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.melvelio.melvelio.ui.SpotActivity;

import org.robolectric.RuntimeEnvironment;

/** The way to a spot's tasks that the spot tests share. */
final class SpotDriver
{
    /** The worker logs in on a phone at lat/lng (location, camera and microphone allowed); the main screen shows. */
    static AppDriver loggedIn(double lat, double lng) throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PlayServices.setLocation(lat, lng);
        phone.loggedIn();
        phone.idle(2000);
        return phone;
    }

    /**
     * Logged in at lat/lng, the worker taps the spot's row on the Spots tab, picks it up from its
     * preview (rules accepted) unless it is in progress already, and checks in; the spot screen
     * is in front.
     */
    static AppDriver checkedIn(double lat, double lng, String spot) throws Exception
    {
        AppDriver phone = loggedIn(lat, lng);
        phone.tap(spot);
        phone.idle(1000);
        if (!(phone.current instanceof SpotActivity))
        {
            phone.tap("Start");
            phone.tap("Accept rules");
            phone.back();
            phone.idle(1000);
        }
        phone.tap("Check in");
        phone.idle(1000);
        return phone;
    }

    /** Taps the task screen's Done; the screen that comes to the front then (the spot or its next task) is returned. */
    static Activity done(AppDriver phone)
    {
        phone.tap("Done");
        return phone.back();
    }

    /** Presses a button that shows no word (such as a camera's shutter); a user can only while it is enabled. */
    static void press(AppDriver phone, int id)
    {
        org.junit.Assert.assertTrue(phone.current.findViewById(id).isEnabled());
        phone.current.findViewById(id).performClick();
        phone.idle(300);
    }

    /**
     * The camera delivered a photo or video: its review is in front, and the user taps the button
     * (Use, or Use and take more); the screen that comes to the front then is returned.
     */
    static Activity confirm(AppDriver phone, String button)
    {
        Activity review = phone.follow();
        org.junit.Assert.assertTrue(review instanceof com.melvelio.melvelio.ui.PresentMediaActivity);
        Activity next = phone.tap(button);
        return next == review ? phone.back() : next;
    }

    /** Presses Back on the screen in front; it goes away and the one below comes back. */
    static Activity back(AppDriver phone)
    {
        ((androidx.activity.ComponentActivity) phone.current).getOnBackPressedDispatcher().onBackPressed();
        phone.idle(300);
        return phone.back();
    }
}
