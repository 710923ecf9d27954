/*
 * Shows a set of spots on a map and keeps it usable across recreation and menu actions. onCreate
 * builds a MapFragmentHolder from either a spot group passed through IntentExtrasRegistry or an
 * empty state, applies any starting or saved camera bounds, and then calls load(). The options
 * menu refreshes the map, opens the filter popup or the map-type dialog, or turns the current
 * spots into a list sorted after distances are measured from the user's location.
 * onSaveInstanceState writes the visible bounds under the same "visibleBounds" key that onCreate
 * reads back.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseMapActivity;
import unnamed.BaseThemedActivity;
import androidx.core.os.BundleCompat;
import unnamed.CameraBoundsOption;
import unnamed.FileConsumer;
import unnamed.GeoFenceConfig;
import unnamed.IntentExtrasRegistry;
import unnamed.LambdaDispatcher;
import unnamed.LatLngBoundsFactory;
import unnamed.LifecycleHolder;
import unnamed.MapFragmentHolder;
import com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog;
import unnamed.ServiceRegistry;
import unnamed.Spot;
import unnamed.SpotChangeListener;
import unnamed.SpotComparator;
import unnamed.SpotGroup;
import unnamed.SpotModelFilter;
import unnamed.LocationChooser;
import unnamed.TypeSwitchHolder;
import unnamed.TypedHolder;
import unnamed.ViewUtils;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.VisibleRegion;

public class LocationSpotsActivity extends BaseMapActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Created in onCreate and used by every later lifecycle and menu callback for map state, spots
     * and user location.
     */
    public MapFragmentHolder mapController;
    /**
     * Optional title from the intent; when present, onStart shows it in place of the location
     * chooser and the list action passes it on.
     */
    public String spotsTitle;
    public Menu optionsMenu;
    /**
     * Set only when the rules banner is enabled and a spot filter exists; onDestroy unregisters it
     * and clears it.
     */
    public TypeSwitchHolder spotFilterListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_spots);

        final Intent intent = getIntent();

        // Bounds from the launching intent; when present they become the initial camera option.
        final LatLngBounds visibleBounds = (LatLngBounds) ViewUtils.getParcelableExtraCompat(intent, "visibleBounds", LatLngBounds.class);
        final SpotGroup spotGroup = (SpotGroup) IntentExtrasRegistry.get(intent, "com.melvelio.LocationSpotsActivity.spots");
        spotsTitle = intent.getStringExtra("spots_title");

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the map fragment there is nothing to show, so the activity closes before any
        // holder is built.
        if (mapFragment == null) {
            finish();
            return;
        }

        // A passed spot group is handed to the holder with false; without one, the holder gets
        // true and no group.
        final LifecycleHolder stateHolder = spotGroup != null ? new LifecycleHolder(false, spotGroup) : new LifecycleHolder(true, null);
        if (visibleBounds != null) {
            mapController = new MapFragmentHolder(this, mapFragment, stateHolder, false, new CameraBoundsOption(visibleBounds, 0));
        } else {
            mapController = new MapFragmentHolder(this, mapFragment, stateHolder, false);
        }

        final LifecycleHolder state = mapController.state;
        final LambdaDispatcher dispatcher = new LambdaDispatcher(6, this);
        // The dispatcher is attached to the state before the first dispatch, which receives the
        // state's current loading value.
        state.dispatcher = dispatcher;
        dispatcher.dispatch(state, state.loading);

        // Restore the camera to the bounds that were visible before recreation
        if (savedInstanceState != null) {
            final LatLngBounds restoredBounds = (LatLngBounds) BundleCompat.getParcelable(savedInstanceState, "visibleBounds", LatLngBounds.class);
            if (restoredBounds != null) {
                // The restored bounds are applied before load() runs, so loading starts with the
                // camera where it was before recreation.
                mapController.applyCamera(new CameraBoundsOption(restoredBounds, 1), false, false);
            }
        }
        mapController.load();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FileConsumer mapTypeHandler = new FileConsumer(19, this);
        // Listens for the result that the MapTypeDialog opened from the map-source action reports;
        // the handler is wrapped in a second FileConsumer before registration.
        fragmentManager.setFragmentResultListener(
                "MapTypeDialog.request.map_type_selected",
                this,
                new FileConsumer(20, mapTypeHandler)
        );

        // Same condition onCreateOptionsMenu uses to show the filter item, so the change listener
        // exists only when that item can be visible.
        if (GeoFenceConfig.isRulesBannerEnabled() && mapController.state.spotFilter != null) {
            spotFilterListener = new TypeSwitchHolder("Melvelio.SpotModelFilter.didChange", new SpotChangeListener(0, this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        optionsMenu = menu;

        getMenuInflater().inflate(R.menu.map, menu);

        final MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        // Manual refresh is offered only when the state does not load from the server.
        refreshItem.setVisible(!mapController.state.loadFromServer);

        final MenuItem filterItem = menu.findItem(R.id.action_filter);
        if (GeoFenceConfig.isRulesBannerEnabled() && mapController.state.spotFilter != null) {
            final SpotModelFilter filter = SpotModelFilter.INSTANCE;
            // The icon reflects whether the upcoming filter is active at the moment the menu is
            // built.
            filterItem.setIcon(SpotModelFilter.isUpcomingFilterActive() ? R.drawable.navfilteron : R.drawable.navfilteroff);
            filterItem.setVisible(true);
        } else {
            filterItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mapController.destroy();
        if (spotFilterListener != null) {
            spotFilterListener.unregisterObserver();
            spotFilterListener = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.action_refresh) {
            mapController.load();
        } else if (itemId == R.id.action_filter) {
            // The popup is anchored to the toolbar view of the filter item; if that view cannot be
            // found, nothing is shown.
            final View menuItemView = findViewById(itemId);
            if (menuItemView != null) {
                TypedHolder.showFilterPopup(this, menuItemView);
            }
        } else if (itemId == R.id.action_map_source) {
            new MapTypeDialog().show(getSupportFragmentManager(), "map_source");
        } else if (itemId == R.id.action_list) {
            SpotGroup spotGroup = null;

            final Location userLocation = mapController.userLocation;
            // Without a known user location no distances can be computed, so an empty SpotGroup is
            // opened instead.
            if (userLocation != null) {
                final Collection<Spot> spots = (Collection<Spot>) mapController.state.spots.values();
                final List<Spot> outList = new ArrayList<>();

                for (final Spot spot : spots) {
                    // A spot at exactly 0,0 is treated as having no position and keeps its old
                    // distance, but it is still added to the list.
                    if (spot.lat != 0 || spot.lng != 0) {
                        final float[] results = new float[1];

                        Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(), spot.lat, spot.lng, results);
                        // distanceBetween gives metres; dividing by 1000 stores kilometres, so
                        // 2500 m becomes 2.5. The value is written onto the spot objects taken
                        // from the map state.
                        spot.distance = results[0] / 1000.0;
                    }

                    outList.add(spot);
                }

                // Sorting happens after every distance has been set, so the comparator sees the
                // new values.
                java.util.Collections.sort(outList, new SpotComparator(11));

                spotGroup = new SpotGroup(outList, new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
            }

            if (spotGroup == null) {
                spotGroup = new SpotGroup();
            }

            // Mode 3 is passed when the state loads from the server and 2 otherwise; the last
            // argument tells whether a spot filter exists.
            spotGroup.openSpots(this, spotsTitle, false, mapController.state.loadFromServer ? 3 : 2, mapController.state.spotFilter != null);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapController.resume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        final MapFragmentHolder holder = mapController;
        // Bounds are saved only after the map has loaded and its projection reports a visible
        // region; otherwise nothing is written and onCreate skips the restore.
        if (holder.mapLoaded) {
            final GoogleMap map = holder.map;
            VisibleRegion visibleRegion;
            final LatLngBounds bounds;
            if (map != null && (visibleRegion = map.getProjection().getVisibleRegion()) != null) {
                bounds = visibleRegion.latLngBounds;
            } else {
                bounds = null;
            }
            if (bounds != null) {
                bundle.putParcelable("visibleBounds", bounds);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        final boolean titleEmpty = LatLngBoundsFactory.isNullOrEmpty(spotsTitle);

        // The chooser is enabled only when the registry reports a location change and the state
        // does not load from the server.
        locationChooser.setChooserEnabled(ServiceRegistry.INSTANCE.locationChanged && !mapController.state.loadFromServer);

        // Runs only when isNullOrEmpty returned false for the title.
        if (!titleEmpty) {
            final LocationChooser controller = locationChooser;
            final ViewGroup toolbar = (Toolbar) controller.toolbar;
            if (toolbar != null) {
                // The chooser view is removed from the toolbar so the plain title can take its
                // place.
                toolbar.removeView((View) controller.chooserView);
                final ActionBar actionBar = ((BaseThemedActivity) controller.activity).getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(spotsTitle);
            }
        }
    }
}
