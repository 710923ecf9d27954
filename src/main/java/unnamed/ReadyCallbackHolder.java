package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.tasks.LocationTaskActivity;

/**
 * Map-ready callbacks of the map screens, by kind. 0: location task (own position shown; first fix
 * places the draggable marker). 2: report location (own position, the correction pin is
 * draggable). 1: push region picker (PushRegionsActivity). 4: spots preview (static map of the spot).
 */
public final class ReadyCallbackHolder implements OnMapReadyCallback {
    public final int kind;
    public final Object target;

    public ReadyCallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        switch (kind) {
            case 0: {
                LocationTaskActivity activity = (LocationTaskActivity) target;
                activity.map = googleMap;
                googleMap.setOnMarkerDragListener(activity);
                googleMap.setOnMyLocationChangeListener(activity);
                enableMyLocation(googleMap, activity);
                return;
            }
            case 1: {
                // Push region picker: with a given origin the draggable pin starts there, otherwise
                // at the first own-position fix (onMyLocationChange).
                com.melvelio.melvelio.ui.PushRegionsActivity activity = (com.melvelio.melvelio.ui.PushRegionsActivity) target;
                activity.map = googleMap;
                googleMap.setOnMarkerDragListener(activity);
                googleMap.setOnMyLocationChangeListener(activity);
                enableMyLocation(googleMap, activity);
                if (activity.origin != null) {
                    activity.marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(activity.origin).draggable(true));
                    activity.redrawCircle(true);
                    googleMap.moveCamera(Checks2.newLatLngZoom(activity.origin, com.melvelio.melvelio.ui.PushRegionsActivity.zoomForRadius(activity.circle)));
                    activity.showPinAt(activity.origin);
                    activity.locationSet = true;
                }
                return;
            }
            case 2: {
                ReportLocationActivity activity = (ReportLocationActivity) target;
                activity.googleMap = googleMap;
                googleMap.setOnMarkerDragListener(activity);
                googleMap.setOnMyLocationChangeListener(activity);
                enableMyLocation(googleMap, activity);
                return;
            }
            default: {
                SpotsPreviewActivity activity = (SpotsPreviewActivity) target;
                activity.map = googleMap;
                activity.updateMapVisibility();
            }
        }
    }

    /** Shows the own position (and so starts location updates) when the permission is granted. */
    public static void enableMyLocation(GoogleMap googleMap, android.content.Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                googleMap.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                ErrorLogger.log(String.valueOf(e));
            }
        }
    }
}
