/*
 * Abstract comparable, serializable term whose subclasses supply emptiness, prefix and suffix
 * text, ordering and hashing.
 */
package unnamed;

import java.io.Serializable;

public abstract class Term implements Comparable, Serializable {
    
    public abstract boolean isEmpty();
    
    public abstract void appendPrefix(final StringBuilder p0);
    
    public abstract void appendSuffix(final StringBuilder p0);
    
    /**
     * Equality means compareWith returns 0, and a ClassCastException from comparing mismatched
     * subclasses yields false.
     */
    public final boolean equals(final Object o) {
        if (o instanceof Term) {
            final Term term = (Term) o;
            try {
                return this.compareWith(term) == 0;
            }
            catch (ClassCastException ex) {
                return false;
            }
        }
        return false;
    }
    
    public abstract int compareWith(final Term p0);
    
    @Override
    public abstract int hashCode();
}
