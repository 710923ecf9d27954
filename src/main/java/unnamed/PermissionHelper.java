package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

/**
 * Location settings check. verifySettings asks the system whether the device location settings
 * allow high-accuracy fixes; the callback (ContinuationSource, may be null) gets TRUE or FALSE.
 * With askUser the system dialog to change the settings is shown (result to request code 2).
 */
public final class PermissionHelper {
    /** The last known (non-mocked) location of the user, or null while there is none. */
    public static android.location.Location currentLocation() {
        return ServiceRegistry.INSTANCE.lastLocation;
    }

    public static void verifySettings(Activity activity, boolean askUser, ContinuationSource callback) {
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 60_000L).build();
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settings).addOnCompleteListener(activity, task -> {
            boolean ok = task.isSuccessful();
            if (!ok && askUser && task.getException() instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) task.getException()).startResolutionForResult(activity, 2);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) {
                callback.map(Boolean.valueOf(ok));
            }
        });
    }
}
