package unnamed;

import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * Result of re-fetching a fence's spot (id, status, validFrom, validTo) before its notification:
 * the spot is valid when it is available, validTo is absent or not before now, and validFrom is
 * absent or not after now. Errors count as invalid. The answer goes to callback.
 */
public final class SpotValidityCheck implements ResponseCallback {
    public final long now;
    public final long spotId;
    public final Function1 callback;

    public SpotValidityCheck(long now, long spotId, Function1 callback) {
        this.now = now;
        this.spotId = spotId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        Spot spot = (Spot) result;
        boolean valid = false;
        if (spot != null && TypeConverter.isAvailable(spot)) {
            if (spot.validTo == null || spot.validTo.getMillis() >= now) {
                valid = spot.validFrom == null || spot.validFrom.getMillis() <= now;
            }
        }
        callback.invoke(valid);
    }

    @Override
    public void onFailure(RequestError error) {
        onError(error);
    }

    public void onError(VolleyError error) {
        callback.invoke(Boolean.FALSE);
    }
}
