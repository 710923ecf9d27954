/*
 * Serializable triple of mutable ints whose equality compares all three fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * An integer triple instance.
 */
public final class IntTriple implements Serializable {
    public int first;
    public int second;
    public int third;

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof IntTriple && first == ((IntTriple) other).first && second == ((IntTriple) other).second && third == ((IntTriple) other).third;
    }

    @Override
    public final int hashCode() {
        // A zero first adds 0 without calling hashOf. Changing any field while the triple sits in
        // a hash set changes this hash.
        return (first != 0 ? EnumUtils.hashOf(first) : 0) ^ second ^ third;
    }
}
