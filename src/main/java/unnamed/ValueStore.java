package unnamed;

/**
 * Key-based contract: test presence, fetch by name, or create an entry.
 */
public interface ValueStore {
    boolean contains(Object key);
    Object get(String key);
    TaggedHolder2 createEntry(String key, Descriptor descriptor);
}
