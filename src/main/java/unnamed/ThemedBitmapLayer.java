/*
 * Renders map markers for Spot items and clusters, first with a 1x1 placeholder icon and then,
 * once rendered or updated, through SpotMarkerUpdater with flags taken from the spot or its group
 * plus a shared bitmap cache. The SpotGroup of one cluster is cached in currentTheme and
 * currentState, shared by shouldRenderAsCluster and onClusterRendered. It is rebuilt when a
 * different cluster arrives or when a new cluster set contains the cached cluster.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Set;

public final class ThemedBitmapLayer extends DefaultClusterRenderer<Spot> {

    public static final BitmapDescriptor PLACEHOLDER_BITMAP =
            BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    public final MemoryCache bitmapCache;

    public SpotGroup currentState;
    public Cluster<Spot> currentTheme;

    public ThemedBitmapLayer(Context context, GoogleMap delegate, ClusterManager<Spot> cameraController) {
        super(context, delegate, cameraController);

        // The cache size is an eighth of the maximum heap in kibibytes, cast to int before
        // dividing; e.g. a 256 MiB heap gives 262144 and a size of 32768.
        long maxMemory =
                Runtime.getRuntime().maxMemory() / 1024;
        int cacheSize = (int) maxMemory / 8;

        bitmapCache = new MemoryCache(cacheSize, 2);
    }

    @Override
    public final void onBeforeClusterItemRendered(Spot marker, MarkerOptions options) {
        // Icons begin as the placeholder; the rendered and updated callbacks set the real one.
        options.icon(PLACEHOLDER_BITMAP);
    }

    @Override
    public final void onBeforeClusterRendered(Cluster<Spot> theme, MarkerOptions options) {
        options.icon(PLACEHOLDER_BITMAP);
    }

    @Override
    public final void onClusterItemRendered(Spot marker, Marker task) {
        bindDrawable(marker, task);
    }

    @Override
    public final void onClusterItemUpdated(Spot marker, Marker task) {
        bindDrawable(marker, task);
    }

    @Override
    public final void onClusterRendered(Cluster<Spot> item, Marker task) {
        // A different cluster object discards the cached SpotGroup, so its values are recomputed
        // from that cluster's items.
        if (item != currentTheme) {
            currentTheme = item;
            currentState = null;
        }
        if (currentState == null) {
            currentState = new SpotGroup(new ArrayList<>(currentTheme.getItems()));
        }
        SpotGroup state = currentState;

        // The cluster's spot count is passed as the level, where single spots pass 1 from
        // bindDrawable.
        int level = state.spots.size();
        state.computeTitles();
        String commonTag = state.commonTag;
        state.computeBounds();
        boolean hasBounds = state.boundsReady;
        // The remaining flags are computed lazily together
        if (state.hasUserSpot == null) {
            // Each flag is checked separately, so computeFlags runs again only if the flag read
            // next is still null after an earlier call.
            state.computeFlags();
        }
        boolean hasUser = state.hasUserSpot;
        if (state.allUnpriced == null) {
            state.computeFlags();
        }
        boolean allFree = state.allUnpriced;
        if (state.allFresh == null) {
            state.computeFlags();
        }
        boolean allTime = state.allFresh;

        // Clusters use the common tag in the slot where single spots pass their pin URL.
        SpotMarkerUpdater.update(task, commonTag, level, hasBounds, hasUser, allFree, allTime, bitmapCache);
    }

    @Override
    public final void onClusterUpdated(Cluster<Spot> item, Marker task) {
        onClusterRendered(item, task);
    }

    @Override
    public final void onClustersChanged(Set<? extends Cluster<Spot>> activeItems) {
        // The cached SpotGroup is dropped when its cluster appears in the new set; otherwise it is
        // kept until another cluster is seen.
        if (currentTheme != null && activeItems.contains(currentTheme)) {
            currentState = null;
        }

        super.onClustersChanged(activeItems);
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster<Spot> theme) {
        int level = theme.getSize();
        // Four or more spots always cluster and one or fewer never do; for two or three the
        // group's bounds decide, e.g. three spots with boundsReady false render singly.
        if (level >= 4) {
            return true;
        }

        if (level <= 1) {
            return false;
        }

        if (theme != currentTheme) {
            currentTheme = theme;
            currentState = null;
        }
        if (currentState == null) {
            currentState = new SpotGroup(new ArrayList<>(currentTheme.getItems()));
        }
        SpotGroup machine = currentState;
        machine.computeBounds();
        return machine.boundsReady;
    }

    public final void bindDrawable(Spot marker, Marker task) {
        String url = marker.pinUrl;
        // active takes the position of hasUser in the cluster path.
        boolean active = marker.status == 2;
        // A value at or below 0.0 counts as free.
        boolean isFree = TypeConverter.getNumericValueOrZero(marker) <= 0.0;
        org.joda.time.DateTime timeSpan = marker.validFrom;
        // A null validFrom or one in the past gives false; only a start at or after now counts.
        boolean currentTime = timeSpan != null && !timeSpan.isBeforeNow();
        SpotMarkerUpdater.update(task, url, 1, true, active, isFree, currentTime, bitmapCache);
    }
}
