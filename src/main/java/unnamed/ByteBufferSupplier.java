/*
 * Hands out byte buffers from a shared BoundedPool built with 3; accept always returns true.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferSupplier implements Pool {

    public static final BoundedPool POOL = new BoundedPool(3);

    @Override
    public final boolean accept(Object byteBuffer) {
        return true;
    }

    @Override
    public final Object acquire() {
        return (ByteBuffer) POOL.get();
    }
}
