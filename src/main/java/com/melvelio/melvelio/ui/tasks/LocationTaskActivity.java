/*
 * Lets the user pick a location for a task on a Google map and stores it as an address answer.
 * Once map is set and the first location fix arrives, a draggable marker is placed there and the
 * camera zooms in. That position is reverse-geocoded, and so is the marker's position at the end
 * of each drag. showAddress records an Address, shows it as text and makes the finish button
 * depend on it. isSubmitAllowed copies that Address into the answer and saves it.
 */
package com.melvelio.melvelio.ui.tasks;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.R;

import java.util.Locale;

import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.ClickDispatcher2;
import unnamed.CommonUtils;
import unnamed.CoroutineStep;
import unnamed.LocationTaskAnswer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;
import unnamed.ReadyCallbackHolder;
import com.google.android.gms.maps.model.Marker;
import unnamed.TaggedHolder2;
import unnamed.TaskActivity;
import unnamed.ViewUtils2;

public class LocationTaskActivity extends TaskActivity
                                  implements OnMyLocationChangeListener, OnMarkerDragListener {

    public GoogleMap map;

    public Marker marker;

    public TextView reportLocationText;

    public boolean locationReceived = false;

    public TaggedHolder2 geocodeTask = null;

    public Address selectedAddress;

    public LocationTaskAnswer answer = null;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        ReadyCallbackHolder onReady;

        // The map is requested only while map is still null and only if the layout holds the map
        // fragment. The callback holder gets DEFAULT_VALUE and this activity.
        if (map == null) {
            SupportMapFragment mapFragment = (SupportMapFragment)
                    getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                onReady = new ReadyCallbackHolder(DEFAULT_VALUE, this);
                mapFragment.getMapAsync(onReady);
            }
        }

        finishButton.setOnClickListener(new ClickDispatcher2(7, this));
    }

    @Override
    public final boolean isSubmitAllowed() {
        // Submission needs both a placed marker and a resolved Address. Review mode and a null
        // rules list also refuse it, so nothing is saved in those cases.
        if (rules == null
                || reviewOnly
                || marker == null
                || selectedAddress == null) {
            return false;
        }

        // Each field is read from selectedAddress at submit time, so the answer matches the last
        // Address recorded. The result of save becomes the return value.
        answer.latitude = selectedAddress.getLatitude();
        answer.longitude = selectedAddress.getLongitude();
        answer.street = CommonUtils.formatStreetLine(selectedAddress);
        answer.postalCode = selectedAddress.getPostalCode();
        answer.city = selectedAddress.getLocality();
        answer.countryCode = selectedAddress.getCountryCode();

        return answer.save();
    }

    public final void reverseGeocode(LatLng location) {
        // geocodeTask holds one lookup at a time: cancelTask is called on the previous one before
        // the next starts. showAddress(null, null, null) clears selectedAddress and disables the
        // finish button until a new address is shown.
        if (geocodeTask != null) {
            geocodeTask.cancelTask();
        }
        showAddress(null, null, null);

        // Lookups use the English locale regardless of the device language. The continuation is
        // built from this activity and the same position.
        Locale locale = Locale.ENGLISH;
        TaggedHolder2 asyncTask = new TaggedHolder2(location);
        asyncTask.startTask(this, locale, new CoroutineStep(this, location));
        geocodeTask = asyncTask;
    }

    public final void showAddress(Address address, LatLng location, Locale locale) {
        selectedAddress = address;
        // If there is no Address but there is a position, an empty Address in the given locale is
        // created so the coordinates can still be kept. If there is neither, selectedAddress stays
        // null.
        if (selectedAddress == null && location != null) {
            selectedAddress = new Address(locale);
        }

        // The coordinates come from the position passed in, not from the Address, so the stored
        // latitude and longitude are exactly those of that position.
        if (location != null) {
            selectedAddress.setLatitude(location.latitude);
            selectedAddress.setLongitude(location.longitude);
        }

        String formatted = CommonUtils.formatAddress(selectedAddress, true, ", ");
        reportLocationText.setText(formatted);

        // Finish is enabled only outside review mode and only while an Address is held.
        finishButton.setEnabled(!reviewOnly && selectedAddress != null);
    }

    // LOCATION CALLBACK ------------------------------------------------------------------------//

    @Override
    public final void onMyLocationChange(Location location) {
        // Only the first fix that arrives while map exists places the marker. locationReceived
        // then makes every later fix a no-op, so device movement never moves the marker.
        if (!locationReceived && map != null) {
            LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.draggable(true);
            options.position(current);
            marker = map.addMarker(options);

            // The camera moves to the fix and zooms to level 15 in one animation.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(current, 15f));
            locationReceived = true;

            reverseGeocode(current);
        }
    }

    // MAP DRAG CALLBACKS -----------------------------------------------------------------------//

    @Override
    public final void onMarkerDragStart(Marker marker) {

    }

    @Override
    public final void onMarkerDrag(Marker marker) {

    }

    @Override
    public final void onMarkerDragEnd(Marker marker) {
        // Only the marker's resting position is looked up. The start and in-progress drag
        // callbacks are empty, so no lookup runs during a drag.
        LatLng markerPosition = marker.getPosition();

        reverseGeocode(markerPosition);
    }

    // ACTIVITY LIFECYCLE CALLBACKS -------------------------------------------------------------//

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_task);

        View root = findViewById(android.R.id.content);
        ViewUtils2.applyEdgeInsets(root);

        // Reuse the stored answer, or start a new one for this task
        if (rules == null || rules.isEmpty()) {
            long taskId = this.task.id;
            LocationTaskAnswer newAnswer = new LocationTaskAnswer();
            newAnswer.taskId = taskId;
            answer = newAnswer;
        }
        else {
            // The cast assumes the first stored entry is this task's LocationTaskAnswer.
            answer = (LocationTaskAnswer) rules.get(0);
        }

        reportLocationText = findViewById(R.id.report_location);
    }
}
