package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * {@link ByteArrayOutputStream} that takes its buffers from a
 * {@link BufferPool} and returns them to the pool when the stream is closed.
 */
public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final BufferPool pool;

    public PooledByteArrayOutputStream(BufferPool pool, int size) {
        this.pool = pool;
        // The buffer is at least 256 bytes, even when size is smaller.
        this.buf = pool.obtain(Math.max(size, 256));
    }

    /**
     * Ensure that the internal array is currently large enough to hold
     * extraSpace more bytes. If it is not, then reallocate it with twice
     * the needed size.
     */
    public final void ensureCapacity(int extraSpace) {
      if (count + extraSpace <= buf.length) return;

      // For example, count 200 plus extraSpace 100 on a 256-byte buffer requests 600 bytes from
      // the pool.
      byte[] newbuf = pool.obtain((count + extraSpace) * 2);
      System.arraycopy(buf, 0, newbuf, 0, count);
      // The old buffer goes back to the pool only after its bytes have been copied out.
      pool.recycle(buf);
      buf = newbuf;
    }

    @Override public final void close() throws IOException {
      pool.recycle(buf);
      buf = null;
      super.close();
    }

    @SuppressWarnings("deprecation")
    @Override public final void finalize() {
      pool.recycle(buf);
    }

    @Override public final synchronized void write(int oneByte) {
      // Growing through the pool first means the parent write never has to allocate its own array.
      ensureCapacity(1);
      super.write(oneByte);
    }

    @Override public final synchronized void write(byte[] buffer, int offset, int len) {
      ensureCapacity(len);
      super.write(buffer, offset, len);
    }
  }
