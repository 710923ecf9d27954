package unnamed;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.util.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Spots model of the map screen: either a fixed group handed over by the caller, or (loadFromServer)
 * the spots of GET spots?lat&lng&radius around the camera, reloaded when the camera moves. binding
 * (DispatchFunction 25) shows the (filtered) spots on the map; dispatcher (LambdaDispatcher 6) shows
 * the loading state in the menu.
 */
public final class LifecycleHolder implements ApiCallback<Object> {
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

    /** Loads the spots around position (radius in metres); a running load is replaced. */
    public final void load(LatLng position, float radius) {
        if (!loadFromServer) {
            return;
        }
        cancel();
        CameraRequest query = new CameraRequest(position, radius);
        ApiClient client = TypeConverter.getMainCache();
        if (!client.isLoggedIn()) {
            client.handleLoginRequired();
            return;
        }
        setLoading(true);
        String url = Uri.parse(ApiUrls.getBaseUrl() + "spots").buildUpon()
                .appendQueryParameter("lat", Double.toString(position.latitude))
                .appendQueryParameter("lng", Double.toString(position.longitude))
                .appendQueryParameter("radius", Float.toString(radius / 1000.0F)).build().toString();
        TokenJsonRequest req = new TokenJsonRequest(client.accessToken, url, response -> {
            if (request != null && request.getUrl().equals(url)) {
                lastQuery = query;
                onSuccess(response);
            }
        }, new ErrorListener(client, this, 1), client.userAgent);
        req.setRetryPolicy(new DefaultRetryPolicy(60000, -1, 1.0F));
        request = spotsRequest = req;
        client.requestQueue.add(req);
    }

    public final void cancel() {
        if (request != null) {
            request.cancel();
        }
        request = spotsRequest = null;
        setLoading(false);
    }

    @Override
    public final void onSuccess(Object response) {
        request = spotsRequest = null;
        lastLoaded = System.currentTimeMillis();
        try {
            ArrayList list = NotificationPayload.spotsOf((JSONArray) response);
            applyResult(list != null ? list : new ArrayList(), lastQuery);
        } catch (JSONException e) {
            ErrorLogger.log(e.toString());
        }
        setLoading(false);
    }

    @Override
    public final void onError(VolleyError error) {
        request = spotsRequest = null;
        setLoading(false);
    }
}
