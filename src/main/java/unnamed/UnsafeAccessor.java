/*
 * Gets the sun.misc.Unsafe instance by scanning Unsafe's declared fields reflectively. It returns
 * the first static value that is an Unsafe, or null if none is. run exposes this as a privileged
 * action.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction<Object> {
    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object object = field.get(null);
            if (Unsafe.class.isInstance(object))
                return (Unsafe) Unsafe.class.cast(object);
        }
        return null;
    }

    @Override
    public Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
