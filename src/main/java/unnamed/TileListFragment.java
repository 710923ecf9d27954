/*
 * Shows a list of tiles, with one inflated view and one holder per item in a SpotTileModel, and an
 * empty view when there are no items. The model is made in onCreate, or again in onCreateView. It
 * lives until onDestroyView, which unregisters its channels and cancels any pending tile request.
 * While the fragment is resumed, two named subscriptions with callbacks bound to it are live.
 * rebuildTiles discards all tile views and builds them again from the model's items, and
 * clearTiles empties the holders and the container's children together.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TileListFragment extends androidx.fragment.app.Fragment {

	/**
	 * Holds one holder per view added to tilesContainer, in the same order.
	 */
	public final ArrayList tileViewHolders = new ArrayList();
	public SpotTileModel tileStore;
	public ViewGroup tilesContainer;
	public TypeSwitchHolder tilesBusySubscription;
	public TypeSwitchHolder tilesChangedSubscription;
	public AttachStateListener attachListener;
	public boolean viewCreated = false;
	/** The fragment root (holds the empty view); kept after onDestroyView for onDestroy. */
	public View emptyView;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.tileStore = new SpotTileModel();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_tileitem_list, container, false);

		this.tilesContainer = (ViewGroup) view.findViewById(R.id.tiles_list);
		this.emptyView = view;
		// onDestroyView drops the store; a view built again needs a new one
		if (this.tileStore == null) {
			this.tileStore = new SpotTileModel();
		}

		this.attachListener = new AttachStateListener(7, this);
		// The listener sits on the root view, which onDestroy reaches through emptyView to remove
		// it.
		view.addOnAttachStateChangeListener(attachListener);

		return view;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The map tile's fragment goes with the tiles: the child manager would otherwise restore it
		// into a view built again before its tile exists.
		clearTiles();

		if (null != tileStore) {
			// Each of the model's five channels has its observer unregistered, and any in-flight
			// tile request is cancelled and cleared before the store reference is dropped.
			tileStore.invalidateChannel.unregisterObserver();
			tileStore.destinationChannel.unregisterObserver();
			tileStore.lifecycleChannel.unregisterObserver();
			tileStore.locationChannel.unregisterObserver();
			tileStore.filterChannel.unregisterObserver();
			TokenJsonRequest tileRequest = tileStore.tileRequest;
			if (null != tileRequest) {
				tileRequest.cancel();
				tileStore.setTileRequest(null);
			}

			this.tileStore = null;
		}
	}

	@Override
	public final void onDestroy() {
		if (null != this.attachListener) {
			emptyView.removeOnAttachStateChangeListener(this.attachListener);
			this.attachListener = null;
		}

		// By now onDestroyView has usually emptied the list already, so this pass mostly repeats
		// removeAllViews.
		clearTiles();
		// marks the lifecycle callback as handled
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Entries under these three keys are removed each time the fragment resumes.
		IntentExtrasRegistry.remove("com.melvelio.LocationSpotsActivity.spots");
		IntentExtrasRegistry.remove("com.melvelio.SpotListActivity.spots");
		IntentExtrasRegistry.remove("com.melvelio.SpotListActivity.partnerSpots");

		// These subscriptions stay live from here until onPause releases them.
		this.tilesChangedSubscription = new TypeSwitchHolder("com.melvelio.tilesDidChange", new ObserverCallback(this, 0));
		this.tilesBusySubscription = new TypeSwitchHolder("com.melvelio.tilesBusy", new ObserverCallback(this, 1));

		rebuildTiles();
		// While the model is busy, the empty view is hidden even when the rebuild above showed
		// one, e.g. with no items and a nonzero retryCount.
		if (tileStore.tilesBusy) {
			if (viewCreated) {
				CommonUtils.hideEmptyView(getView());
			}
		}

		SpotTileModel tileStore = this.tileStore;
		// notificationShown is set here with a location update and a refresh, and cleared in
		// onPause with another refresh, so each resume and pause triggers one refresh.
		if (!tileStore.notificationShown) {
			tileStore.notificationShown = true;
			tileStore.updateLocation(4);
			tileStore.refreshTiles();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();

		// The null checks keep a pause that had no matching resume from failing.
		if (null != this.tilesBusySubscription) {
			this.tilesBusySubscription.unregisterObserver();
			this.tilesBusySubscription = null;
		}
		if (null != this.tilesChangedSubscription) {
			this.tilesChangedSubscription.unregisterObserver();
			this.tilesChangedSubscription = null;
		}

		SpotTileModel tileStore = this.tileStore;
		if (tileStore.notificationShown) {
			tileStore.notificationShown = false;
			tileStore.refreshTiles();
		}
	}

	@Override
	public final void finalize() throws Throwable {
		super.finalize();
	}

	public final void clearTiles() {
		// Each holder is unbound against this fragment and the kept root. tilesContainer is used
		// without a null check, so onCreateView must have run first.
		ArrayList tileViewHolders = this.tileViewHolders;
		Iterator i = tileViewHolders.iterator();
		while (i.hasNext()) {
			HeaderView holder = (HeaderView) i.next();
			holder.unbind(this, emptyView);
		}
		this.tilesContainer.removeAllViews();
		tileViewHolders.clear();
	}

	public final void rebuildTiles() {
		// Does nothing until the view exists; otherwise every tile is torn down and rebuilt,
		// costing one inflation per item.
		if (viewCreated) {
			View root;
			root = getView();
			if (null != root) {
				clearTiles();

				ArrayList items = tileStore.items;
				Iterator it = items.iterator();
				while (it.hasNext()) {
					TileModel layer = (TileModel) it.next();
					int type = layer.getType();

					int layout;
					// Types 2 and 3 share the spots layout. A type outside 1 to 6 reaches throw
					// null, which raises a NullPointerException and leaves the tiles added so far
					// in place.
					switch (type) {
					case 1:
						layout = R.layout.fragment_tileview_map;
						break;
					case 2:
					case 3:
						layout = R.layout.fragment_tileview_spots;
						break;
					case 4:
						layout = R.layout.fragment_tileview_partner_spots;
						break;
					case 5:
						layout = R.layout.fragment_tileview_featured;
						break;
					case 6:
						layout = R.layout.fragment_tileview_html;
						break;
					default:
						throw null;
					}

					LayoutInflater inflater = LayoutInflater.from(this.tilesContainer.getContext());
					// Inflated with the container for layout params but not attached; addView
					// attaches it after its holder is recorded.
					View layoutView = inflater.inflate(layout, this.tilesContainer, false);
					HeaderView store;

					switch (type) {
					case 1:
						// The map tile puts a new SupportMapFragment into its map slot through the
						// child manager. commitAllowingStateLoss lets this run even after state
						// was saved. A layout listener for the holder is then added on the root.
						store = new MapTileViewHolder(layoutView);
						MapTileViewHolder mapStore = (MapTileViewHolder) store;
						GoogleMapOptions options = new GoogleMapOptions();
						options.mapColorScheme(2);
						mapStore.mapFragment = SupportMapFragment.newInstance(options);
						androidx.fragment.app.FragmentTransaction tx = getChildFragmentManager().beginTransaction();
						tx.replace(R.id.map, mapStore.mapFragment);
						tx.commitAllowingStateLoss();
						mapStore.layoutListener = new LayoutChangeListener(1, store);
						getView().addOnLayoutChangeListener(mapStore.layoutListener);
						break;
					case 6:
						store = new HtmlTileViewHolder(layoutView);
						break;
					// Type 4 also uses SpotsTileViewHolder, although it was given the partner
					// layout above.
					case 3: case 4:
						store = new SpotsTileViewHolder(layoutView);
						break;
					case 5:
						store = new FeaturedTileViewHolder(layoutView);
						FeaturedTileViewHolder featuredStore = (FeaturedTileViewHolder) store;
						featuredStore.contentBackground = (LinearLayout) layoutView.findViewById(R.id.content_background);
						featuredStore.image = (NetworkImageView) layoutView.findViewById(R.id.image);
						featuredStore.headline = (TextView) layoutView.findViewById(R.id.headline);
						featuredStore.subline = (TextView) layoutView.findViewById(R.id.subline);
						featuredStore.body = (TextView) layoutView.findViewById(R.id.body);
						break;
					case 2:
						store = new SpotsTileViewHolder(layoutView);
						break;
					default:
						store = null;
						break;
					}

					tileViewHolders.add(store);

					tilesContainer.addView(layoutView);

					store.bind(layer);
				}

				// With no items, a retryCount of 0 hides the empty view. Any other count is mapped
				// by EnumUtils.ordinalOf: 0 shows the no-location message and 1 the network error
				// without a title. Other ordinals leave the empty view as it was.
				if (tileStore.items.isEmpty()) {
					int retryCount = tileStore.retryCount;
					if (0 == retryCount) {
						CommonUtils.hideEmptyView(root);
					} else {
						switch (EnumUtils.ordinalOf(retryCount)) {
						case 0:
							CommonUtils.showEmptyView(root, R.string.no_location_empty_title, R.string.no_location_empty_message);
							break;
						case 1:
							CommonUtils.showEmptyView(root, 0, R.string.network_error);
							break;
						}
					}
				} else {
					CommonUtils.hideEmptyView(root);
				}
			}
		}
	}

}
