/*
 * Carries a set's elements through Java serialization and, when it is read back, replaces itself
 * with an immutable set of them.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.io.Serializable;

public final class SerializedImmutableSet implements Serializable {
    public final Object[] elements;

    public SerializedImmutableSet(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        int i = ImmutableSet.o;
        Object[] objArr = this.elements;
        int length = objArr.length;
        // Zero elements give the shared empty set and one gives a SingletonSet; more build an
        // ImmutableSet from a copy of the array, so the stored array is not handed over.
        if (length != 0) {
            if (length != 1) {
                return ImmutableSet.q(objArr.length, (Object[]) objArr.clone());
            }
            return new SingletonSet(objArr[0]);
        }
        return com.google.common.collect.t0.v;
    }
}
