package unnamed;

import com.android.volley.Request;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Spots model of the map screen: either a fixed group handed over by the caller, or (loadFromServer)
 * the spots of GET spots?lat&lng&radius around the camera, reloaded when the camera moves. binding
 * (DispatchFunction 25) shows the (filtered) spots on the map; dispatcher (LambdaDispatcher 6) shows
 * the loading state in the menu.
 */
public final class LifecycleHolder {
    public final boolean loadFromServer;
    public final LinkedHashMap spots = new LinkedHashMap();
    /** Hides upcoming spots (SpotModelFilter) when non-null; filter is the same object under its dispatch name. */
    public SpotModelFilter spotFilter = SpotModelFilter.INSTANCE;
    public SpotModelFilter filter = spotFilter;
    /** The spots after the filter, cached until the spots or the filter change. */
    public ArrayList filtered;
    public boolean loading;
    public LambdaDispatcher dispatcher;
    public DispatchFunction binding;
    public Object pendingLocationTask;
    public Request spotsRequest;
    public Request request;
    public CameraRequest lastQuery;
    public long lastLoaded;

    public LifecycleHolder(boolean loadFromServer, SpotGroup group) {
        this.loadFromServer = loadFromServer;
        if (group != null) {
            applyResult(group.spots, null);
        }
    }

    public final void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (dispatcher != null) {
                dispatcher.dispatch(this, loading);
            }
        }
    }

    /** Replaces the spots (by id, in order) and shows them. */
    public final void applyResult(List newSpots, CameraRequest query) {
        spots.clear();
        for (Object spot : newSpots) {
            spots.put(((Spot) spot).id, spot);
        }
        lastQuery = query;
        filtered = null;
        if (binding != null) {
            binding.map(this);
        }
    }

    /** The filter setting changed: the spots are filtered again. */
    public final void refilter() {
        filtered = null;
        if (binding != null) {
            binding.map(this);
        }
    }

    /** Loads the spots around position (radius in metres); a running load is replaced. CoroutineStep 17 sends the request. */
    public final void load(LatLng position, float radius) {
        if (!loadFromServer) {
            return;
        }
        cancel();
        new CoroutineStep(this, 17, new CameraRequest(position, radius)).map(null);
    }

    public final void cancel() {
        if (spotsRequest != null) {
            spotsRequest.cancel();
        }
        request = spotsRequest = null;
        setLoading(false);
    }
}
