/*
 * Natural-ordering singleton: compare delegates to Comparable.compareTo, and deserialization
 * resolves to the shared INSTANCE.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    /**
     * Keeps deserialization from creating a second instance, so identity checks against INSTANCE
     * still hold.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Ordering b() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object first, Object second) {
        Comparable left = (Comparable) first;
        Comparable right = (Comparable) second;
        // Null arguments throw NullPointerException instead of being placed first or last.
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        return left.compareTo(right);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }

    public NaturalOrdering() {
        super(0);
    }
}
