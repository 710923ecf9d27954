/*
 * Forwards each batch of fused location updates to LocationTracker, passing only the newest fix of
 * the batch.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** Location updates of LocationTracker: each new fix is dispatched and stored. */
public final class TrackerLocationCallback extends LocationCallback {
    public final LocationTracker tracker;
    public final Context context;

    public TrackerLocationCallback(LocationTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Earlier fixes delivered in the same result are not dispatched.
        this.tracker.dispatchLocation(result.getLastLocation(), false);
    }
}
