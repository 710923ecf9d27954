/*
 * One process-wide, untyped concurrent map shared through a static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {

	public static final ConcurrentHashMap CACHE = new ConcurrentHashMap<>();
}
