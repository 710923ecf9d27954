/*
 * Immutable holder that pairs an owner and a string key with a boolean enabled flag.
 */
package unnamed;

public final class KeyedFlag {

    public final FlagOwner owner;

    public final String key;

    public final boolean enabled;

    public KeyedFlag(FlagOwner owner, String key, boolean enabled) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
    }
}
