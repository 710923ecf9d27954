/*
 * List contract adding a mutable copy, a raw value accessor and a switch to immutability.
 */
package unnamed;

import java.util.List;

public interface UnmodifiableList extends List {
    List asMutableCopy();

    Object getRawValue();

    void makeImmutable();
}
