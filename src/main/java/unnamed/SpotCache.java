package unnamed;

import java.util.ArrayList;

/**
 * The auto-geofence spot lookup of GeoFenceManager: the request in flight (first) and the spots
 * of the last lookup (cachedFences).
 */
public final class SpotCache implements ResponseCallback {
    public final int kind;
    public final boolean flag;
    public Object first;
    public ArrayList cachedFences;

    public SpotCache(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** Kind 13 (CoroutineStep 1): result handler of one lookup; owner is the lookup's SpotCache. */
    public Object callback;

    public SpotCache(Object owner, int kind, Object callback) {
        this.kind = kind;
        this.flag = false;
        this.first = owner;
        this.callback = callback;
    }

    /** The fetched spots become the owner's cached fences, stamped now, and go to the callback. */
    @Override
    public void onSuccess(Object result) {
        SpotCache owner = (SpotCache) this.first;
        owner.first = null;
        owner.cachedFences = new ArrayList((java.util.List) result);
        AppContext.getApplication().getPreferences().edit().putLong("autoGeofence_update_time", System.currentTimeMillis()).apply();
        ((ContinuationSource) this.callback).map(owner.cachedFences);
    }

    @Override
    public void onFailure(RequestError error) {
        onError(error);
    }

    /** A failed lookup hands the callback the cached fences as they stand. */
    public void onError(com.android.volley.VolleyError error) {
        SpotCache owner = (SpotCache) this.first;
        owner.first = null;
        ((ContinuationSource) this.callback).map(owner.cachedFences);
    }
}
