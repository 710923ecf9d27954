/*
 * Lets the user pick where on a map a spot is reported, optionally dragging a pin within an
 * allowed radius of their own location. onResume loads the Spot from the intent extras, finishing
 * with result 3 if there are none, and requests the map asynchronously. The first location fix
 * centers the camera and requests reports near that position. Later fixes, while not correcting,
 * and every pin drag start a reverse address lookup, each replacing the previous one via
 * pendingAddressLookup. toggleCorrection switches between following the own location and a
 * draggable pin bounded by a circle. updateButtonState disables the report button inside any area
 * in restrictedAreas.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.os.BundleCompat;
import androidx.core.widget.TextViewCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AddressCorrectionListener;
import unnamed.Area;
import unnamed.BackPressHandler;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import unnamed.CallbackHolder;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.Circle;
import unnamed.ClickDispatcher2;
import unnamed.ClickListener;
import unnamed.CommonUtils;
import unnamed.CoroutineStep;
import unnamed.Checks2;
import unnamed.ErrorListener;
import unnamed.ErrorLogger;
import unnamed.FileConsumer;
import unnamed.JsonResponseHandler;
import com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog;
import com.google.android.gms.maps.model.MarkerOptions;
import unnamed.NoNetworkError;
import unnamed.ReadyCallbackHolder;
import unnamed.ReportsRequest;
import com.google.android.gms.maps.model.Marker;
import unnamed.Spot;
import unnamed.TagMatcher;
import unnamed.TaggedHolder2;
import unnamed.ThemeColors;
import unnamed.TokenJsonRequest;
import unnamed.TypeConverter;
import unnamed.TypefaceHelper;
import unnamed.UrlTarget;
import unnamed.ViewUtils2;
import unnamed.WebViewConfig;

public class ReportLocationActivity extends BaseActivity implements GoogleMap.OnMyLocationChangeListener, GoogleMap.OnMarkerDragListener {
    public static final int MENU_UNSELECTED = 0;
    public TextView descriptionView;
    public ScrollView descriptionContainer;
    public TextView locationView;
    public GoogleMap googleMap;
    public CustomButton reportButton;
    /**
     * Loaded in onResume. lookupAddress, toggleCorrection, onMarkerDragEnd and onMyLocationChange
     * dereference it without checks, so they rely on onResume having run first.
     */
    public Spot spot;
    /**
     * The lookup in flight. Each lookupAddress call cancels it and replaces it.
     */
    public TaggedHolder2 pendingAddressLookup = null;
    /**
     * Starts empty, in which case updateButtonState always enables the button.
     */
    public ArrayList<Area> restrictedAreas = new ArrayList<>();
    /**
     * Set on the first location fix, so the camera animation and the reports request each happen
     * once per activity instance.
     */
    public boolean hasCenteredMap = false;
    /**
     * Marks the correction limit. Its center is the own position at the moment correction was
     * switched on, and onMarkerDragEnd clamps drops against that center.
     */
    public Circle radiusCircle;
    public Marker pinMarker;
    public boolean hasPendingCorrection = false;
    /**
     * True while the draggable pin is shown. In that state own-location updates stop triggering
     * address lookups.
     */
    public boolean correctingPosition = false;
    public Address lastAddress;

    public final void lookupAddress(LatLng position) {
        TaggedHolder2 previousTask = this.pendingAddressLookup;
        if (previousTask != null) {
            previousTask.cancel();
        }
        TaggedHolder2 lookupTask = new TaggedHolder2(position);
        Spot spot = this.spot;
        // The locale string is split at the first underscore into language and country, e.g. en_US
        // gives Locale(en, US). The result is cached in displayLocale so the split happens once.
        if (spot.displayLocale == null && spot.locale != null) {
            String sp = spot.locale;
            String[] parts = sp.split("_", 2);
            spot.displayLocale = new Locale(parts[0], parts[1]);
        }
        // The result goes to a CoroutineStep built with code 15 and the looked-up position.
        lookupTask.lookup(this, spot.displayLocale, new CoroutineStep(this, 15, position));
        this.pendingAddressLookup = lookupTask;
    }

    public final void toggleCorrection(boolean correcting) {
        // Any earlier circle is removed first, whichever way the toggle goes. A remote failure is
        // logged and the rest of the method is skipped.
        if (this.radiusCircle != null) {
            try {
                this.radiusCircle.remove();
            } catch (RuntimeRemoteException e) {
                ErrorLogger.log(e);
                return;
            }
        }
        if (correcting) {
            Location location = this.googleMap.getMyLocation();
            // With no current own location nothing is drawn, and correctingPosition stays false.
            if (location != null) {
                LatLng ownPosition = new LatLng(location.getLatitude(), location.getLongitude());
                if (this.pinMarker == null) {
                    // Density factor relative to 160 dpi. For example, 480 dpi gives 3.0, so the
                    // pin height is ceil(3.0*40) = 120 px. The width keeps the aspect ratio, so a
                    // 60x80 raw bitmap becomes round(60*120/80) = 90 wide.
                    float downscale = TypeConverter.getApplication().getResources().getDisplayMetrics().densityDpi / 160.0f;
                    Drawable pinIcon = TagMatcher.createReportablePinDrawable();
                    Bitmap rawPin = TagMatcher.drawToBitmap((android.graphics.drawable.LayerDrawable) pinIcon);
                    int targetHeight = (int) Math.ceil(downscale * 40.0f);
                    Bitmap derivedPin = Bitmap.createScaledBitmap(rawPin, (int) Math.round((double) (rawPin.getWidth() * targetHeight) / rawPin.getHeight()), targetHeight, true);
                    // createScaledBitmap can return the source itself when the size is unchanged,
                    // so the raw bitmap is recycled only when it is a different object.
                    if (rawPin != derivedPin) {
                        rawPin.recycle();
                    }
                    GoogleMap map = this.googleMap;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(ownPosition);
                    markerOptions.title(getString(R.string.move_pin_hint));
                    markerOptions.draggable(true);
                    // Anchored at bottom center, so the tip of the pin sits on the position.
                    markerOptions.anchor(0.5f, 1.0f);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(derivedPin));
                    this.pinMarker = map.addMarker(markerOptions);
                    derivedPin.recycle();
                }
                // The pin is moved back to the own position each time correction is switched on,
                // including when the marker is reused.
                this.pinMarker.setPosition(ownPosition);
                GoogleMap map2 = this.googleMap;
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(ownPosition);
                // The radius in metres is adjustmentRadius times 1000, e.g. 0.25 gives a 250 m
                // circle. onMarkerDragEnd uses the same limit.
                circleOptions.radius((int) Math.round(this.spot.adjustmentRadius.doubleValue() * 1000.0d));
                circleOptions.fillColor(Checks2.withAlpha(ThemeColors.getAccentColor(), 0.4f));
                circleOptions.strokeWidth(0.0f);
                this.radiusCircle = map2.addCircle(circleOptions);
                this.correctingPosition = true;
            }
        } else {
            // Switching off re-runs onMyLocationChange with the current fix, so the address lookup
            // returns to the own position.
            this.correctingPosition = false;
            onMyLocationChange(this.googleMap.getMyLocation());
        }
        // The pin is hidden rather than removed when not correcting, and is reused the next time.
        if (this.pinMarker != null) {
            boolean markerVisible = this.correctingPosition;
            try {
                this.pinMarker.setVisible(markerVisible);
            } catch (RuntimeRemoteException e) {
                ErrorLogger.log(e);
                return;
            }
        }
        // Rebuilds the menu so the correction icon follows correctingPosition.
        invalidateOptionsMenu();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_location);
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(2, this));
        int textColor = ThemeColors.getDescriptionColor();
        TextView textView = (TextView) findViewById(R.id.report_location_description);
        this.descriptionView = textView;
        textView.setTextColor(textColor);
        this.descriptionContainer = (ScrollView) findViewById(R.id.report_location_description_container);
        TextView textView2 = (TextView) findViewById(R.id.report_location);
        this.locationView = textView2;
        textView2.setTextColor(textColor);
        this.locationView.setBackground(ViewUtils2.createCellBackground(1));
        CustomButton customButton = (CustomButton) findViewById(R.id.report_location_button);
        customButton.applyThemePrimary();
        this.reportButton = customButton;
        ViewUtils2.applyEdgeInsets(findViewById(R.id.report_location_container));
        // The keys must match the request keys the address-correction and map-type dialogs use to
        // post their results.
        getSupportFragmentManager().setFragmentResultListener("AddressDialog.request.correction_selected", this, new JsonResponseHandler(0, new AddressCorrectionListener(26, this)));
        getSupportFragmentManager().setFragmentResultListener("MapTypeDialog.request.map_type_selected", this, new FileConsumer(20, new FileConsumer(25, this)));
        // The map is requested only when none is held yet. onResume repeats the same check.
        if (this.googleMap == null) {
            SupportMapFragment f = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (f != null) {
                f.getMapAsync(new ReadyCallbackHolder(2, this));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_spot, menu);
        // The icon is chosen from correctingPosition, which toggleCorrection refreshes through
        // invalidateOptionsMenu.
        menu.findItem(R.id.action_correct_pos).setIcon(this.correctingPosition ? R.drawable.mapmodifyon : R.drawable.mapmodifyoff);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_correct_pos) {
            toggleCorrection(!this.correctingPosition);
        } else if (id == R.id.action_help) {
            // The help page is reportable.html under the page URL. Targets resolved as ByApp go to
            // the app instance, or to a VIEW intent when no instance exists. Anything else opens
            // in WebActivity with the config as an extra.
            WebViewConfig config = new WebViewConfig(ApiUrls.getPageUrl("reportable.html"), 0);
            int flags = WebActivity.DEFAULT_FLAGS;
            String url = config.url;
            UrlTarget urlTarget = TypefaceHelper.resolveUrlTarget(url);
            if (urlTarget == UrlTarget.ByApp) {
                Uri uri = Uri.parse(url);
                Melvelio app = Melvelio.getInstance();
                if (app != null) {
                    app.openUrl(uri);
                } else {
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                }
            } else {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webview_configuration", config);
                startActivity(intent);
            }
        } else if (id == R.id.action_map_source) {
            new MapTypeDialog().show(getSupportFragmentManager(),
                    "map_types");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras the activity ends with result code 3 and nothing else is set up.
        if (extras != null) {
            Bundle extras2 = AppUtils2.getExtrasBundle(intent);
            // Read from the bundle returned by AppUtils2.getExtrasBundle, not directly from
            // extras.
            this.spot = (Spot) BundleCompat.getSerializable(extras2, "spot",
                    Spot.class);
            this.descriptionView.setText(this.spot.reportDescription);
            TextViewCompat.setCompoundDrawableTintList(this.locationView, ColorStateList.valueOf(ThemeColors.getLinkColor()));
            this.locationView.setOnClickListener(new ClickListener(this, 13, this));
            this.reportButton.setOnClickListener(new ClickDispatcher2(15, this));
            if (this.googleMap == null) {
                SupportMapFragment f = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                if (f != null) {
                    f.getMapAsync(new ReadyCallbackHolder(2, this));
                }
            }
            releaseUiLock();
            return;
        }
        setResult(3);
        finish();
    }

    /**
     * The button is enabled only if the position lies outside every area. The distance in metres
     * is compared with the area radius, and the edge counts as inside, so 500 m from an area of
     * radius 500 disables it.
     */
    public final void updateButtonState(double lat, double lng) {
        boolean isInLocalArea = false;
        Iterator<Area> it = this.restrictedAreas.iterator();
        while (it.hasNext()) {
            Area localArea = it.next();
            float[] distance = new float[1];
            Location.distanceBetween(lat, lng, localArea.lat, localArea.lng, distance);
            if (distance[0] <= localArea.radius) {
                isInLocalArea = true;
            }
        }
        this.reportButton.setEnabled(!isInLocalArea);
    }

    @Override
    public final void onMarkerDrag(Marker marker) {
    }

    @Override
    public final void onMarkerDragEnd(Marker marker) {
        double lat = marker.getPosition().latitude;
        double lng = marker.getPosition().longitude;
        if (this.correctingPosition) {
            // Keeps the pin inside the allowed correction radius around the circle center.
            double ax = this.radiusCircle.getCenter().latitude;
            double ay = this.radiusCircle.getCenter().longitude;
            float[] distance = new float[1];
            Location.distanceBetween(lat, lng, ax, ay, distance);
            int limit = (int) Math.round(this.spot.adjustmentRadius.doubleValue() * 1000.0d);
            // A drop past the limit is pulled back toward the center by scaling its lat and lng
            // offsets by limit/distance. For example, a drop 400 m away with a 250 m limit scales
            // both offsets by 0.625.
            if (distance[0] > limit) {
                double scale = limit / distance[0];
                double ux = (lat - ax) * scale;
                double uy = (lng - ay) * scale;
                marker.setPosition(new LatLng(ux + ax, uy + ay));
            }
        }
        // The button state and the address lookup both use the position after any clamping.
        updateButtonState(marker.getPosition().latitude, marker.getPosition().longitude);
        lookupAddress(marker.getPosition());
    }

    @Override
    public final void onMarkerDragStart(Marker marker) {
    }

    @Override
    public final void onMyLocationChange(Location location) {
        // Location updates are ignored until the map is assigned.
        if (this.googleMap != null) {
            LatLng ownPosition = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix zooms to level 15 and requests reports.
            if (!this.hasCenteredMap) {
                this.googleMap.animateCamera(Checks2.newLatLngZoom(ownPosition, 15.0f));
                this.hasCenteredMap = true;
                long baseId = this.spot.id;
                double yourLatitude = location.getLatitude();
                double yourLongitude = location.getLongitude();
                ApiClient cache = TypeConverter.getMainCache();
                ReportsRequest request = new ReportsRequest(this, yourLatitude, yourLongitude);
                if (!cache.isLoggedIn()) {
                    cache.handleLoginRequired();
                    request.onFailure(new NoNetworkError());
                } else {
                    // Reports are requested at spots/<id>/reports with the fix as lat and lng
                    // query values. ReportsRequest receives both the result and errors, and also
                    // gets a NoNetworkError when the user is logged out.
                    TokenJsonRequest yetAnotherRequest = new TokenJsonRequest(cache.accessToken, ApiUrls.getApiBase() + "spots/" + baseId + "/reports?lat=" + yourLatitude + "&lng=" + yourLongitude, new JsonResponseHandler(11, request), new ErrorListener(cache, request, 10), cache.userAgent);
                    cache.requestQueue.add(yetAnotherRequest);
                }
            }
            // While correcting, the dragged pin drives the address, so own-location updates skip
            // the lookup.
            if (!this.correctingPosition) {
                lookupAddress(ownPosition);
            }
        }
    }
}
