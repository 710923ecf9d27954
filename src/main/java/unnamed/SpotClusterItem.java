package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/** One spot as a pin of the map screen's maps-utils ClusterManager. */
public final class SpotClusterItem implements ClusterItem {
    public final Spot spot;

    public SpotClusterItem(Spot spot) {
        this.spot = spot;
    }

    @Override
    public LatLng getPosition() {
        return spot.getLatLng();
    }

    @Override
    public String getTitle() {
        return spot.title;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
