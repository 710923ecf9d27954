package unnamed;

/**
 * Single-method callback; each deliver call hands over one Result.
 */
public interface ValueListener {
	void deliver(final Result result);
}
