/*
 * Future whose fallback treats its input as a Guava Function and applies it to the failure, and
 * whose success path stores the value through setResult; constructor arguments go unchanged to
 * BaseFunctionFuture.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

public final class FunctionFuture extends BaseFunctionFuture {

    public FunctionFuture(ListenableFuture observerList, Class cls, Object object) {
        super(observerList, cls, object);
    }

    @Override
    public final Object applyFallback(Object input, Throwable err) {
        Function function = (Function) input;
        return function.apply(err);

    }

    @Override
    public final void onSuccess(Object l) {
        this.setResult(l);
    }
}
