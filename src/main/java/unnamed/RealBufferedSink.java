/*
 * Buffers writes in a SegmentBuffer and passes bytes on to the wrapped DataSink. Every write
 * method appends to the buffer and then calls emitCompleteSegments, which transfers everything
 * except a partly filled tail segment, so small writes collect before reaching the sink. flush
 * sends all buffered bytes and flushes the sink; close sends the rest, closes the sink and marks
 * this object closed, after which write calls go to Preconditions2.fail.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedDataSink {
    public final SegmentBuffer buffer;
    public boolean closed;
    public final DataSink sink;

    public RealBufferedSink(DataSink sink) {
        sink.getClass();
        this.sink = sink;
        this.buffer = new SegmentBuffer();
    }

    @Override
    public final void writeFromBuffer(long byteCount, SegmentBuffer source) {
        source.getClass();
        if (!this.closed) {
            // Appends byteCount bytes from source to this buffer before emitting.
            this.buffer.appendFrom(byteCount, source);
            emitCompleteSegments();
            return;
        }
        Preconditions2.fail("closed");
    }

    @Override
    public final long readFromSource(DataSource source) {
        long total = 0;
        while (true) {
            // Reads up to 8192 bytes per pass straight into the buffer until the source returns
            // -1, emitting after each pass; the source must be an InputStreamSource or the cast
            // fails.
            long read = ((InputStreamSource) source).read(8192L, this.buffer);
            if (read == -1) {
                return total;
            }
            total += read;
            emitCompleteSegments();
        }
    }

    @Override
    public final BufferedDataSink writeUtf8(String str) {
        str.getClass();
        if (!this.closed) {
            this.buffer.appendUtf8(str);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    @Override
    public final BufferedDataSink writeByteString(IndexedCollection byteString) {
        byteString.getClass();
        if (!this.closed) {
            this.buffer.appendByteString(byteString);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    @Override
    public final BufferedDataSink writeBytesRange(byte[] bArr, int i) {
        if (!this.closed) {
            // i is the count argument that write(byte[]) fills with the full array length.
            this.buffer.appendBytes(bArr, i);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    public final BufferedDataSink emitCompleteSegments() {
        if (!this.closed) {
            SegmentBuffer buffer = this.buffer;
            long byteCount = buffer.size;
            if (byteCount == 0) {
                byteCount = 0;
            } else {
                // Hold back the bytes of a tail segment that can still be written to.
                Segment head = buffer.head;
                head.getClass();
                Segment tail = head.prev;
                tail.getClass();
                int limit = tail.limit;
                // Example: 9000 buffered bytes whose owned tail has pos 0 and limit 808 transfer
                // 8192 and keep 808 for later writes; a full or unowned tail is sent as well.
                if (limit < 8192 && tail.owner) {
                    byteCount -= limit - tail.pos;
                }
            }
            if (byteCount > 0) {
                this.sink.transfer(byteCount, buffer);
            }
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    @Override
    public final void close() {
        DataSink sink = this.sink;
        if (!this.closed) {
            Throwable th;
            // The transfer and the sink close are both attempted even if the first fails, keeping
            // the first error; closed is set before rethrowing, so a second close does nothing.
            try {
                SegmentBuffer buffer = this.buffer;
                long byteCount = buffer.size;
                if (byteCount > 0) {
                    sink.transfer(byteCount, buffer);
                }
                th = null;
            } catch (Throwable th4) {
                th = th4;
            }
            try {
                sink.close();
            } catch (Throwable th5) {
                if (th == null) {
                    th = th5;
                }
            }
            this.closed = true;
            if (th != null) {
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            SegmentBuffer buffer = this.buffer;
            long byteCount = buffer.size;
            DataSink sink = this.sink;
            // Unlike emitCompleteSegments, this also sends the partial tail before flushing the
            // sink.
            if (byteCount > 0) {
                sink.transfer(byteCount, buffer);
            }
            sink.flush();
            return;
        }
        Preconditions2.fail("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final Ticker timeout() {
        return this.sink.getTicker();
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            // Returns the count reported by the buffer's write, which takes the bytes from the
            // ByteBuffer.
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return write;
        }
        Preconditions2.fail("closed");
        return 0;
    }

    @Override
    public final BufferedDataSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.appendByte(i);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    @Override
    public final BufferedDataSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.appendInt(i);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    @Override
    public final BufferedDataSink writeShort(int i) {
        if (!this.closed) {
            this.buffer.appendShort(i);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    @Override
    public final BufferedDataSink write(byte[] bArr) {
        bArr.getClass();
        if (!this.closed) {
            this.buffer.appendBytes(bArr, bArr.length);
            emitCompleteSegments();
            return this;
        }
        Preconditions2.fail("closed");
        return null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so callers can write throw sneakyThrow(th); it
        // never returns.
        throw (T) thrown;
    }
}
