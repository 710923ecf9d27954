package unnamed;

import android.location.Location;

import java.util.Comparator;

/**
 * The app's sort orders, one per kind. Kind 2: geofences by the distance of their edge from a
 * location (arg), nearest first. Kind 12: spots by reward, highest first.
 */
public final class SpotComparator implements Comparator {
    public final int kind;
    public final Object arg;

    public SpotComparator(int kind) {
        this(kind, null);
    }

    public SpotComparator(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 2: {
                Location location = (Location) this.arg;
                return Double.compare(GeoFenceManager.distanceToFence((GeoFence) a, location), GeoFenceManager.distanceToFence((GeoFence) b, location));
            }
            case 11: {
                // Spots by their distance (km, set by the map screen), nearest first; spots without
                // a distance last. (tiles, LocationSpotsActivity list)
                Double da = ((Spot) a).distance, db = ((Spot) b).distance;
                return da == null ? (db == null ? 0 : 1) : db == null ? -1 : Double.compare(da, db);
            }
            case 12: {
                // Spots of a group, best paid first (the group's top spot); equal rewards keep the
                // earlier deadline first. (ui1, SpotGroup/SpotRewardsView)
                int byReward = Double.compare(TypeConverter.rewardAmount((Spot) b), TypeConverter.rewardAmount((Spot) a));
                if (byReward != 0) {
                    return byReward;
                }
                org.joda.time.DateTime endA = ((Spot) a).validTo, endB = ((Spot) b).validTo;
                return endA == null ? (endB == null ? 0 : 1) : endB == null ? -1 : endA.compareTo(endB);
            }
            default:
                throw new IllegalStateException("unknown sort order " + this.kind);
        }
    }
}
