package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument callback (Kotlin () -> Unit): invoke() runs it; onCleanup() is the same call. */
public interface CleanupListener extends Function0<Object> {
    default void onCleanup() {
        invoke();
    }
}
