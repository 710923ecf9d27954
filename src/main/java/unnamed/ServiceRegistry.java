package unnamed;

import android.location.Address;
import android.location.Location;

/**
 * Process-wide holder of the chosen destination and last known location; updates are announced
 * through Broadcaster under fixed event names.
 */
public final class ServiceRegistry {
    
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public final AppBranding eventBus;
    public Address chosenDestination;
    public Location lastLocation;
    public boolean locationChanged;
    /** True while any tile of the last tile response is still syncing (state 1 or 2). */
    public boolean syncing;

    public ServiceRegistry() {
        eventBus = new AppBranding();
    }

    public final void updateUserLocation(Location location) {
        if (location != null) {
            // Ignore a location older than the current one unless the current one lies in the future
            if (lastLocation != null && location.getTime() < lastLocation.getTime() && lastLocation.getTime() <= System.currentTimeMillis()) {
                return;
            }
            lastLocation = location;
        }
        // A null location is still broadcast but leaves lastLocation unchanged; a stale one
        // returns above without any broadcast.
        Broadcaster.shared.post(location, "Melvelio.RootAppModel.UserLocationDidChange");
    }

    public final void setChosenDestination(Address address) {
        // A null address always clears and broadcasts, even when already null; a non-null one
        // broadcasts only when it differs from the current choice.
        if (address == null || !CommonUtils.equalsNullSafe(chosenDestination, address)) {
            chosenDestination = address;
            Broadcaster.shared.post(address, "Melvelio.RootAppModel.DidChangeChosenDestination");
        }
    }

    public final void notifyListeners(Object obj) {
        Broadcaster.shared.post(obj, "Melvelio.RootAppModel.SyncingDidChange");
    }
}
