/*
 * Immutable holder for a non-null Throwable, equal to another FailureResult by comparing the held
 * throwables, with text of the form Failure(throwable).
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable throwable;

    /**
     * A null throwable is refused, so hashCode can read the field without a null check.
     */
    public FailureResult(Throwable th) {
        if (th != null) {
            this.throwable = th;
            return;
        }
        throw new NullPointerException();
    }

    public final boolean equals(Object obj) {
        return (obj instanceof FailureResult) && CommonUtils.equalsNullSafe(this.throwable, ((FailureResult) obj).throwable);
    }

    public final int hashCode() {
        return this.throwable.hashCode();
    }

    public final String toString() {
        // Nine is only the starting capacity; the builder grows to fit longer throwable text.
        StringBuilder sb = new StringBuilder(9);
        sb.append("Failure(");
        sb.append(this.throwable);
        sb.append(")");
        return sb.toString();
    }
}
