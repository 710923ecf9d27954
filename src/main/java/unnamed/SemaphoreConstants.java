/*
 * Holds semaphore settings read from system properties and four marker objects for slot states.
 */
package unnamed;

/**
 * Semaphore tuning values and state markers.
 */
public abstract class SemaphoreConstants
{
    /**
     * Set once, when the class is initialized; SEGMENT_SIZE is read the same way.
     */
    public static final int MAX_SPIN_CYCLES = SystemProps.intProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

    /**
     * Each marker is its own instance, so the four can be told apart by reference.
     */
    public static final DelayedState PERMIT = new DelayedState("PERMIT", 1);
    public static final DelayedState TAKEN = new DelayedState("TAKEN", 1);
    public static final DelayedState BROKEN = new DelayedState("BROKEN", 1);
    public static final DelayedState CANCELLED = new DelayedState("CANCELLED", 1);

    public static final int SEGMENT_SIZE = SystemProps.intProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
