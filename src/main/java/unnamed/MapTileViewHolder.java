/*
 * Shows one tile as a static map. bind stores the item, sets the header count from its SpotGroup
 * and requests the map. onMapReady turns off gestures, routes map and marker taps to item.attach,
 * adds one pin per filtered spot and fits the camera. fitCamera can run again on layout and does
 * nothing until the map view has a size. unbind removes the layout listener, removes the map
 * fragment from the tile list's child fragment manager and forgets the map.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map tile (layer type 1): a small, non-interactive map with the pins of the spots around the
 * user. Any tap on it opens the map screen; the camera is fitted again whenever the tab lays out.
 */
public final class MapTileViewHolder extends HeaderView implements OnMapReadyCallback {
    public SupportMapFragment mapFragment;
    public LayoutChangeListener layoutListener;
    public GoogleMap googleMap;
    public TileModel item;

    public MapTileViewHolder(View root) {
        super(root);
    }

    @Override
    public void bind(TileModel item) {
        super.bind(item);
        this.item = item;
        SpotGroup group = item instanceof TileNotificationEntry ? ((TileNotificationEntry) item).spotGroup : null;
        // A count is shown only for a non-empty group; otherwise null is passed.
        setCount(group != null && !group.spots.isEmpty() ? group.spots.size() : null);
        // The map is requested on every bind, and onMapReady clears it before drawing, so a
        // rebound tile never keeps the pins of an earlier item.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void unbind(TileListFragment fragment, View view) {
        super.unbind(fragment, view);
        if (layoutListener != null && view != null) {
            view.removeOnLayoutChangeListener(layoutListener);
        }
        layoutListener = null;
        // The fragment is removed only while the tile list still has a host.
        // commitAllowingStateLoss lets the removal go through even after the state has been saved.
        if (mapFragment != null && fragment.getHost() != null) {
            fragment.getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
        }
        googleMap = null;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setMapType(AppContext.getApplication().getPreferences().getInt("map_type", GoogleMap.MAP_TYPE_NORMAL));
        // A tap on the map and a tap on a pin both lead to the same attach; the marker listener
        // returns true so the default marker behaviour is suppressed.
        map.setOnMapClickListener(point -> item.attach(mapFragment.requireActivity(), this));
        map.setOnMarkerClickListener(marker -> {
            item.attach(mapFragment.requireActivity(), this);
            return true;
        });
        map.clear();
        SpotGroup group = item instanceof TileNotificationEntry ? ((TileNotificationEntry) item).spotGroup : null;
        if (group != null) {
            // Pins come only from spots that pass SpotModelFilter, while fitCamera fits the camera
            // to the group's own bounds.
            for (Object spot : SpotModelFilter.filterSpots(group.spots)) {
                map.addMarker(new MarkerOptions().position(((Spot) spot).getLatLng())
                        .icon(BitmapDescriptorFactory.fromBitmap(TagMatcher.createPinBitmap(false, false, false))));
            }
        }
        fitCamera();
    }

    /** Shows all pins, or the place the tiles were loaded for when there are none. */
    public final void fitCamera() {
        View mapView = mapFragment != null ? mapFragment.getView() : null;
        // newLatLngBounds needs a laid-out map view, so with a zero width or height the call does
        // nothing and waits for a later layout.
        if (googleMap == null || item == null || mapView == null || mapView.getWidth() == 0 || mapView.getHeight() == 0) {
            return;
        }
        SpotGroup group = item instanceof TileNotificationEntry ? ((TileNotificationEntry) item).spotGroup : null;
        if (group != null && !group.spots.isEmpty()) {
            group.computeBounds();
            if (group.bounds != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(group.bounds, (int) ViewUtils2.dpToPx(24.0F)));
                return;
            }
        }
        // With no usable bounds the camera falls back to the group's center at zoom 13; with no
        // center either, the camera stays where it is.
        LatLng center = group != null ? group.center : null;
        if (center != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 13.0F));
        }
    }
}
