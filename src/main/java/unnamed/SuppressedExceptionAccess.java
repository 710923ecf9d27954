package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finds Throwable's addSuppressed and getSuppressed methods by reflection once, at class load, and
 * keeps them in static fields. Each field is null when Throwable has no matching public method.
 * addSuppressed must take exactly one Throwable parameter; getSuppressed is matched by name only.
 */
public abstract class SuppressedExceptionAccess {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        Method method = null;
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // Running off the end resets method to null, so the last non-matching candidate is
                // not kept.
                method = null;
                break;
            }
            method = methods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                // A single parameter of type Throwable is required; any other arity yields null
                // here, so the comparison fails.
                if (Intrinsics.areEqual((parameterTypes.length == 1 ? parameterTypes[0] : null), Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        int i2 = 0;

        Method candidate;
        while (true) {
            if (i2 >= length2) {
                // As above, an exhausted search leaves null rather than the last method checked.
                candidate = null;
                break;
            }
            candidate = methods[i2];
            if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                break;
            }
            i2++;
        }
        getSuppressedMethod = candidate;
    }
}
