package unnamed;

/** A geofence transition queued until the fences are loaded. */
public final class FenceEvent {
    public final long timeMs;
    public final String fenceId;
    public final boolean exit;

    public FenceEvent(long timeMs, String fenceId, boolean exit) {
        this.timeMs = timeMs;
        this.fenceId = fenceId;
        this.exit = exit;
    }
}
