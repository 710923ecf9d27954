/*
 * Reads a body of unknown length through ForwardingSource, asking the delegate for up to 8192
 * bytes per read. It marks itself exhausted at the delegate's first -1 and ends the stream with
 * Headers.EMPTY. Closing before that point ends it with ErrorCode.DEFAULT_TRAILERS instead.
 */
package unnamed;

/**
 * Body source without a known length: it is complete once the underlying source is exhausted.
 */
public final class ChunkingSource extends ForwardingSource {
    public boolean exhausted;

    public ChunkingSource(ErrorCode delegate, Limit errorCode) {
        super(delegate, errorCode);
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        if (!this.exhausted) {
            endWith(ErrorCode.DEFAULT_TRAILERS);
        }
        this.closed = true;
    }

    @Override
    public long read(long byteCount, Buffer sink) {
        // A read after close logs "closed" and returns 0 rather than -1.
        if (this.closed) {
            CameraLog.log("closed");
            return 0;
        }
        if (this.exhausted) {
            return -1;
        }
        // Asks for 8192 bytes whatever byteCount the caller passed.
        long read = super.read(8192L, sink);
        if (read == -1) {
            exhausted = true;
            endWith(Headers.EMPTY);
            return -1;
        }
        return read;
    }
}
