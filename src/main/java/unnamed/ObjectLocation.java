/*
 * Immutable pair of a group number and an optional data offset. equals compares group first, then
 * dataOffset through a null-safe check. hashCode is 31 times group plus the offset's hash, using 0
 * for a null offset, so group 2 with a null offset hashes to 62.
 */
package unnamed;

public final class ObjectLocation {
    public final int group;
    public final Integer dataOffset;

    public ObjectLocation(final int group, final Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObjectLocation)) {
            return false;
        }
        final ObjectLocation that = (ObjectLocation) o;
        if (this.group != that.group) {
            return false;
        }
        if (!TagMatcher.equalsNullSafe(this.dataOffset, that.dataOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.group;
        result = 31 * result + (this.dataOffset != null ? this.dataOffset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ')';
    }
}
