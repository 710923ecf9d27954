/*
 * Records the latest id in a Cache built from the client options and, when the id changes, creates
 * a file named from that id and the cache suffix, all while holding the cache's lock.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;

public final class AppSetIdStore {
    public final DataStore store;
    public final Cache cache;

    public AppSetIdStore(DataStore store, ClientOptions clientOptions) {
        this.store = store;
        this.cache = new Cache(clientOptions);
    }

    public final void updateId(String id) {
        Cache cache = this.cache;
        synchronized (cache) {
            if (!Objects.equals((String) cache.currentId, id)) {
                ClientOptions clientOptions = (ClientOptions) cache.options;
                String suffix = (String) cache.suffix;
                // A null id or suffix skips the file, and an IOException is ignored; either way
                // the new id is still recorded.
                if (id != null && suffix != null) {
                    try {
                        clientOptions.getFile(id, "aqs.".concat(suffix)).createNewFile();
                    } catch (IOException e) {
                    }
                }
                cache.currentId = id;
            }
        }
    }
}
