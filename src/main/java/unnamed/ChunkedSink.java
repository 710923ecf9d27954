/*
 * Writes a body in HTTP chunked transfer encoding onto the connection's buffered sink. D frames
 * each nonempty write as one chunk, flush passes straight through, and close writes the
 * terminating chunk once, detaches the timeout and sets the connection's d field to 3. After
 * close, D reports "closed" while flush and close just return; close and flush are synchronized, D
 * is not.
 */
package unnamed;

public final class ChunkedSink implements ql3 {
    public final pe1 sink;
    public final ao1 connection;
    public boolean closed;

    public ChunkedSink(ao1 connection) {
        this.connection = connection;
        // The wrapper forwards to the buffered sink's own timeout, and m() hands it out.
        this.sink = new pe1(((f33) connection.c.p).m.m());
    }

    @Override
    public final synchronized void close() {
        if (closed) return;
        closed = true;
        // Terminating zero-length chunk
        ((f33) connection.c.p).S("0\r\n\r\n");
        pe1 forwardingTimeout = sink;
        g04 delegate = forwardingTimeout.e;
        // The wrapper now points at g04.d before a and b run on the old delegate, so this sink's
        // timeout stops reaching the connection's.
        forwardingTimeout.e = g04.d;
        delegate.a();
        delegate.b();
        connection.d = 3;
    }

    @Override
    public final synchronized void flush() {
        if (closed) return;
        ((f33) connection.c.p).flush();
    }

    @Override
    public final g04 m() {
        return sink;
    }

    @Override
    public final void D(long byteCount, my source) {
        if (closed) {
            Preconditions2.illegalState("closed");
            return;
        }

        // A zero-size chunk would read as the body's end, so an empty write emits nothing.
        if (byteCount == 0L) return;

        f33 bufferedSink = (f33) connection.c.p;

        if (bufferedSink.o) {
            Preconditions2.illegalState("closed");
            return;
        }
        // Chunk: hexadecimal size, CRLF, data, CRLF
        bufferedSink.n.B(byteCount);
        bufferedSink.a();
        bufferedSink.S("\r\n");
        bufferedSink.D(byteCount, source);
        bufferedSink.S("\r\n");
    }
}
