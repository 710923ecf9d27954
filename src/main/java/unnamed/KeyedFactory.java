/*
 * Creates and resets MarkerOptionsSnapshot nodes so that each holds this factory's mapper and one
 * fixed seed; create and reset write the same two values, so a reused node matches a fresh one.
 */
package unnamed;

final class KeyedFactory extends MarkerModifier {
    public final ValueMapper key;

    public KeyedFactory(ValueMapper key) {
        this.key = key;
    }

    @Override
    public final MarkerOptionsBase create() {
        MarkerOptionsSnapshot n = new MarkerOptionsSnapshot();
        n.mapper = this.key;
        n.seed = -9223372034707292160L;
        return n;
    }

    @Override
    public final void reset(MarkerOptionsBase nodeBase) {
        MarkerOptionsSnapshot baseSnapshot = (MarkerOptionsSnapshot) nodeBase;
        baseSnapshot.mapper = this.key;
        baseSnapshot.seed = -9223372034707292160L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyedFactory)) {
            return false;
        }
        ValueMapper that = ((KeyedFactory) obj).key;
        // Equality is reference identity of the mapper; hashCode uses the mapper's own hash, which
        // stays consistent because the same reference always hashes alike.
        return this.key == that;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
