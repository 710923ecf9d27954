/*
 * Lets the user pick a place on a Google map, optionally with a radius, and returns it as the
 * activity result. onCreate reads the extras, sets up the radius seek bar, listens for map-type
 * choices from MapTypeDialog and requests the map with getMapAsync. The first location fix, when
 * no origin was passed, adds a draggable marker, draws the radius circle and zooms to fit it. Each
 * drag end repeats the pin lookup and redraws the circle. showPinAt keeps one TaggedHolder2 task
 * for the latest pin position, and the done action needs selectedAddress to be set.
 */
package com.melvelio.melvelio.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.R;

import unnamed.ReadyCallbackHolder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import unnamed.RadiusSeekBarListener;
import com.google.android.gms.maps.model.CircleOptions;
import unnamed.ThemeColors;
import unnamed.Checks2;
import unnamed.BaseThemedActivity;
import unnamed.DispatchFunction;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.core.os.BundleCompat;
import com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog;
import unnamed.FileConsumer;
import java.util.Objects;
import unnamed.TagMatcher;
import unnamed.ViewUtils2;
import unnamed.ErrorLogger;
import unnamed.TaggedHolder2;

public class PushRegionsActivity extends BaseThemedActivity implements GoogleMap.OnMyLocationChangeListener, GoogleMap.OnMarkerDragListener {
    public static final int STABILITY = 0;
    /**
     * Set once the first location fix has placed the marker, so later fixes no longer move the
     * camera or add markers.
     */
    public boolean locationSet = false;
    /**
     * Radius in kilometres, clamped in onCreate to 0.05..25; redrawCircle converts it to metres.
     */
    public double radiusKm;
    public LatLng origin = null;
    public GoogleMap map;
    public Marker marker;
    /**
     * Stays false when the intent has no extras; otherwise with_radius decides, defaulting to
     * true.
     */
    public boolean hasRadius = false;
    public Circle circle = null;
    public Address selectedAddress = null;
    /**
     * Only set when the extras contain fence_id; it is echoed back in the result under the same
     * key.
     */
    public Long fenceId = null;

