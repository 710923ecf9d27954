/*
 * Static setup that fixes debugFlag at 0 and resolves two class names by reflection, using fixed
 * fully qualified names when a lookup fails.
 */
package unnamed;

public abstract class CoroutineDebugUtils {

    public static final int debugFlag;

    static {
        Object obj;
        debugFlag = 0;
        Throwable throwable = new Exception();
        obj = CoroutineBoundary.class.getSimpleName();
        String coroutineName = (new StringBuilder("_COROUTINE.")).append(((String) (obj))).toString();
        obj = throwable.getStackTrace()[0];
        new StackTraceElement(coroutineName, "_", ((StackTraceElement) (obj)).getFileName(), ((StackTraceElement) (obj)).getLineNumber());
        // Fall back to the known class names if they cannot be resolved.
        Object obj1;
        // getCanonicalName is wrapped so that a failure becomes a FailureResult instead of
        // aborting class initialization.
        try {
            obj1 = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable throwable1) {
            obj1 = new FailureResult(throwable1);
        }
        obj = obj1;
        // When ThrowablePredicate finds a throwable in the result, the hard-coded name replaces
        // it, so the later String cast gets a name rather than the failure object.
        if (ThrowablePredicate.getThrowable(obj1) != null)
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        String baseContinuationFQName = (String)obj;
        try {
            obj1 = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable throwable2) {
            obj1 = new FailureResult(throwable2);
        }
        obj = obj1;
        if (ThrowablePredicate.getThrowable(obj1) != null)
            obj = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        String stackTraceRecoveryFQName = (String)obj;
    }
}
