package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppReviewManager;
import unnamed.PreferenceGroup;

/**
 * The app's life around the main screen: the feed tab (60), the install referrer (14), leaving for
 * the background and coming back (2), which counts a use towards the in-app review; the review
 * is asked for only once enough uses, days and events add up, and not again within a day (13);
 * then a start with the stored session (10), which reports the device (9).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
public class AppLifeTest
{
    @Test
    public void feedReferrerBackgroundReviewAndDeviceReport() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        Activity main = phone.loggedIn();
        MelvelioApplication app = (MelvelioApplication) main.getApplication();

        phone.tap("Feed");
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("Christmas market spots start next week.",
                "Nina accepted your friend request.", "New badge: Kiosk expert", "Payout of 9.00 EUR for 1 spot",
                "Your time for Price check Kreuzberg ran out; the spot is open again.",
                "2 new spots near you: Christmas market check, Castle gate Potsdam", "Your spot Shelf check Wedding was rejected.")));

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", "utm_source=flyer"));
        phone.idle(200);
        assertEquals("utm_source=flyer", app.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).getString("referrer", null));

        // Eight days of use with three significant events, as the stored counters hold them.
        PreferenceGroup uses = AppReviewManager.state.uses;
        uses.firstUsedAt.set(System.currentTimeMillis() - 8 * 86400000L, true);
        uses.eventCount.set(3L, true);
        uses.useCount.set(5L, true);
        backgroundAndBack(phone, main, app);
        assertEquals(6L, ((Number) uses.useCount.value).longValue());
        // Back in the app, the new badge is shown; the user closes it.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog()).toString().contains("Kiosk expert"));
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0L, ((Number) uses.lastTriedAt.value).longValue());
        backgroundAndBack(phone, main, app);
        long tried = ((Number) uses.lastTriedAt.value).longValue();
        assertTrue(tried > 0);
        backgroundAndBack(phone, main, app);
        assertEquals(tried, ((Number) uses.lastTriedAt.value).longValue());

        phone.launch();
        assertTrue(AppDriver.texts(phone.follow()).containsAll(Arrays.asList("Spots", "My", "StreetNews", "Feed")));
        assertTrue(AppDriver.fromServer("users/1").contains("\"deviceModel\""));
    }

    /** Home, then back to the app: the background state follows after half a second. */
    private static void backgroundAndBack(AppDriver phone, Activity main, MelvelioApplication app)
    {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        phone.idle(700);
        assertFalse(app.ready);
        instrumentation.callActivityOnResume(main);
        assertTrue(app.ready);
        phone.idle(3500);
    }
}
