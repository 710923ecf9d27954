/*
 * Holds one shared AtomicInteger, starting at zero, that is safe to increment from any thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
