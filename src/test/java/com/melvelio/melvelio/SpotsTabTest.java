package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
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
 * stand-in sends; a spot row opens its preview, the announcement card the spots it announces, the
 * partner tile its offers; the tiles stay through a walk over the tabs. Job 23: an accepted partner
 * offer reaches the partner's endpoint.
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
        phone.back();

        // Six partner offers: the tile shows four and a row for the two more, which opens them all.
        shown = AppDriver.texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Streaming habits survey", "2 more spots"))
                && !shown.contains("Cycling in the city survey"));
        Screens tabs = new Screens(phone);
        tabs.tap("2 more spots").see("Cycling in the city survey").back();

        // Walking the tabs and back keeps the Spots tab's tiles, the map tile's among them.
        for (int round = 0; round < 2; round++)
        {
            tabs.tab("My").tab("StreetNews").tab("Feed").tab("Spots");
        }
        tabs.see("Spots around you", "Mobility habits survey");
        assertTrue(main.findViewById(R.id.map) != null);

        // An accepted offer is posted with its data to the partner's endpoint; its spot opens.
        phone.tap("Mobility habits survey");
        phone.idle(1000);
        phone.tap("Start");
        phone.tap("Accept rules");
        phone.back();
        phone.idle(1000);
        assertTrue(phone.current instanceof com.melvelio.melvelio.ui.SpotActivity);
        long spotId = ((com.melvelio.melvelio.ui.SpotActivity) phone.current).spot.id;
        assertEquals("c1f0-ps-1001", AppDriver.server().storedSpot(spotId).getJSONObject("partnerData").getString("offerToken"));
    }
}
