package unnamed;

/** Common prefix collected over several strings (SpotGroup.mergeCommonPrefix); truncated when a value was longer than it. */
public final class StringAccumulator {
    public String prefix;
    public boolean truncated;
}
