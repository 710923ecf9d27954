/*
 * A function that ignores its argument and builds a new CacheEntry, keyed by a CacheKey made from
 * the stored request and key factory. Each call also sets enabled on the shared FlagHolder.
 */
package unnamed;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class CacheEntryFunction implements Function {
    public final Request request;
    public final KeyFactory keyFactory;
    public final FlagHolder flagHolder;

    public CacheEntryFunction(Request request, KeyFactory keyFactory, FlagHolder flagHolder) {
        this.request = request;
        this.keyFactory = keyFactory;
        this.flagHolder = flagHolder;
    }

    @Override
    public Function andThen(Function function) {
        // Delegates to the desugaring library's default composition, since the interface's default
        // method is not relied on here.
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        CacheEntry cacheEntry;
        CacheKey cacheKey = new CacheKey(this.request, this.keyFactory);
        cacheEntry = new CacheEntry(cacheKey);
        // Set only after the entry is built, so any holder of the same FlagHolder sees true once
        // apply has run.
        this.flagHolder.enabled = true;
        return cacheEntry;
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
