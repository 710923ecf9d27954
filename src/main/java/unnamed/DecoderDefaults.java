package unnamed;

public abstract class DecoderDefaults {
    /**
     * Assigned in the static block, so it is not a compile-time constant and callers read it at
     * run time.
     */
    public static final int DEFAULT_FLAGS;

    // The class loader is looked up once when the class is initialized.
    static {
        DEFAULT_FLAGS = 0;
        DecoderDefaults.class.getClassLoader();
    }
}
