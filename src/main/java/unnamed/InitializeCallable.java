/*
 * Runs an owner's pending initializer functions and combines their futures into one, all inside a
 * trace span. On the first call it takes the owner's pending list under the owner's lock and
 * leaves an empty list behind, so every later call reuses that same captured list. Each function
 * receives one shared InitializerContext. The combined future is bound to a ResultCallback, and
 * the span is attached to it before the span closes.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InitializeCallable implements AsyncCallable {
    public List initializers;
    public final InitializerOwner owner;
    public InitializeCallable(InitializerOwner initializerOwner) {
        this.owner = initializerOwner;
    }
    @Override
    public final ListenableFuture call() {
        com.google.common.util.concurrent.b futureList;
        InitializerOwner initializerOwner = this.owner;
        TraceScope traceScope = initializerOwner.tracer.beginSpan("Initialize ".concat(String.valueOf(initializerOwner.name)));
        try {
            // Take over the pending initializers only once.
            synchronized (this.owner.lock) {
                if (this.initializers == null) {
                    List list = this.owner.pendingInitializers;
                    this.initializers = list;
                    this.owner.pendingInitializers = Collections.EMPTY_LIST;
                }
            }
            ArrayList arrayList = new ArrayList(this.initializers.size());
            InitializerContext initializerContext = new InitializerContext(this.owner);
            Iterator it = this.initializers.iterator();
            while (it.hasNext()) {
                AsyncFunction function = (AsyncFunction) it.next();
                try {
                    arrayList.add(function.apply(initializerContext));
                } catch (Exception e) {
                    arrayList.add(Futures.immediateFailedFuture(e));
                }
            }
            ImmutableList futures = ImmutableList.copyOf(arrayList);
            ResultCallback resultCallback = new ResultCallback(5, this);
            com.google.common.util.concurrent.b combined = new com.google.common.util.concurrent.b(futures, true);
            combined.z = new ListenerBinder(combined, resultCallback);
            combined.r();
            futureList = combined;
            traceScope.attachTo(futureList);
        } catch (Throwable th) {
            try {
                traceScope.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        // On success the span closes only after being attached to the combined future.
        traceScope.close();
        return futureList;
    }
}
