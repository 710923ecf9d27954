package unnamed;

/**
 * Builds a fresh object for the component holder on each get call. Type 0 wraps the holder in a
 * ComponentWorker. Type 1 asks the holder's factory for a worker from the primary config, and any
 * other type uses the secondary config.
 */
public final class ProviderSupplier implements CleanupListener {
    public final int type;
    public final ComponentHolder holder;

    public ProviderSupplier(ComponentHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        int type = this.type;
        ComponentHolder holder = this.holder;
        switch (type) {
            case 0:
                return new ComponentWorker(holder);
            case 1:
                return ((ConfigProvider) holder.factory).createWorker((WorkerConfig) holder.primaryConfig);
            default:
                return ((ConfigProvider) holder.factory).createWorker((WorkerConfig) holder.secondaryConfig);
        }
    }
}
