/*
 * Supplies one shared Store, created with INSTANCE and wrapped in a Holder whose value get
 * returns; ensureInitialized forces that creation.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class SingletonSupplier implements Supplier {
    public final Holder holder;
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public SingletonSupplier() {
        Store p = new Store();
        this.holder = new Holder(p);
    }

    public static void ensureInitialized() {
        INSTANCE.get();
    }

    @Override
    public final Store get() {
        return (Store) this.holder.value;
    }
}