    public TaggedHolder2 pinMarker = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_regions);

        SeekBar radiusView = this.findViewById(R.id.radius);
        ViewGroup radiusContainer = this.findViewById(R.id.radius_container);

        int colorPrimary = ThemeColors.getPrimaryColor();
        int colorAccent = ThemeColors.getAccentColor();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fence_id")) {
                fenceId = bundle.getLong("fence_id");
            }

            hasRadius = bundle.getBoolean("with_radius", true);

            origin = (LatLng) BundleCompat.getParcelable(bundle, "origin_location", LatLng.class);

            if (hasRadius) {
                // Example: a missing radius gives 15 km; 40 is clamped to 25 and 0.01 to 0.05.
                radiusKm = Math.min(25, Math.max(0.05, bundle.getDouble("radius", 15)));

                {
                    TextView textView = this.findViewById(R.id.radius_value);
                    textView.setText(TagMatcher.formatDistance(this, (float) (radiusKm * 1000.0d)));
                }
                // The seek bar counts in 10 m steps: 2500 is 25 km, and 15 km sets progress 1500.
                radiusView.setMax(2500);
                radiusView.setProgress((int) (radiusKm * 100));
                radiusView.setProgressTintList(ColorStateList.valueOf(colorAccent));
                radiusView.setThumbTintList(ColorStateList.valueOf(colorPrimary));
                radiusView.setOnSeekBarChangeListener(new RadiusSeekBarListener(0, this));
            } else {
                radiusContainer.setVisibility(View.GONE);
            }
        } else {
            radiusContainer.setVisibility(View.GONE);
        }

        {
            TextView textView = this.findViewById(R.id.radius_label);
            textView.setTextColor(colorPrimary);
        }
        {
            TextView textView = this.findViewById(R.id.radius_value);
            textView.setTextColor(colorPrimary);
        }
        {
            TextView textView = this.findViewById(R.id.report_location);
            textView.setTextColor(colorPrimary);
            textView.setBackground(ViewUtils2.createCellBackground(2));
        }

        // A map type from the dialog result is ignored until the map is ready.
        FileConsumer callback = new FileConsumer(20, (androidx.core.util.Consumer<Object>) type -> { if (map != null) map.setMapType((Integer) type); });
        getSupportFragmentManager().setFragmentResultListener("MapTypeDialog.request.map_type_selected", this, callback);

        // The map arrives asynchronously; onCreate only starts the request through
        // ReadyCallbackHolder.
        if (map == null) {
            SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (fragment != null) {
                fragment.getMapAsync(new ReadyCallbackHolder(1, this));
            }
        }
    }

    @Override
    public final void onMyLocationChange(Location location) {
        // Acts only once and only when no origin_location was passed; while the map is still null
        // nothing is marked set, so a later fix tries again.
        if (!locationSet &&
            origin == null) {

            if (map != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                {
                    GoogleMap map = this.map;
                    MarkerOptions options = new MarkerOptions();
                    options.draggable(true);
                    options.position(latLng);
                    this.marker = map.addMarker(options);
                }

                // Drawn before the zoom so zoomForRadius sees the new circle; without a radius,
                // circle stays null and the zoom is 15.
                redrawCircle(true);

                map.animateCamera(Checks2.newLatLngZoom(latLng, zoomForRadius(circle)));

                showPinAt(latLng);

                locationSet = true;
            }
        }
    }

    @Override
    public final void onMarkerDragEnd(Marker result) {
        showPinAt(result.getPosition());
        redrawCircle(true);
    }

    @Override
    public final void onMarkerDragStart(Marker result) {

    }

    @Override
    public final void onMarkerDrag(Marker result) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.push_regions, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            // Done with no address only shows a toast and keeps the screen open.
            if (selectedAddress == null) {
                Toast.makeText(this, getString(R.string.no_location), Toast.LENGTH_LONG).show();

            } else {
                // The radius goes into the address extras in kilometres under "radius", replacing
                // the address's extras bundle.
                if (hasRadius) {
                    Bundle bundle = new Bundle();

                    bundle.putDouble("radius", radiusKm);

                    selectedAddress.setExtras(bundle);
                }

                Intent result = new Intent();

                Bundle bundle = new Bundle();
                bundle.putParcelable("location", selectedAddress);
                if (fenceId != null) {
                    bundle.putLong("fence_id", fenceId);
                }

                result.putExtras(bundle);
                setResult(Activity.RESULT_OK, result);
                finish();
            }

        } else if (id == R.id.action_discard) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.action_map_source) {
            // The chosen type comes back through the fragment result listener registered in
            // onCreate.
            MapTypeDialog dialogFragment = new MapTypeDialog();
            dialogFragment.show(getSupportFragmentManager(), "map_types");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Zoom level at which a circle fits: 16 minus log2 of radius over 500 m. Example: 500 m gives
     * 16, 15 km gives about 16 - 4.91 = 11.09; null gives 15, and a failing radius read is logged
     * and gives 0.
     */
    public static float zoomForRadius(Circle circle) {
        if (circle != null) {
            final double radius;
            try {
                // reads the circle's radius through its map delegate
                radius = circle.getRadius();
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
                return 0.0f;
            }

            return (float) (16.0d - Math.log(radius / 500) / Math.log(2.0d));

        } else {
            return 15.0f;
        }
    }

    public final void redrawCircle(boolean withAnimation) {
        // Needs radius mode, a marker and a ready map; the previous circle is removed first so
        // only one stays on the map, and if removal fails nothing new is drawn.
        if (hasRadius && marker != null && map != null) {
            if (this.circle != null) {
                try {
                    // keeps the checked catch below valid
                    if (false) {
                        throw (RuntimeException) null;
                    }
                    // removes the previous circle from the map
                    this.circle.remove();
                } catch (RuntimeException e) {
                    ErrorLogger.log(e);
                    return;
                }
            }

            LatLng latLng = marker.getPosition();
            GoogleMap map = this.map;
            // CircleOptions takes metres, so 15 km becomes 15000.
            double radiusM = radiusKm * 1000;
            {
                CircleOptions options = new CircleOptions();
                options.radius(radiusM);
                Objects.requireNonNull(latLng, "center must not be null.");
                options.center(latLng);
                circle = map.addCircle(options);
            }

            updateCircleStyle(withAnimation);
        }
    }

    public final void updateCircleStyle(boolean withAnimation) {
        if (circle != null) {
            // true draws a borderless fill in the accent color passed through Checks2.withAlpha
            // with 0.4; false draws a 2 dp stroke and a fill color of 0. A failing stroke-color
            // call is logged and leaves the fill as it was.
            if (withAnimation) {
                circle.setStrokeWidth(0);
                circle.setFillColor(Checks2.withAlpha(ThemeColors.getAccentColor(), 0.4f));
            } else {
                circle.setStrokeWidth(ViewUtils2.dpToPx(2));
                int colorStroke = Checks2.withAlpha(Checks2.withAlpha(ThemeColors.getAccentColor(), 0.4f), 1);
                try {
                    // keeps the checked catch below valid
                    if (false) {
                        throw (RuntimeException) null;
                    }
                    // sets the stroke color through the circle's map delegate
                    circle.setStrokeColor(colorStroke);
                } catch (RuntimeException e) {
                    ErrorLogger.log(e);
                    return;
                }
                circle.setFillColor(0);
            }
        }
    }

    public final void showPinAt(LatLng latLng) {
        {
            // The previous holder's task is cancelled before a new one starts, so pinMarker only
            // refers to the task for the latest position.
            TaggedHolder2 marker = pinMarker;
            if (marker != null) {
                marker.cancelTask();
            }
        }

        {
            TaggedHolder2 marker = new TaggedHolder2(latLng);
            marker.startTask(this, null, new DispatchFunction(16, this));

            pinMarker = marker;
        }
    }
}
