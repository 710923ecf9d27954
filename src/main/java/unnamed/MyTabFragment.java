/*
 * Shows the "my" tab as a list: a header for the current user, a My Spots item, and optional
 * street-score, payouts and receipts items. onCreateView inflates the list, fills it with
 * populateItems and registers the fragment as an application listener. onDestroyView cancels any
 * profile request still in flight and unregisters the fragment. populateItems starts a profile
 * fetch only when none is pending, and refresh rebuilds the list only when no fetch is running.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import java.util.ArrayList;

public class MyTabFragment extends androidx.fragment.app.Fragment implements Refreshable {

    public ListView listView;

    /**
     * Profile request in flight; while it is non-null, populateItems starts no new fetch and
     * refresh does nothing.
     */
    public JsonTokenRequest refreshSubscription;

    /**
     * Must be null, together with refreshSubscription, before populateItems will start a profile
     * fetch.
     */
    public UserProfile3 pendingRequest;

    public MainListItemView myStreetscoreItem;

    public MainListItemView mySpotsItem;

    public MainListItemView myPayoutsItem;

    public MainListItemView myReceiptsItem;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_my_tab, viewGroup, false);
        this.listView = (ListView) view.findViewById(R.id.tab_list_view);
        populateItems();
        // Registers for callbacks from the application; onDestroyView removes it, so the two calls
        // must stay paired.
        AppContext.getApplication().listeners.add(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Cancels the outstanding profile fetch so it cannot report back to a fragment whose view
        // is gone.
        if (this.refreshSubscription != null) {
            this.refreshSubscription.cancel();
            this.refreshSubscription = null;
        }
        AppContext.getApplication().listeners.remove(this);
        super.onDestroyView();
    }

    public final void populateItems() {
        // Starts a fetch only when neither a pending request nor a running subscription exists,
        // which keeps repeated calls from stacking requests.
        if (this.pendingRequest == null && this.refreshSubscription == null) {
            this.refreshSubscription = AppContext.getMainCache().getProfile(null, new TaggedHolder(21, this));
            Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
        ListView listView2 = this.listView;
        Context context = getActivity();
        MelvelioApplication application = AppContext.getApplication();
        FeedbackStatus feedbackStatus = application.badges;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MyTabHeaderItem(application.user));
        // Two drawables layered and tinted, the background with the accent color and the
        // foreground with black or the secondary color, depending on useSystemColor.
        LayerDrawable createLayerDrawable = TagMatcher.createLayerDrawable(new Integer[]{Integer.valueOf((int) R.drawable.myspotsbackground), Integer.valueOf((int) R.drawable.myspotsforeground)}, new Integer[]{Integer.valueOf(ThemeColors.getAccentColor()), Checks2.useSystemColor() ? Integer.valueOf(Checks2.getColorCompat(android.R.color.black)) : Integer.valueOf(ThemeColors.getSecondaryColor())});
        String string = getString(R.string.my_spots);
        String string2 = getString(R.string.my_spots_description);
        // Badge count defaults to 0 when the application has no badge status.
        int i = 0;
        if (feedbackStatus != null) {
            i = feedbackStatus.count;
        }
        this.mySpotsItem = new MainListItemView(false, createLayerDrawable, string, string2, i);
        arrayList.add(this.mySpotsItem);
        MapHost mapHost = AppContext.getApplication().theme;
        // Shown unless the configuration explicitly disables it
        boolean z = true;
        // Any missing link in theme, config, features or score leaves the item shown; only an
        // explicit score.enabled value can hide it.
        if (!(mapHost == null || mapHost.appConfig == null || mapHost.appConfig.features == null || mapHost.appConfig.features.score == null)) {
            z = mapHost.appConfig.features.score.enabled;
        }
        if (z) {
            LayerDrawable createLayerDrawable2 = TagMatcher.createLayerDrawable(new Integer[]{Integer.valueOf((int) R.drawable.mystreetscorebackground), Integer.valueOf((int) R.drawable.mystreetscoreforeground)}, new Integer[]{Integer.valueOf(ThemeColors.getAccentColor()), Checks2.useSystemColor() ? Integer.valueOf(Checks2.getColorCompat(android.R.color.black)) : Integer.valueOf(ThemeColors.getSecondaryColor())});
            String streetScoreName = GeoFenceConfig.getStreetScoreName();
            String string3 = getString(R.string.my_streetscore_description, AppContext.getAppName());
            this.myStreetscoreItem = new MainListItemView(false, createLayerDrawable2, streetScoreName, string3, 0);
            arrayList.add(this.myStreetscoreItem);
        }
        // Payouts and receipts are added or skipped together.
        if (GeoFenceConfig.isAutoGeoFenceEnabled()) {
            LayerDrawable createLayerDrawable3 = TagMatcher.createLayerDrawable(new Integer[]{Integer.valueOf((int) R.drawable.mypaymentsbackground), Integer.valueOf((int) R.drawable.mypaymentsforeground)}, new Integer[]{Integer.valueOf(ThemeColors.getAccentColor()), Integer.valueOf(ThemeColors.getSecondaryColor())});
            String string4 = getString(R.string.my_payouts);
            String string5 = getString(R.string.my_payouts_description);
            this.myPayoutsItem = new MainListItemView(false, createLayerDrawable3, string4, string5, 0);
            arrayList.add(this.myPayoutsItem);
            LayerDrawable createLayerDrawable4 = TagMatcher.createLayerDrawable(new Integer[]{Integer.valueOf((int) R.drawable.myreceiptsbackground), Integer.valueOf((int) R.drawable.myreceiptsforeground)}, new Integer[]{Integer.valueOf(ThemeColors.getAccentColor()), Integer.valueOf(ThemeColors.getTertiaryColor())});
            String string6 = getString(R.string.credit_items);
            String string7 = getString(R.string.credit_items_description);
            this.myReceiptsItem = new MainListItemView(false, createLayerDrawable4, string6, string7, 0);
            arrayList.add(this.myReceiptsItem);
        }
        listView2.setAdapter(new ItemAdapter(context, arrayList));
        // Listeners are attached after the adapter is set, with indexes 0 to 3 telling the items
        // apart; the street-score, payouts and receipts items are checked for null because they
        // may not have been created.
        if (this.myStreetscoreItem != null) {
            this.myStreetscoreItem.clickListener = new ItemClickListener(this, 0);
        }
        // Always present, because populateItems creates this item on every call.
        this.mySpotsItem.clickListener = new ItemClickListener(this, 1);
        if (this.myPayoutsItem != null) {
            this.myPayoutsItem.clickListener = new ItemClickListener(this, 2);
        }
        if (this.myReceiptsItem != null) {
            this.myReceiptsItem.clickListener = new ItemClickListener(this, 3);
        }
        // Refreshes the options menu again now that the list is rebuilt.
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.invalidateOptionsMenu();
        }
    }

    @Override
    public final void refresh() {
        // Clears pendingRequest so the populateItems call that follows may start a new profile
        // fetch.
        if (this.refreshSubscription == null) {
            this.pendingRequest = null;
            populateItems();
        }
    }
}
