/*
 * Counts references to one shared value and hands the value to its releaser when the count reaches
 * zero. Each instance starts at count 1. Release decrements the count and, at zero, clears the
 * value under the lock, calls the releaser if there is one and untracks the value. When track is
 * set, a static identity map also counts how many instances hold each value.
 */
package unnamed;

import java.util.IdentityHashMap;

public final class SharedReference {
	/**
	 * Keyed by identity, not equals, so equal but distinct values are counted apart; every access
	 * locks on the map.
	 */
	public static final IdentityHashMap liveObjects;
	public Object value;
	public final Releaser releaser;
	public int refCount;

	static {
		liveObjects = new IdentityHashMap();
	}

	public SharedReference(final Object value, final Releaser releaser, final boolean track) {
		value.getClass();
		this.value = value;
		this.releaser = releaser;
		this.refCount = 1;
		if (track) {
			final IdentityHashMap liveObjects = SharedReference.liveObjects;
			synchronized (liveObjects) {
				final Integer count = (Integer)liveObjects.get(value);
				if (count == null) {
					liveObjects.put(value, 1);
				}
				else {
					liveObjects.put(value, count + 1);
				}
			}
		}
	}

	public static void untrackObject(final Object o) {
		final IdentityHashMap liveObjects = SharedReference.liveObjects;
		synchronized (liveObjects) {
			final Integer count = (Integer)liveObjects.get(o);
			if (count == null) {
				// Untracking an absent value only logs. A count of 1 removes the entry, so no
				// entry ever holds 0.
				Log2.info("SharedReference", "No entry in sLiveObjects for value of type %s", o.getClass());
			}
			else if (count == 1) {
				liveObjects.remove(o);
			}
			else {
				liveObjects.put(o, count - 1);
			}
		}
	}

	public final synchronized int decrementRefCount() {
		this.checkNotReleased();
		TypeConverter.checkState(this.refCount > 0);
		return --this.refCount;
	}

	public final void release() {
		// A new reference needs one release to reach 0. Any later call throws in checkNotReleased,
		// so the clearing below runs once.
		if (this.decrementRefCount() == 0) {
			final Object value;
			synchronized (this) {
				value = this.value;
				this.value = null;
			}
			if (value == null) {
				return;
			}
			final Releaser releaser = this.releaser;
			if (releaser != null) {
				releaser.release(value);
			}
			untrackObject(value);
		}
	}

	public final void checkNotReleased() {
		boolean alive;
		synchronized (this) {
			alive = this.refCount > 0;
		}
		if (!alive) {
			throw new PoolCapException("Null shared reference", 12);
		}
	}

	public final synchronized Object getValue() {
		return this.value;
	}
}
