/*
 * Sits between a ByteReader and a NetworkResponse. read forwards to the delegate, adds up
 * bytesRead and rejects bytes past expectedLength. Completion and I/O failures are reported
 * through complete, which runs its body once, guarded by responseFinished. It can be reached by
 * end of stream, by the tracker finishing, by close, or by a zero expected length.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Wraps a source, counts the bytes read from it and fails once more bytes arrive
 * than the expected length allows.
 */
public final class ExpectedLengthSource implements ByteReader {
    public final ByteReader delegate;

    public final NetworkResponse exchange;
    /**
     * A value of -1 means the length is unknown and turns off the overflow check.
     */
    public final long expectedLength;
    public final boolean requestBody;

    public long bytesRead;
    public boolean closed;
    public boolean started;
    public boolean responseFinished;

    public ExpectedLengthSource(
            NetworkResponse exchange, ByteReader delegate, long expectedLength, boolean requestBody) {
        if (delegate == null) throw new NullPointerException();

        this.exchange = exchange;
        this.delegate = delegate;
        this.expectedLength = expectedLength;
        this.requestBody = requestBody;
        this.started = true;

        // A zero-length body is finished before any read, so the exchange is told at construction.
        if (expectedLength == 0) complete(null);
    }

    public final void closeDelegate() {
        try {
            delegate.close();
        } catch (Throwable t) {
            sneakyThrow(t);
        }
    }

    @Override
    public final TimeoutPolicy timeout() {
        return delegate.timeout();
    }

    @SuppressWarnings("unchecked") // Intentionally throwing undeclared exception.
    private <E extends Throwable> void sneakyThrow(Throwable exception) throws E {
        throw (E) exception;
    }

    @Override
    public final long read(long sinkByteCount, ChunkBuffer sink) {
        if (closed) {
            Preconditions2.fail("closed");
            return 0;
        }
        try {
            long read = 0;
            try {
                // At most sinkByteCount bytes are read per call.
                read = delegate.read(sinkByteCount, sink);

                if (started) {

                    started = false;
                }
                if (read == -1) {
                    complete(null);
                    return -1;
                }

                long newBytesRead = bytesRead + read;
                if (expectedLength != -1L && newBytesRead > expectedLength) {
                    // With expectedLength 100, bytesRead 90 and a read of 20 the total is 110,
                    // giving this ProtocolException. bytesRead is not updated. Being an
                    // IOException, it passes through complete in the catch below.
                    throw new ProtocolException("expected " + expectedLength + " bytes but received " + newBytesRead);
                }
                bytesRead = newBytesRead;

                // Completion can also come from the tracker before the delegate reports end of
                // stream.
                if (((ResponseTracker) exchange.tracker).isDone()) {
                    complete(null);
                }

                return read;
            } catch (IOException e) {
                throw complete(e);
            }
        } catch (Throwable t) {
            sneakyThrow(t);
        }
        return 0;
    }

    @Override
    public final void close() {
        try {
            // Repeated calls return at once. closed is set first, so later reads fail even if
            // closing the delegate throws.
            if (closed) return;
            closed = true;
            try {
                closeDelegate();
                complete(null);
            } catch (Exception e) {
                // Only I/O failures are reported through the exchange.
                if (!(e instanceof IOException)) throw e;
                throw complete((IOException) e);
            }
        } catch (Throwable t) {
            sneakyThrow(t);
        }
    }

    public final IOException complete(IOException e) {
        // Later calls hand the exception back unchanged and do not notify the exchange again.
        if (responseFinished) {
            return e;
        }
        responseFinished = true;

        if (e == null && started) {
            started = false;
        }

        return NetworkResponse.bodyComplete(exchange, requestBody, e, 8);
    }

    @Override
    public final String toString() {
        return ExpectedLengthSource.class.getSimpleName() + "(" + delegate + ")";
    }

}
