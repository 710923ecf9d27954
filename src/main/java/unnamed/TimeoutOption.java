package unnamed;

/**
 * Immutable option pairing an enabled flag with a timeout value.
 */
public final class TimeoutOption extends OptionBase {
    public final long timeout;
    public final boolean enabled;

    public TimeoutOption(boolean enabled, long timeout) {
        this.timeout = timeout;
        this.enabled = enabled;
    }
}
