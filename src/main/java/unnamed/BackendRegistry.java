/*
 * Lazily builds and caches one backend per name, looking up the factory through TypeSwitchHolder
 * and handing it the context and two time sources held by the Cache.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backends = new HashMap<>();
    public final Cache config;
    public final TypeSwitchHolder factories;

    public BackendRegistry(Context context, Cache cache) {
        this.factories = new TypeSwitchHolder(context);
        this.config = cache;
    }

    public final BackendInstance getBackend(String backendName) {
        synchronized (this) {
            // Runs under the instance lock, so concurrent callers for one name share a single
            // backend; a missing factory returns null and caches nothing, so later calls retry the
            // lookup.
            if (!this.backends.containsKey(backendName)) {
                CctBackendFactory factory = this.factories.createBackend(backendName);
                if (factory == null) {
                    return null;
                }
                Cache cache = this.config;
                BackendInstance backend = factory.create(new BackendContext((Context) cache.context, (TimeSource) cache.clock, (TimeSource) cache.store, backendName));
                this.backends.put(backendName, backend);
            }
            return (BackendInstance) this.backends.get(backendName);
        }
    }
}
