/*
 * Ties a DisposableResource to lifecycle callbacks: onStart obtains it from the mapper and
 * onDestroy disposes of it.
 */
package unnamed;

public final class ResourceLifecycleObserver implements LifecycleCallbacks {
    public final ValueMapper mapper;
    public DisposableResource resource;

    public ResourceLifecycleObserver(ValueMapper supplier) {
        this.mapper = supplier;
    }

    @Override
    public final void onStart() {
        this.resource = (DisposableResource) this.mapper.map(ExceptionUtils.INSTANCE);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // The null check covers onDestroy arriving without onStart; clearing the field afterwards
        // makes a second onDestroy do nothing.
        DisposableResource resource = this.resource;
        if (resource != null) {
            resource.dispose();
        }
        this.resource = null;
    }
}
