/*
 * Insets builder that starts from a platform WindowInsets. That object comes from an existing re4,
 * or, for the no-argument constructor, from a consumed instance obtained by reflection. h replaces
 * the system-window insets on it and f stores the stable insets. b runs a(), wraps the platform
 * insets in a new re4 and copies the stored values into it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ReflectiveInsetsImpl extends fe4 {
    /**
     * The reflection results are cached in static fields. The loaded flags make each lookup run
     * once per process, even when it fails.
     */
    public static Constructor consumedConstructor;
    public static boolean constructorLoaded;
    public static Field consumedField;
    public static boolean consumedFieldLoaded;
    public WindowInsets platformInsets;
    public uu1 stableInsets;

    public ReflectiveInsetsImpl() {
        this.platformInsets = createConsumedInsets();
    }

    /**
     * Tries the WindowInsets.CONSUMED field first, then the constructor taking a Rect with an
     * empty Rect. Returns null when both fail.
     */
    private static WindowInsets createConsumedInsets() {
        WindowInsets windowInsets;
        if (!consumedFieldLoaded) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ignored) {
            }
            consumedFieldLoaded = true;
        }
        Field field = consumedField;
        if (field != null) {
            try {
                windowInsets = (WindowInsets) field.get(null);
            } catch (ReflectiveOperationException ignored) {
                windowInsets = null;
            }
            if (windowInsets != null) {
                // Returns a copy, so later replacements never touch the shared CONSUMED object.
                return new WindowInsets(windowInsets);
            }
        }
        if (!constructorLoaded) {
            try {
                consumedConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException ignored) {
            }
            constructorLoaded = true;
        }
        Constructor constructor = consumedConstructor;
        if (constructor != null) {
            try {
                return (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    @Override
    public re4 b() {
        re4 windowInsetsCompat;
        // a() runs before the platform insets are wrapped, and the stored values are applied only
        // afterwards onto the new re4.
        a();
        windowInsetsCompat = re4.h(null, platformInsets);
        windowInsetsCompat.a.v(this.b);
        windowInsetsCompat.a.x(stableInsets);
        windowInsetsCompat.a.u(null);
        windowInsetsCompat.a.z(c);
        windowInsetsCompat.a.A(d);
        return windowInsetsCompat;
    }

    @Override
    public void f(uu1 stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    public void h(uu1 systemInsets) {
        // If both reflective paths failed, platformInsets is null and the system insets are
        // dropped. replaceSystemWindowInsets returns a new object, hence the reassignment.
        if (platformInsets != null) {
            this.platformInsets = platformInsets.replaceSystemWindowInsets(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
        }
    }

    public ReflectiveInsetsImpl(re4 windowInsets) {
        super(windowInsets);
        // Takes the platform insets straight from the given re4 instead of using reflection.
        platformInsets = windowInsets.g();
    }
}
