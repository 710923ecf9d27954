/*
 * Serializable pair of a numeric id and a name, equal when both parts match. toString yields just
 * the name.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;

public final class NamedId implements Serializable {

    public long id;

    public String name;

    @Override
    public final boolean equals(Object that) {

        if (this != that) {

            if (that instanceof NamedId) {

                NamedId leftId = (NamedId)that;

                return leftId.id == this.id && Objects.equals(leftId.name, this.name);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        // Matches equals: equal ids and names give equal hashes, and a null name adds 0.
        return Long.valueOf(this.id).hashCode() ^ (this.name != null ? this.name.hashCode() : 0);
    }

    @Override
    public final String toString() {

        return this.name;
    }
}
