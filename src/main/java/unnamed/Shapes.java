/*
 * Value holder for eight ShapeAppearance slots, filled in the constructor from PercentConstants,
 * with equals, hashCode and toString over all eight. Instances are immutable once built.
 */
package unnamed;

public final class Shapes {
    public final ShapeAppearance extraSmall;
    public final ShapeAppearance small;
    public final ShapeAppearance medium;
    public final ShapeAppearance large;
    public final ShapeAppearance extraLarge;
    public final ShapeAppearance largeIncreased;
    public final ShapeAppearance extralargeIncreased;
    public final ShapeAppearance extraExtraLarge;

    /**
     * Every instance reads the same eight static constants, so any two Shapes built here compare
     * equal and share a hash code.
     */
    public Shapes() {
        ShapeAppearance extraSmall = PercentConstants.dampingSpring;
        ShapeAppearance small = PercentConstants.stiffnessSpring;
        ShapeAppearance medium = PercentConstants.bouncySpring;
        ShapeAppearance large = PercentConstants.slowSpring;
        ShapeAppearance largeIncreased = PercentConstants.gentleSpring;
        ShapeAppearance extraLarge = PercentConstants.fastSpring;
        ShapeAppearance extraLargeIncreased = PercentConstants.snappySpring;
        ShapeAppearance extraExtraLarge = PercentConstants.defaultSpring;
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = largeIncreased;
        this.largeIncreased = extraLarge;
        this.extralargeIncreased = extraLargeIncreased;
        this.extraExtraLarge = extraExtraLarge;
    }

    /**
     * Compares the eight slots pairwise with TagMatcher.equalsNullSafe and returns false at the
     * first mismatch; the same reference returns true at once.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Shapes)) {
            return false;
        }
        Shapes shapes = (Shapes) other;
        if (!TagMatcher.equalsNullSafe(this.extraSmall, shapes.extraSmall) || !TagMatcher.equalsNullSafe(this.small, shapes.small) || !TagMatcher.equalsNullSafe(this.medium, shapes.medium) || !TagMatcher.equalsNullSafe(this.large, shapes.large) || !TagMatcher.equalsNullSafe(this.extraLarge, shapes.extraLarge) || !TagMatcher.equalsNullSafe(this.largeIncreased, shapes.largeIncreased) || !TagMatcher.equalsNullSafe(this.extralargeIncreased, shapes.extralargeIncreased) || !TagMatcher.equalsNullSafe(this.extraExtraLarge, shapes.extraExtraLarge)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the slots with multiplier 31 in the order extraSmall, small, medium, large,
        // extraLarge, largeIncreased, extralargeIncreased, extraExtraLarge, letting int overflow
        // wrap. If every slot hashed to 1, the first three steps would give 1, 32 and 993. Unlike
        // equals, it calls hashCode on each slot, so every slot must be non-null.
        return this.extraExtraLarge.hashCode() + ((this.extralargeIncreased.hashCode() + ((this.largeIncreased.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints Shapes( followed by name=value pairs, with largeIncreased listed before
        // extraLarge, then a closing parenthesis.
        StringBuilder sb = new StringBuilder("Shapes(extraSmall=");
        sb.append(this.extraSmall);
        sb.append(", small=");
        sb.append(this.small);
        sb.append(", medium=");
        sb.append(this.medium);
        sb.append(", large=");
        sb.append(this.large);
        sb.append(", largeIncreased=");
        sb.append(this.largeIncreased);
        sb.append(", extraLarge=");
        sb.append(this.extraLarge);
        sb.append(", extralargeIncreased=");
        sb.append(this.extralargeIncreased);
        sb.append(", extraExtraLarge=");
        sb.append(this.extraExtraLarge);
        sb.append(')');
        return sb.toString();
    }
}
