package unnamed;

import java.lang.reflect.Field;

/** Reflection helper: writes a (possibly private) field declared on the object's class or a superclass. */
public final class FieldAccess {
    public static void setField(Object target, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // keep looking in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
