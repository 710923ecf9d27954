/*
 * Immutable value of four Items with equality and hashing that tolerate null. Two tuples are equal
 * when each position matches its counterpart, and the hash folds the positions in order: first,
 * second, third, fourth.
 */
package unnamed;

public final class FourTuple {
    public final Item first;
    public final Item fourth;
    public final Item second;
    public final Item third;

    public FourTuple(Item first, Item second, Item third, Item fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !(object instanceof FourTuple)) {
            return false;
        }
        // Positions are compared in order, and the first mismatch returns false.
        if (!CommonUtils.equalsNullSafe(this.first, ((FourTuple) object).first)) {
            return false;
        }
        if (!CommonUtils.equalsNullSafe(this.second, ((FourTuple) object).second)) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.third, ((FourTuple) object).third) && CommonUtils.equalsNullSafe(this.fourth, ((FourTuple) object).fourth);
    }

    @Override
    public final int hashCode() {
        Item item = this.first;
        // A null position hashes as 0. So four nulls give 0, and a tuple whose only non-null is
        // first, with hash h, gives h*29791 (31 cubed).
        int result = item != null ? item.hashCode() : 0;
        Item item2 = this.second;
        int result2 = (result * 31) + (item2 != null ? item2.hashCode() : 0);
        Item item3 = this.third;
        int result3 = (result2 * 31) + (item3 != null ? item3.hashCode() : 0);
        Item item4 = this.fourth;
        return (result3 * 31) + (item4 != null ? item4.hashCode() : 0);
    }
}
