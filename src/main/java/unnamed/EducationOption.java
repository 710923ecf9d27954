/*
 * A serializable id and name pair that is equal only when both match. toString returns the name,
 * so an adapter can show the object directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * One entry of the profile's availableEducations. The name is what a spinner shows.
 */
public final class EducationOption implements Serializable {
    public long id;
    public String name;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EducationOption)) return false;
        EducationOption other = (EducationOption) obj;
        return this.id == other.id && Objects.equals(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // A null name adds 0, in step with the null-safe name check in equals.
        return Long.valueOf(this.id).hashCode() ^ (this.name != null ? this.name.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
