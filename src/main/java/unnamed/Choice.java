/*
 * Value type for a choice option, compared on all three fields. Two options with the same id but a
 * different identifier or name are unequal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * One option of a multiple choice task. identifier is what dependency conditions refer to.
 */
public final class Choice implements Serializable {
    public long id;
    public String identifier;
    public String name;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Choice)) return false;
        Choice other = (Choice) obj;
        return this.id == other.id && Objects.equals(this.identifier, other.identifier) && Objects.equals(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // XOR of the same fields equals uses, with 0 for a null string, so equal choices get equal
        // hashes.
        return Long.valueOf(this.id).hashCode() ^ (this.identifier != null ? this.identifier.hashCode() : 0) ^ (this.name != null ? this.name.hashCode() : 0);
    }
}
