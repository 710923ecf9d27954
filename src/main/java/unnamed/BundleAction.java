package unnamed;

/** Action run when a fragment result arrives (its contents are not read). */
public interface BundleAction extends Runnable {
}
