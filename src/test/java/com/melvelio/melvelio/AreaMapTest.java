/*
 * Drives the area map from the main screen: a tap on the map tile opens the area screen, which
 * loads its spots; a tap at a pin's screen point opens that spot; back on the map, the list menu
 * item opens the area's spots as a list. The private tap helper sends a down and up touch pair, so
 * the tile and the map fragment get a tap as a user would give it.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.ui.LocationSpotsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 22: the map tile opens the map of the area, which loads the spots around it; a pin opens its
 * spot, the list button the area's spots.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AreaMapTest
{
    @Test
    public void mapTileOpensTheAreaWhosePinsOpenTheirSpots() throws Exception
    {
        // The device fix lies close to the pin tapped below at 52.53, 13.4.
        AppDriver phone = SpotDriver.loggedIn(52.5295, 13.4005);
        Activity main = phone.current;

        // The tile is found by its title text; the two getParent steps climb from the title to the
        // view that holds R.id.map.
        View mapTile = (View) AppDriver.find(main.getWindow().getDecorView(), "Spots around you").getParent().getParent();
        // The tap goes to the map container's first child at (5, 5), just inside its top-left
        // corner.
        tap(((ViewGroup) mapTile.findViewById(R.id.map)).getChildAt(0), new Point(5, 5));
        LocationSpotsActivity area = (LocationSpotsActivity) phone.follow();
        // The idle time lets the area's spots load before the check, which asks for at least five
        // of them.
        phone.idle(2000);
        assertTrue(area.mapController.state.spots.size() >= 5);

        // The projection turns the pin's coordinate into pixels on the map view, so the tap hits
        // the marker wherever the camera stands.
        Point pin = area.mapController.map.getProjection().toScreenLocation(new LatLng(52.53, 13.4));
        tap(area.getSupportFragmentManager().findFragmentById(R.id.map).getView(), pin);
        Activity preview = phone.follow();
        phone.idle(1000);
        assertTrue(AppDriver.texts(preview).toString(), AppDriver.texts(preview).contains("Welcome spot: tell us about your street"));

        phone.back();
        // The shadow dispatches the menu item as if the user had picked it.
        shadowOf(area).clickMenuItem(R.id.action_list);
        Activity list = phone.follow();
        phone.idle(1000);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(Arrays.asList("Spots around you",
                "Welcome spot: tell us about your street", "Bike rack count Hackescher Markt")));
    }

    /** A finger on the map view at the point. */
    private static void tap(View map, Point at)
    {
        // Both events share one down time; the up comes 80 ms later, well short of a long press.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }
}
