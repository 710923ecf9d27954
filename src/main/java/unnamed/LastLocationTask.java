package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;

/**
 * Looks up the device's last known location (fused location) and hands it, or null without
 * permission or fix, to the step. Raising generation cancels a lookup in flight.
 */
public final class LastLocationTask {
    public final int kind;
    public long generation;

    public LastLocationTask(int kind) {
        this.kind = kind;
    }

    public final void enqueue(ContinuationSource step) {
        final long started = this.generation;
        Context context = AppContext.getApplication();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            step.map(null);
            return;
        }
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnCompleteListener(task -> {
            if (started == this.generation) {
                step.map(task.isSuccessful() ? task.getResult() : null);
            }
        });
    }

    public final void execute(ContinuationSource step) {
        enqueue(step);
    }
}
