/*
 * Reads and writes primitive values at an offset inside an object through the Unsafe held in m.
 * Byte and boolean writes and boolean reads go through qn4, which picks one of two routines by the
 * flag qn4.f. Floats and doubles are stored as their int or long bit patterns with Unsafe's int
 * and long accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends pn4 {

    public UnsafeMemoryAccessor(Object unsafe) {
        super(unsafe);
    }

    @Override
    public void C(Object target, long offset, byte value) {
        if (qn4.f) {
            qn4.b(target, offset, value);
        } else {
            qn4.c(target, offset, value);
        }
    }

    @Override
    public boolean E(long offset, Object target) {
        if (qn4.f) {
            return qn4.n(offset, target);
        } else {
            return qn4.o(offset, target);
        }
    }

    @Override
    public void G(Object target, long offset, boolean value) {
        if (qn4.f) {
            // A boolean is stored as byte 1 or 0 through the same qn4 path as C.
            qn4.b(target, offset, value ? (byte) 1 : 0);
        } else {
            qn4.c(target, offset, value ? (byte) 1 : 0);
        }
    }

    @Override
    public float I(long offset, Object target) {
        // Reads the 4 bytes as an int and reinterprets the bits, matching K, which writes
        // Float.floatToIntBits.
        return Float.intBitsToFloat(((Unsafe) m).getInt(target, offset));
    }

    @Override
    public void K(Object target, long offset, float value) {
        ((Unsafe) m).putInt(target, offset, Float.floatToIntBits(value));

    }

    @Override
    public double L(long offset, Object target) {
        // Same scheme for doubles with 8 bytes, matching N, which writes Double.doubleToLongBits.
        return Double.longBitsToDouble(((Unsafe) m).getLong(target, offset));
    }

    @Override
    public void N(Object target, long offset, double value) {
        ((Unsafe) m).putLong(target, offset, Double.doubleToLongBits(value));
    }
}
