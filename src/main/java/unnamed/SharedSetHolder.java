/*
 * Global set in a static field that keeps its entries in insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class SharedSetHolder {
    public static final LinkedHashSet entries = new LinkedHashSet();
}
