/*
 * Maps a key derived from each request to one shared CacheEntry. It registers an ActionHandler for
 * the request target only when this call inserted the entry.
 */
package unnamed;

import android.os.Build;

import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

public final class InstanceCache{

    public final ConcurrentHashMap map;

    public CacheEntry getOrCreate(Request request, KeyFactory target){
        CacheEntry root;
        // API 24+ creates the entry atomically; older versions race via putIfAbsent
        if (Build.VERSION.SDK_INT>=24){
            // The flag starts false and is read after computeIfAbsent, so the handler is
            // registered only if the loader set it during this call.
            final FlagHolder createFlag=new FlagHolder(3);
            createFlag.created=false;

            root=(CacheEntry)ConcurrentMap$_EL.computeIfAbsent(map, target.keyFor(request.target), new LoaderFunction(request, target, createFlag));

            if (createFlag.created)
                Dispatcher.register(request.target, new ActionHandler(21, this));

        }
        else{
            CacheKey key=new CacheKey(request, target);
            // The candidate entry is built before the insert. If another thread's entry is already
            // present, this one is discarded and the existing entry is returned.
            final CacheEntry newRoot=new CacheEntry(key);

            CacheEntry value=(CacheEntry)map.putIfAbsent(key.key, newRoot);

            if (value==null){
                root=newRoot;
                Dispatcher.register(request.target, new ActionHandler(21, this));
            }
            else
                root=value;

        }
        return root;
    }

    public InstanceCache(int kind){
        switch (kind){
            case 1:
                map=new ConcurrentHashMap<>();
                return;
            default:
                map=new ConcurrentHashMap<>(16);
                return;
        }
    }
}
