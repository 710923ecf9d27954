package unnamed;

public abstract class IntConstants {
    public static final int DEFAULT;

    static {
        // Assigned here rather than inline, so reading DEFAULT runs this initializer.
        DEFAULT = 0;
        // Read for its side effect of initializing MemoryConstants.
        int noFlags = MemoryConstants.NO_FLAGS;
    }
}
