package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 21: the Spots tab waits for the device's location, then shows every kind of tile that the
 * stand-in sends; a spot row opens its preview, the announcement card the spots it announces.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpotsTabTest
{
    @Test
    public void tilesAfterTheFixOpenTheirSpots() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = phone.loggedIn();
        assertTrue(AppDriver.texts(main).contains("No location"));

        PlayServices.setLocation(52.5219, 13.4132);
        phone.idle(2000);
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.toString(), !shown.contains("No location") && shown.containsAll(Arrays.asList("New: Christmas market spots",
                "Your spots in progress", "Parcel station check Mitte", "Best paid near you", "Spots around you", "Nearest spots",
                "Bike rack count Hackescher Markt", "Partner surveys", "Mobility habits survey")));
        WebView html = main.findViewById(R.id.web_view);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("open spots within 25 km"));

        Activity preview = phone.tap("Bike rack count Hackescher Markt");
        phone.idle(1000);
        assertTrue(preview.getClass().getSimpleName(), AppDriver.texts(preview).containsAll(Arrays.asList("Bike rack count Hackescher Markt", "Start")));
        phone.back();
        preview = phone.tap("New: Christmas market spots");
        phone.idle(1000);
        assertTrue(AppDriver.texts(preview).toString(), AppDriver.texts(preview).containsAll(Arrays.asList("Christmas market check", "Start")));
    }
}
