/*
 * Turns a blocking InputStream into a BufferSource that appends to the sink buffer's tail segment,
 * one read at a time. Each read checks the timeout first, reads no more than fits in that segment,
 * and then updates the segment limit and the buffer size together.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements BufferSource {

    public final InputStream input;
    public final Ticker timeout;

    public InputStreamSource(InputStream input, Ticker timeout) {
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public final Ticker getTimeout() {
        return timeout;
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            try {
                timeout.throwIfReached();
                // Gets a tail segment in the sink that has at least one free byte.
                Segment segment = sink.writableSegment(1);
                // Capped at the requested count and the room left in the segment's 8192-byte
                // array, so the read never writes past it. For example, limit 8000 leaves 192.
                int toRead = (int) Math.min(byteCount, 8192 - segment.limit);
                final int bytesRead = input.read(segment.data, segment.limit, toRead);

                if (bytesRead == -1) {
                    // At end of stream, a segment that holds no bytes (pos equals limit) is
                    // unlinked and returned to the pool, so the buffer keeps no empty segment.
                    if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    return -1L;
                }

                // Both counters must move by the same amount, so the sink's size always matches
                // the bytes its segments hold.
                segment.limit += bytesRead;
                sink.size += bytesRead;
                return bytesRead;
            } catch (AssertionError e) {
                // Assertion errors judged to be IO-related are rethrown as IOException; every
                // other throwable goes out unchanged.
                if (ErrorCheck.isIoRelated(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }

    @Override
    public final String toString() {
        return "source(" + input + ")";
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
