/*
 * Hides spots whose validFrom is still ahead while the rules banner is on and the show-upcoming
 * preference is off, and arms one DelayedAction for shortly after the earliest hidden spot starts.
 * lastRequest and pendingTimer are shared static state for that single wait, and refresh and
 * updateFilter reset them. keepSpot also records campaign names per id in cachedIds, which
 * cleanupCache prunes at the start of each filterSpots pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import org.joda.time.DateTime;

public final class SpotModelFilter {

    public static final SpotModelFilter INSTANCE = new SpotModelFilter();

    /**
     * Maps a campaign id (Long) to its campaign name; keepSpot stores the first non-empty name
     * seen for each id since the last cleanupCache.
     */
    public static final LinkedHashMap cachedIds = new LinkedHashMap();

    public static final Set ignoredIds = java.util.Collections.emptySet();

    public static final PreferenceValue showUpcomingSetting = new PreferenceValue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()), "spotfilter_show_upcoming_spots", Boolean.valueOf(true));

    public static DateTime lastRequest;

    public static DelayedAction pendingTimer;

    /** Whether spots that are not yet valid are currently hidden. */
    public static boolean isFilteringUpcoming() {
        // Uses the same test as keepSpot's early return, so this is true exactly when keepSpot can
        // drop a spot.
        return GeoFenceConfig.isRulesBannerEnabled() && !((Boolean) showUpcomingSetting.value).booleanValue();
    }

    /** Same as isFilteringUpcoming (the map screen's filter icon). */
    public static boolean isUpcomingFilterActive() {
        return isFilteringUpcoming();
    }

    /**
     * New spots arrived (tiles result): the wait for the earliest upcoming spot is started again by
     * the spots now shown, and the campaign-name cache is pruned.
     */
    public static void refresh() {
        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer = null;
        }
        lastRequest = null;
        cleanupCache();
    }

    public static ArrayList filterSpots(ArrayList arrayList) {
        cleanupCache();
        ArrayList arrayList2;
        if(arrayList != null) {
            arrayList2 = new ArrayList<>();
            for(Object obj : arrayList) {
                Spot spot = (Spot)obj;
                if(keepSpot(spot))
                    arrayList2.add(spot);
            }

        } else {
            arrayList2 = null;
        }
        Objects.toString(cachedIds);
        return arrayList2;
    }

    public static boolean keepSpot(Spot obj) {
        Long campaignId = obj.campaignId;
        if(campaignId != null) {
            if(!cachedIds.containsKey(campaignId)) {
                String name = obj.campaign;
                if(name != null && name.length() != 0)
                    cachedIds.put(campaignId, name);
            }
        }
        if(!GeoFenceConfig.isRulesBannerEnabled() || ((Boolean) showUpcomingSetting.value).booleanValue()) {
            return true;
        }
        boolean flag = false;
        DateTime obj1 = obj.validFrom;
        if(obj1 != null && obj1.isAfterNow())
            flag = true;
        if(flag) {
            DateTime spotValidFrom = obj.validFrom;
            // Only reschedule when this spot starts earlier than the one already waited for.
            if(lastRequest != null) {
                // A spot that starts at or after the awaited time is still hidden but schedules
                // nothing.
                if(spotValidFrom.getMillis() >= lastRequest.getMillis())
                    return !flag;
            }
            if(pendingTimer != null)
                pendingTimer.cancel();
            lastRequest = spotValidFrom;
            DateTime timestamp = new DateTime();
            // Fire shortly after the spot becomes valid.
            long l = Math.max(0L, spotValidFrom.getMillis() - timestamp.getMillis()) + 250L;
            pendingTimer = new DelayedAction(l, new BufferSizing(2));
        }
        return !flag;
    }

    public static void cleanupCache() {
        // Removes each cached id that is not in ignoredIds; since ignoredIds is a fixed empty set,
        // every call empties cachedIds.
        Set set=ignoredIds;
        Objects.toString(set);
        LinkedHashMap map=cachedIds;
        Objects.toString(map);
        Set set1=map.keySet();
        // Ids are collected first and removed afterwards, because removing while iterating keySet
        // would throw ConcurrentModificationException.
        ArrayList arraylist=new ArrayList();
        for(Iterator iterator=set1.iterator();iterator.hasNext();) {
            Object obj1=iterator.next();
            if(!set.contains(((Number)obj1).longValue()))
                arraylist.add(obj1);
        }

        Object obj;
        for(Iterator iterator1=arraylist.iterator();iterator1.hasNext();cachedIds.remove(Long.valueOf(((Number)obj).longValue())))
            obj=iterator1.next();
        Objects.toString(map);
    }

    public final boolean updateFilter(boolean flag) {
        boolean flag1 = showUpcomingSetting.setValueIfChanged(Boolean.valueOf(flag), true);
        // Showing upcoming spots (flag true) means no spot waits, so any armed timer is canceled
        // even when the stored value did not change.
        if(flag1 || flag) {
            if(pendingTimer != null) {
                pendingTimer.cancel();
                lastRequest = null;
                pendingTimer = null;
            }
        }
        // Listeners are notified only when setValueIfChanged reported true, which is also what
        // this method returns.
        if(flag1)
            Broadcaster.shared.post(this, "Melvelio.SpotModelFilter.didChange");
        return flag1;
    }
}
