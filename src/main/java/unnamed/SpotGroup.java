/*
 * Groups map spots by id and lazily derives display text, map bounds and summary flags from them,
 * then opens the right screen for the group. A non-empty setSpots merges spots and resets every
 * derived field, so computeTitles, computeBounds and getTopSpot rebuild on their next call.
 * computeFlags has no such cache and rescans on each call. computeTitles calls computeBounds
 * because addresses are gathered only when all spots sit together. openSpots hands the group to
 * the next activity through IntentExtrasRegistry.objects and puts only the registry key in the
 * intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.LocationSpotsActivity;
import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.SpotFinishActivity;
import com.melvelio.melvelio.ui.SpotListActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.UserFeedbackActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SpotGroup {
	/**
	 * Spots in insertion order; setSpots replaces an entry in place when its id is seen again.
	 */
	public final ArrayList spots = new ArrayList();
	/**
	 * Maps each spot id to its spot, so setSpots can tell a replacement from a new entry.
	 */
	public final HashMap spotsById = new HashMap();

	public LatLng center;

	public ArrayList sortedSpots;
	/**
	 * These four stay null until computeFlags runs.
	 */
	public Integer maxX;
	public Boolean allUnpriced;
	public Boolean allFresh;
	public Boolean hasUserSpot;

	public String title;
	public String subtitle;
	public String commonStreet;
	public String commonTag;
	public String longestAddress;
	public int commonLevel;

	// true when every spot lies within a few metres of the first one
	public Boolean boundsReady;
	public LatLngBounds bounds;

	public com.google.maps.android.clustering.Cluster clusterState = null;

	public SpotGroup() {
	}

	public SpotGroup(List spots, LatLng center) {
		this(spots);
		this.center = center;
	}

	public SpotGroup(List spots) {
		setSpots(spots);
	}

	public SpotGroup(Spot spot) {
		// The single spot is wrapped in a mutable ArrayList before being passed to setSpots.
		this(new ArrayList(Collections.singletonList(spot)));
	}

	/**
	 * Folds one value into a running case-insensitive common prefix. Null or blank values are
	 * skipped, the first value seeds the prefix, and an empty prefix stays empty from then on.
	 * Example: with prefix "parking south" and value "Parking North", the two match through
	 * "Parking " (8 chars), so the prefix becomes "Parking " and truncated is set because 8
	 * differs from 13.
	 */
	public static void mergeCommonPrefix(String value, StringAccumulator acc) {
		if (value == null) return;
		value = value.trim();
		if (TextUtils.isEmpty(value)) return;

		if (acc.prefix == null) {
			acc.prefix = value;
			return;
		}

		if (TextUtils.isEmpty(acc.prefix)) return;

		String prefix = acc.prefix;
		int length1 = value.length();
		int length2 = prefix.length();

		boolean hasDifference = false;
		int i = 0;
		int j = 0;
		// walk both strings while their code points match case-insensitively
		while (i < length1 && j < length2) {
			int ch1 = value.codePointAt(i);
			int ch2 = prefix.codePointAt(j);

			if (Character.toLowerCase(ch1) != Character.toLowerCase(ch2)) {
				break;
			}

			i += Character.charCount(ch1);
			j += Character.charCount(ch2);
		}

		// The cut is taken from value, so the kept prefix has the casing of the latest value.
		String newPrefix = value.substring(0, i);

		if (!hasDifference && newPrefix.length() != prefix.length()) {
			hasDifference = true;
		}

		// truncated stays set once any merge has shortened the prefix. A value that equals or
		// extends the prefix leaves it unchanged, for example "Parking" merged into "Park".
		acc.truncated = hasDifference | acc.truncated;
		acc.prefix = newPrefix;
	}

	public final void setSpots(List newSpots) {
		// An empty list returns before the caches are reset, so derived values keep their old
		// contents.
		if (newSpots.size() == 0) {
			return;
		}

		Iterator ix = newSpots.iterator();
		while (ix.hasNext()) {
			Spot spot = (Spot) ix.next();
			long id = spot.id;
			// A known id replaces the first list entry with that id at its existing position,
			// which keeps list order. A new id is appended.
			boolean has = spotsById.containsKey(id);
			HashMap map = spotsById;
			map.put(id, spot);
			ArrayList list = spots;
			if (has) {
				int ix2 = list.size();
				int ix3 = 0;
				int index;
				while (true) {
					if (ix3 >= ix2) {
						index = -1;
						break;
					}
					Object obj = list.get(ix3);
					if (((Spot) obj).id == id) {
						index = ix3;
						break;
					}
					++ix3;
				}
				if (index >= 0) list.set(index, spot);
			} else {
				list.add(spot);
			}
		}
		// Resetting these makes computeTitles (title == null), computeBounds (boundsReady == null)
		// and getTopSpot (sortedSpots == null) recompute from the new contents.
		sortedSpots = null;
		maxX = null;
		allUnpriced = null;
		allFresh = null;
		hasUserSpot = null;
		title = null;
		subtitle = null;
		commonStreet = null;
		commonTag = null;
		longestAddress = null;
		commonLevel = 0;
		boundsReady = null;
		bounds = null;
		clusterState = null;
	}

	public final void computeTitles() {
		// After a run title is at least "", never null, so it marks the results as computed until
		// setSpots resets it.
		if (title == null) {
			StringAccumulator titleAcc = new StringAccumulator();
			StringAccumulator subtitleAcc = new StringAccumulator();
			ArrayList list = this.spots;
			String longestAddress = null;
			String common_street = null;
			String common_tag = null;
			boolean mixed_street = false;
			boolean mixed_tag = false;
			boolean mixed_level = false;
			int common_level = 0;

			Iterator ix = list.iterator();
			while (ix.hasNext()) {
				Spot spot = (Spot) ix.next();

				// Categories feed the title prefix, and spot titles feed the subtitle prefix.
				mergeCommonPrefix(spot.category, titleAcc);
				mergeCommonPrefix(spot.title, subtitleAcc);

				{
					Object street =spot.street;

					// commonStreet ends as the one trimmed street shared by every spot that has
					// one. Null or blank streets are ignored, and the first street that differs
					// clears it for good.
					if (!mixed_street && street != null) {
						var value = (String) street;
						value = value.trim();
						if (!TextUtils.isEmpty(value)) {
							if (common_street == null) {
								common_street = value;
							} else if (!value.equals(common_street)) {
								common_street = null;
								mixed_street = true;
							}
						}
					}
				}

				{
					String pinUrl = spot.pinUrl;
					// pinUrl follows the same rule but is compared untrimmed.
					if (!mixed_tag && pinUrl != null && !TextUtils.isEmpty(pinUrl)) {
						if (common_tag == null) {
							common_tag = pinUrl;
						} else if (!pinUrl.equals(common_tag)) {
							common_tag = null;
							mixed_tag = true;
						}
					}
				}

				// computeBounds is cached after its first run, so the call inside the loop
				// computes only once. Its boundsReady result decides whether addresses are
				// gathered.
				computeBounds();

				if (boundsReady) {
					// Addresses are collected only when every spot lies within 3 metres of the
					// first. The longest non-empty joined address wins, and on ties the earlier
					// one is kept.
					String address = TagMatcher.joinAddressParts(spot.street, spot.postalCode, spot.city, null, ", ");

					if (!TextUtils.isEmpty(address)) {
						if (longestAddress == null || address.length() > longestAddress.length()) {
							longestAddress = address;
						}
					}
				}

				if (!mixed_level) {
					int spotType = spot.spotType;
					// 0 stands for no shared level. Once a type differs from the level held so
					// far, the level is 0 for good.
					if (common_level == 0) {
						common_level = spotType;
					} else if (spotType != common_level) {
						common_level = 0;
						mixed_level = true;
					}
				}
			}

			String title ="";
			String titleText = titleAcc.prefix;
			if (titleText != null) {
				String trimmed = titleText.trim();

				// A shortened prefix under 5 characters is dropped, and a longer one is wrapped in
				// the ellipsis format. Example: "Parking " trims to "Parking" (7 chars) and
				// becomes the formatted ellipsis text.
				if (titleAcc.truncated) {
					if (trimmed.length() < 5) trimmed = "";
					else
						trimmed = AppContext.getApplication().getString(R.string.multiple_spots_ellipsis_format, trimmed);
				} else
					trimmed = titleText.trim();

				title = trimmed;
			}
			this.title = title;

			String subtitle =null;
			String subtitleText = subtitleAcc.prefix;
			if (subtitleText != null) {
				String trimmed = subtitleText.trim();

				if (subtitleAcc.truncated) {
					// For the subtitle, a short truncated prefix becomes null rather than "", and
					// the count step below treats both alike through isEmpty.
					if (trimmed.length() < 5) subtitleText = null;
					else
						subtitleText = AppContext.getApplication().getString(R.string.multiple_spots_ellipsis_format, trimmed);
				} else
					subtitleText = trimmed;

				subtitle = subtitleText;
			}

			int count = this.spots.size();
			// With several spots the subtitle always carries the count. It uses the plural text
			// alone when no shared prefix is left, otherwise the count combined with the prefix.
			// Example: 3 spots with no common title give the plural resource filled with 3.
			if (count > 1) {
				if (TextUtils.isEmpty(subtitle)) {
					subtitle = AppContext.getApplication().getResources().getQuantityString(R.plurals.multiple_spots_format, count, count);
				} else {
					subtitle = AppContext.getApplication().getString(R.string.multiple_common_spots_format, count, subtitle);
				}
			}

			// Empty strings rather than nulls are stored, so the getters can return them directly.
			this.subtitle = subtitle != null ? subtitle : "";
			commonStreet = common_street;
			commonTag = common_tag;
			this.longestAddress = longestAddress != null ? longestAddress : "";
			commonLevel = common_level;
		}
	}

	public final void computeBounds() {
		// A null boundsReady means not yet computed. An empty group ends with boundsReady true and
		// bounds null.
		if (boundsReady == null) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			ArrayList list = spots;

			Spot spot;
			if (list.size() > 0) spot = (Spot) list.get(0);
			else spot = null;

			var closeish = true;
			if (spot != null) {
				LatLng latLng = spot.getLatLng();

				double latSum = 0;
				double lngSum = 0;
				int ix = 0;

				for (int size = list.size(); ix < size; ++ix) {
					Object obj = list.get(ix);
					LatLng latLng3 = ((Spot) obj).getLatLng();
					latSum += latLng3.latitude;
					lngSum += latLng3.longitude;

					if (closeish) {
						float[] results = new float[1];

						// distanceBetween reports metres, so closeish turns false once any spot is
						// more than 3 m from the first. After that, later spots skip the distance
						// call.
						Location.distanceBetween(latLng.latitude, latLng.longitude, latLng3.latitude, latLng3.longitude, results);

						if (results[0] > 3.0F) {
							closeish = false;
						}
					}
					builder.include(latLng3);
				}

				new LatLng(latSum / list.size(), lngSum / list.size());

				// A lone spot gets a box built around it by LatLngBoundsFactory.fromCenter with
				// 1000, not a zero-size box from the builder.
				if (list.size() == 1) {
					bounds = LatLngBoundsFactory.fromCenter(latLng, 1000);
				} else {
					{
						LatLngBounds bd = builder.build();
						LatLng sw = bd.southwest;
						LatLng ne = bd.northeast;

						double latSpan = ne.latitude - sw.latitude;
						double lngSpan = ne.longitude - sw.longitude;

						// widen the box by 10% around its centre
						if (lngSpan < 0) lngSpan += 360;
						// The check above makes a negative span (a box crossing the antimeridian)
						// positive. The widened spans are then capped at 360 and 180 degrees.
						lngSpan = Math.min(360d, lngSpan * 1.1d);
						latSpan = Math.min(180d, latSpan * 1.1d);

						latSum = sw.latitude + ne.latitude;
						lngSum = ne.longitude;
						// Example: sw longitude 170 and ne longitude -170 give a span of 20,
						// widened to 22. ne becomes 190, the centre 180, and the new corners 169
						// and 191, which wraps to -169.
						if (sw.longitude > lngSum) lngSum += 360d;
						lngSum = (sw.longitude + lngSum) / 2.0d;

						LatLng center = new LatLng(latSum / 2, lngSum);

						{
							// Latitudes are clamped to ±90. Longitudes are shifted by half the
							// widened span and then wrapped back into -180..180.
							double swLatitude = Math.max(-90d, center.latitude - latSpan / 2);
							latSum = center.longitude - lngSpan / 2;
							while (latSum < -180.0) latSum += 360.0;

							sw = new LatLng(swLatitude, latSum);

							double neLatitude = Math.min(90d, center.latitude + latSpan / 2);
							lngSpan = center.longitude + lngSpan / 2;

							while (lngSpan > 180.0) lngSpan -= 360.0;
							ne = new LatLng(neLatitude, lngSpan);
						}

						bounds = new LatLngBounds(sw, ne);
					}
				}
			}
			boundsReady = closeish;
		}
	}

	public final void computeFlags() {
		ArrayList list = spots;
		// This method rescans on every call. An empty group yields maxX 0, allUnpriced and
		// allFresh true, and hasUserSpot false.
		int maxX = 0;
		boolean unpriced = true;
		boolean fresh = true;
		boolean has = false;
		int ix = 0;

		for (int size = list.size(); ix < size; ++ix) {
			Spot spot = (Spot) list.get(ix);

			int points = spot.points;
			// maxX starts at 0, so negative points never lower it.
			if (points > maxX) maxX = points;

			if (unpriced && AppContext.getNumericValueOrZero(spot) > 0.0) unpriced = false;

			// fresh holds while every spot's validFrom is later than the current time. A missing
			// validFrom counts as not fresh.
			if (fresh) {
				org.joda.time.DateTime deadline = spot.validFrom;
				if (deadline != null) {
					if (deadline.getMillis() < System.currentTimeMillis()) fresh = false;
				} else {
					fresh = false;
				}
			}

			if (!has && spot.status == 2) has = true;
		}

		this.maxX = maxX;
		this.allUnpriced = unpriced;
		this.allFresh = fresh;
		this.hasUserSpot = has;
	}

	public final void openSpots(Context context, String title, boolean isListOrigin, int spotsAdapter, boolean reuse) {
		// Chooses one of three routes: a single-spot screen, the location screen or the spot list.
		ArrayList list = spots;
		boolean showLocation;
		// The location screen is chosen only for list-origin calls whose group is empty or whose
		// spots all share level 1. computeTitles fills commonLevel before the check.
		if (isListOrigin) {
			if (list.size() != 0) {
				computeTitles();
				showLocation = commonLevel == 1;
			} else {
				showLocation = true;
			}
		} else {
			showLocation = false;
		}

		// A one-spot group opened with spotsAdapter 1 goes straight to a screen picked from the
		// spot's status and, for status 2, from its upload state.
		if (!showLocation && spotsAdapter == 1 && spots.size() == 1) {
			int ix = spots.size();
			Object obj = null;
			if (ix > 0) obj = spots.get(0);

			Spot spot = (Spot) obj;

			Class activity;
			UploadState finishContainer = null;

			switch (EnumUtils.ordinal(spot.status)) {
				case 0:
				case 11:
				case 12:
					activity = SpotsPreviewActivity.class;
					break;
				default:
					if (spot.status == 2) {
						long id = spot.id;
						// For status 2 the upload record decides. No record gives SpotActivity;
						// state ordinal 0 or 1 gives the finish screen; 2 gives the finish screen
						// if feedback was already given or a spot flow is stored, otherwise the
						// feedback screen; 3 or 4 gives SpotActivity; any other ordinal leaves
						// activity null, and nothing is started.
						finishContainer = SpotUploadManager.findUpload(id);

						if (finishContainer == null) {
							activity = SpotActivity.class;
						} else switch (EnumUtils.ordinal(finishContainer.state)) {
							case 0:
							case 1:
								activity = SpotFinishActivity.class;
								break;
							case 2:
								if (spot.userFeedbackSubmitted || !TextUtils.isEmpty(AppContext.getSpotFlow(spot.id))) {
									activity = SpotFinishActivity.class;
								} else {
									activity = UserFeedbackActivity.class;
								}
								break;
							case 3:
							case 4:
								activity = SpotActivity.class;
								break;
							default:
								activity = null;
						}
					} else {
						activity = MySpotDetailActivity.class;
					}
			}

			Pair pair;

			pair = new Pair(activity, finishContainer);

			activity = (Class) pair.first;
			finishContainer = (UploadState) pair.second;

			if (activity != null) {
				var intent = new Intent(context, activity);

				intent.putExtra("spot", spot);

				intent.putExtra("spot_id", spot.id);

				// The upload state is sent as an extra only when a record was found.
				if (finishContainer != null) intent.putExtra("spot_finish_state", finishContainer.state);

				context.startActivity(intent);
			}
			return;
		}

		if (showLocation) {
			int n1 = 0;

			if (spotsAdapter != 1) {

				n1 = 1;
			}

			// n1 ends as 1 only when spotsAdapter is not 1 and the caller is a SpotListActivity.
			// In that case the location screen opens with a transition instead of a plain start.
			n1 = n1 & (context instanceof SpotListActivity ? 1 : 0);

			Intent intent = new Intent(context, LocationSpotsActivity.class);

			// With spotsAdapter 2 the group is not handed over, so neither the spots key nor the
			// bounds are sent.
			if (spotsAdapter != 2) {
				// the group is handed over through the shared object store; the extra carries its key
				HashMap objects = IntentExtrasRegistry.objects;
				objects.put("com.melvelio.LocationSpotsActivity.spots", this);
				objects.size();
				Objects.toString(objects.keySet());
				intent.putExtra("com.melvelio.LocationSpotsActivity.spots", "com.melvelio.LocationSpotsActivity.spots");
				if (spots.size() > 0) {
					// Bounds are computed on demand here, because nothing earlier in this path has
					// necessarily filled them.
					computeBounds();

					intent.putExtra("visibleBounds", bounds);
				}
			}

			intent.putExtra("spots_title", title);

			if (n1 != 0) {
				intent.putExtra("com.melvelio.Activity.inAnimation", "ROTATE_RIGHT_IN");
				((SpotListActivity) context).startWithTransition(4, intent);
				return;
			}
			context.startActivity(intent);
			return;
		}

		var retainState = false;

		// retainState is true only when spotsAdapter is not 1 and the caller is a
		// LocationSpotsActivity, which then starts the list with a transition.
		if (spotsAdapter != 1) {
			if (context instanceof LocationSpotsActivity) {
				retainState = true;
			}
		}

		{
			Intent intent = new Intent(context, SpotListActivity.class);

			HashMap objects = IntentExtrasRegistry.objects;
			objects.put("com.melvelio.SpotListActivity.spots", this);
			objects.size();
			Objects.toString(objects.keySet());
			intent.putExtra("com.melvelio.SpotListActivity.spots", "com.melvelio.SpotListActivity.spots");

			// The partner-spots entry is removed so the list screen finds only this group's key;
			// startPartnerSpotList does the reverse.
			IntentExtrasRegistry.remove("com.melvelio.SpotListActivity.partnerSpots");

			intent.putExtra("com.melvelio.SpotListActivity.mapMode", EnumUtils.ordinal(spotsAdapter));

			intent.putExtra("com.melvelio.SpotListActivity.useFilter", reuse);
			intent.putExtra("com.melvelio.SpotListActivity.closeOnModelInvalidation", true);
			intent.putExtra("spots_title", title);

			if (retainState) {
				intent.putExtra("com.melvelio.Activity.inAnimation", "ROTATE_LEFT_IN");
				((LocationSpotsActivity) context).startWithTransition(2, intent);
				return;
			}
			context.startActivity(intent);
			return;
		}
	}

	/**
	 * Opens the spot list for a plain list of spots rather than a group. It stores the list under
	 * the partner-spots key and clears the group key, so only one of the two entries is left.
	 */
	public static void startPartnerSpotList(Context context, String title, List spots) {
		Intent intent = new Intent(context, SpotListActivity.class);

		HashMap objects = IntentExtrasRegistry.objects;
		objects.put("com.melvelio.SpotListActivity.partnerSpots", spots);
		objects.size();
		Objects.toString(objects.keySet());
		intent.putExtra("com.melvelio.SpotListActivity.partnerSpots", "com.melvelio.SpotListActivity.partnerSpots");
		IntentExtrasRegistry.remove("com.melvelio.SpotListActivity.spots");
		intent.putExtra("spots_title", title);
		intent.putExtra("com.melvelio.SpotListActivity.closeOnModelInvalidation", true);

		context.startActivity(intent);
	}


	/**
	 * The sorted copy is built once and cached until setSpots. Returns null for an empty group.
	 */
	// Gen-A SpotViewData names used by the list_items.SpotSummary row.
	public final String getTitle() {
		// Each of the three text getters triggers computeTitles, so the first call fills title,
		// subtitle, address, street, tag and level together.
		computeTitles();
		return title;
	}

	public final String getTopLeftText() {
		computeTitles();
		return subtitle;
	}

	public final String getAddress() {
		computeTitles();
		return longestAddress;
	}

	/** The spot of a one-spot group, else null. */
	public final Spot getSpot() {
		return spots.size() == 1 ? (Spot) spots.get(0) : null;
	}

	/** The spot whose time is shown (the first in sort order). */
	public final Spot getTimeSpot() {
		return getTopSpot();
	}

	public final Spot getTopSpot() {
		if (sortedSpots == null) {
			// The copy leaves spots in insertion order, and SpotComparator(12) alone decides the
			// sorted order and so the top spot.
			var spots = this.sortedSpots = new ArrayList(this.spots);

			Collections.sort(spots, new SpotComparator(12));
		}

		Spot spot = null;
		ArrayList list =sortedSpots;
		if (list.size() > 0) spot = (Spot) list.get(0);

		return spot;
	}
}
