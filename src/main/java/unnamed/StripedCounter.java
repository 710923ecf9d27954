/*
 * Abstract Number base holding a volatile long n and an int flag o, both updated through Unsafe.
 * The static block resolves the Unsafe instance and both field offsets once, and casBase and
 * casBusy use those offsets for atomic swaps.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Random;

import sun.misc.Unsafe;

public abstract class StripedCounter extends Number {
    public static final ThreadLocal threadHashCode = new ThreadLocal();
    public static final Random random = new Random();
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    public static final Unsafe unsafe;
    public static final long baseOffset;
    public static final long busyOffset;
    public transient volatile CounterCell[] cells;
    // The fields n (base value) and o (busy lock) are looked up by name below.
    public transient volatile long n;
    public transient volatile int o;

    static {
        try {
            unsafe = loadUnsafe();
            // Renaming n or o makes getDeclaredField throw, which surfaces as an Error during
            // class initialization.
            baseOffset = unsafe.objectFieldOffset(StripedCounter.class.getDeclaredField("n"));
            busyOffset = unsafe.objectFieldOffset(StripedCounter.class.getDeclaredField("o"));
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    public static Unsafe loadUnsafe() {
        try {
            return Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                return (Unsafe) AccessController.doPrivileged(new UnsafeLookupAction());
            } catch (PrivilegedActionException e) {
                Preconditions2.fail("Could not initialize intrinsics", e.getCause());
                return null;
            }
        }
    }

    public final boolean casBase(long expected, long update) {
        return unsafe.compareAndSwapLong(this, baseOffset, expected, update);
    }

    public final boolean casBusy() {
        // Succeeds only for the caller that finds o at 0 and moves it to 1; every other caller
        // gets false until o is back at 0.
        return unsafe.compareAndSwapInt(this, busyOffset, 0, 1);
    }
}
