/*
 * Adapts several continuation steps to one AsyncFunction, choosing the step by the integer kind
 * fixed at construction. The payload and the input of apply are cast to the types that kind
 * expects, so pairing a kind with the wrong payload or input fails with ClassCastException when
 * apply runs. Kinds 0 to 4 each return a future, while any other kind merges the input exception
 * into the payload exception and throws it.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object payload;

    public ChainedAsyncFunction(int value, Object obj) {
        this.kind = value;
        this.payload = obj;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 0:
                uc5 uc5 = (uc5) this.payload;
                int m = ((p95) obj).m;
                // Only these nine codes can trigger uc5.b(), and only while uc5.h.b() is false;
                // every path through this case returns dr1.n.
                if ((m == 29501 || m == 29537 || m == 29538 || m == 29539 || m == 29540 || m == 29541
                        || m == 29542 || m == 29543 || m == 29544) && !uc5.h.b()) {
                    uc5.b();
                }
                return dr1.n;
            case 1:
                td5 td5 = (td5) this.payload;
                vd5 vd5 = (vd5) obj;
                m10 m10 = new m10(td5, vd5);
                Executor executor = td5.a.a();
                j34 task = new j34(m10);
                // The j34 that is queued on td5's executor is itself returned, so the caller's
                // future is that same task.
                executor.execute(task);
                return task;
            case 2:
                ee5 ee5 = (ee5) this.payload;
                Void voidR = (Void) obj;
                return Futures.B((ListenableFuture) ee5.e.get());
            case 3:
                return Futures.A(((ah2) this.payload).apply(obj));
            case 4:
                kf5 kf5 = (kf5) this.payload;
                rf5 rf5 = (rf5) obj;
                return kf5.e.v();
            default:
                // Kinds outside 0 to 4 land here: the incoming IOException is attached as
                // suppressed to the payload exception, which is then thrown unchecked although
                // apply declares no checked exception.
                IOException iOException = (IOException) this.payload;
                iOException.addSuppressed((IOException) obj);
                throw ChainedAsyncFunction.<RuntimeException>sneakyThrow(iOException);
        }
    }

    // Rethrows a checked exception without declaring it on apply.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
