package unnamed;

public final class IndexedSlots {
    public final Object[] values;
    public final SlotHandler[] handlers;

    /**
     * The two arrays have the same length and are indexed together. A negative size throws
     * NegativeArraySizeException, and the owner is ignored.
     */
    public IndexedSlots(int size, SlotOwner owner) {
        this.values = new Object[size];
        this.handlers = new SlotHandler[size];
    }
}
