/*
 * Reads either a spot group or a list of partner offers from IntentExtrasRegistry and turns it
 * into list rows; spots win when both are present. showRows rebuilds the whole adapter, once in
 * onCreate and again on each filter-change notification when filtering is on. A model-invalidation
 * notification closes the screen when asked. The options menu reopens the same group on a map, and
 * onDestroy unregisters whichever observers exist.
 */
package com.melvelio.melvelio.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CommonUtils;
import unnamed.IntentExtrasRegistry;
import unnamed.ItemAdapter;
import unnamed.LambdaDispatcher;
import unnamed.Spot;
import unnamed.SpotGroup;
import unnamed.SpotTile;
import unnamed.SpotModelFilter;
import unnamed.SpotRow;
import unnamed.SurveyOffer;
import unnamed.TypeSwitchHolder;

/**
 * List of a group of spots (SpotGroup.openSpots) or of partner survey offers
 * (SpotGroup.startPartnerSpotList). Extras: "com.melvelio.SpotListActivity.spots" or
 * ".partnerSpots" (key of the object in IntentExtrasRegistry), ".mapMode" (0 no map, 1 map of the
 * group, 2 map loaded around the user), ".useFilter" (hide upcoming spots), ".closeOnModelInvalidation"
 * (close when the spots model is invalidated) and "spots_title". A row opens its spot or offer.
 */
public class SpotListActivity extends BaseActivity {
    public SpotGroup spotGroup;
    public List<SurveyOffer> partnerSpots;
    public String spotsTitle;
    public int mapMode;
    public boolean useFilter;
    public ListView listView;
    public TypeSwitchHolder filterObserver;
    public TypeSwitchHolder invalidateObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_list);
        // A non-null object of another class under either key makes these casts throw
        // ClassCastException.
        spotGroup = (SpotGroup) IntentExtrasRegistry.get(getIntent(), "com.melvelio.SpotListActivity.spots");
        partnerSpots = (List<SurveyOffer>) IntentExtrasRegistry.get(getIntent(), "com.melvelio.SpotListActivity.partnerSpots");
        spotsTitle = getIntent().getStringExtra("spots_title");
        mapMode = getIntent().getIntExtra("com.melvelio.SpotListActivity.mapMode", 0);
        useFilter = getIntent().getBooleanExtra("com.melvelio.SpotListActivity.useFilter", false);
        // The handed-over objects are gone after a process restart: nothing left to show.
        if (spotGroup == null && partnerSpots == null) {
            finish();
            return;
        }
        if (spotsTitle != null) {
            setTitle(spotsTitle);
        }
        listView = (ListView) findViewById(R.id.list);
        if (useFilter) {
            // Observers are created only when needed and kept in fields so onDestroy can
            // unregister them. A null field means none was set up.
            filterObserver = new TypeSwitchHolder("Melvelio.SpotModelFilter.didChange", (o, arg) -> showRows());
        }
        if (getIntent().getBooleanExtra("com.melvelio.SpotListActivity.closeOnModelInvalidation", false)) {
            invalidateObserver = new TypeSwitchHolder("com.melvelio.invalidateSpotModel", (o, arg) -> finish());
        }
        showRows();
    }

    public final void showRows() {
        ArrayList rows = new ArrayList();
        if (spotGroup != null) {
            // With the filter on, the rows come from whatever SpotModelFilter.filterSpots returns
            // for the group's spots, otherwise from the group's own list. Only the last row gets
            // the true flag; for example, with 3 spots only the row at index 2 does.
            ArrayList spots = useFilter ? SpotModelFilter.filterSpots(spotGroup.spots) : spotGroup.spots;
            for (int i = 0; i < spots.size(); i++) {
                Spot spot = (Spot) spots.get(i);
                SpotRow row = new SpotRow(spot, SpotRow.rowOptions(i == spots.size() - 1));
                row.clickHandler = new LambdaDispatcher(14, spot);
                rows.add(row);
            }
        } else {
            // Reached only when spotGroup is null, and onCreate has already finished the screen
            // when both are null, so partnerSpots as set there is non-null.
            for (SurveyOffer offer : partnerSpots) {
                rows.add(new OfferRow(offer));
            }
        }
        listView.setAdapter(new ItemAdapter(this, rows));
        // The empty view is shown or hidden on every rebuild, so a filter change that empties the
        // list or refills it updates the empty view either way.
        if (rows.isEmpty()) {
            CommonUtils.showEmptyView(findViewById(android.R.id.content), 0, R.string.no_spots_found);
        } else {
            CommonUtils.hideEmptyView(findViewById(android.R.id.content));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.spot_list, menu);
        // The map is offered for spot groups whose caller allows a map.
        menu.findItem(R.id.action_map).setVisible(spotGroup != null && mapMode != 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_map) {
            // mapMode is the ordinal of the caller's spotsAdapter code (1..3).
            spotGroup.openSpots(this, spotsTitle, true, mapMode + 1, useFilter);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each observer that exists is unregistered once and its field cleared, so running this
        // again does nothing.
        if (filterObserver != null) {
            filterObserver.unregisterObserver();
            filterObserver = null;
        }
        if (invalidateObserver != null) {
            invalidateObserver.unregisterObserver();
            invalidateObserver = null;
        }
    }

    /** Row of one partner survey offer; a tap opens the offer's preview. */
    public static final class OfferRow extends ListItem {
        public final SurveyOffer offer;

        public OfferRow(SurveyOffer offer) {
            this.offer = offer;
        }

        @Override
        public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
            // Passes null instead of convertView, so every call renders a fresh view and recycled
            // views are never reused.
            View view = new SpotTile(offer, SpotTile.styles(true)).render(context, inflater, null, parent);
            // row stays null, so dispatch always gets null as its first argument along with the
            // tapped view.
            SpotRow row = null;
            LambdaDispatcher open = new LambdaDispatcher(13, offer);
            view.setOnClickListener(v -> open.dispatch(row, v));
            return view;
        }

        @Override
        public int getViewType() {
            return ItemTypes.SPOT_ITEM.ordinal();
        }
    }
}
