/*
 * Orders objects by keys taken from them. Each comparison applies the extractor to both arguments
 * and passes the two keys to the wrapped ordering. Equality, hash and text form all depend on both
 * the extractor and the ordering.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;

public final class OnResultOfOrdering extends Ordering implements Serializable {
    public final KeyExtractor function;
    public final Ordering ordering;

    public OnResultOfOrdering(KeyExtractor function, Ordering ordering) {
        super(0);
        this.function = function;
        this.ordering = ordering;
    }

    @Override
    public final int compare(Object left, Object right) {
        // The extractor runs on left and then on right for every comparison, so a sort calls it
        // twice per comparison.
        Function function = this.function;
        Object leftKey = function.apply(left);
        Object rightKey = function.apply(right);
        return this.ordering.compare(leftKey, rightKey);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof OnResultOfOrdering)) {
            return false;
        }
        OnResultOfOrdering that = (OnResultOfOrdering) object;
        return this.function.equals(that.function) && this.ordering.equals(that.ordering);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.function, this.ordering});
    }

    @Override
    public final String toString() {
        // An ordering whose text is O and an extractor whose text is F give "O.onResultOf(F)".
        return this.ordering + ".onResultOf(" + this.function + ")";
    }
}
