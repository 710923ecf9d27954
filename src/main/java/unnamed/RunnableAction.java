package unnamed;

import android.content.Context;

/**
 * Runnable with a type, a target, an index and a payload. Type 0 passes index and payload to the
 * target's sink. Any other type treats the target as a Guard and the payload as a Context. Unless
 * IapSubscriptionLogger is disabled, it queries subscription purchases with a callback built from
 * the index. Any Throwable raised there goes to ReflectionCache.handleThrowable instead of
 * propagating.
 */
public final class RunnableAction implements Runnable {
    public final int type;
    public final Object target;
    public final int index;
    public final Object payload;

    /**
     * Arguments come index first, then type, which differs from the order the fields are declared
     * in.
     */
    public RunnableAction(int index, int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Guard guard;
        switch (type) {
            case 0:
                SinkHolder sinkHolder = (SinkHolder) target;
                ((ItemSink) sinkHolder.sink).accept(index, payload);
                return;
            default:
                guard = (Guard) target;
                Context context = (Context) payload;
                // When the logger class is in disabledClasses the whole branch does nothing.
                if (!ReflectionCache.disabledClasses.contains(IapSubscriptionLogger.class)) {
                    try {
                        switch (index) {
                            case 0:
                                throw null;
                            default:
                                ((PurchaseQueryClient) guard.client).queryPurchases(ProductType.SUBS, new PurchaseQueryCallback(index, 1, context));
                                return;
                        }
                    } catch (Throwable e) {
                        ReflectionCache.handleThrowable(IapSubscriptionLogger.class, e);
                        return;
                    }
                }
                return;
        }
    }
}
