/*
 * Abstract random-access list base that is also a FreezableList, built by passing false to the
 * LazyListBase constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractLazyList extends LazyListBase implements RandomAccess, FreezableList {
    protected AbstractLazyList() {
        super(false);
    }
}
