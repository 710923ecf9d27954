/*
 * Writes outgoing bytes through the codec's buffered output and rejects writes after close.
 * Flushing after close does nothing. Closing swaps the wrapper's delegate timeout for
 * TimeLimit.NONE, cancels the old one and clears its deadline, then sets the codec state to 3.
 * Repeated closes are ignored.
 */
package unnamed;

public final class CodecSink implements DataSink {
    public boolean closed;
    public final HttpStreamCodec codec;
    public final DelegatingTimeout timeout;

    public CodecSink(HttpStreamCodec codec) {
        this.codec = codec;
        BufferedOutput bufferedOutput = (BufferedOutput) codec.streams.output;
        // The timeout wraps the output sink's own timeout, so close can detach it without touching
        // the sink.
        this.timeout = new DelegatingTimeout(bufferedOutput.sink.timeout());
    }

    @Override // unnamed.DataSink
    public final void write(long byteCount, DataBuffer source) {
        if (!this.closed) {
            // Checks that byteCount fits within source.size from offset 0 before anything is
            // written.
            ByteChecks.checkOffset(source.size, 0L, byteCount);
            ((BufferedOutput) this.codec.streams.output).write(byteCount, source);
            return;
        }
        Preconditions2.fail("closed");
    }

    @Override // unnamed.DataSink
    public final void flush() {
        if (!this.closed) {
            ((BufferedOutput) this.codec.streams.output).flush();
        }
    }

    @Override // unnamed.DataSink
    public final TimeLimit timeout() {
        return this.timeout;
    }

    @Override // unnamed.DataSink
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // The delegate is replaced with NONE first, and only then is the replaced timeout
        // cancelled and its deadline cleared.
        DelegatingTimeout delegatingTimeout = this.timeout;
        TimeLimit timeLimit = delegatingTimeout.delegate;
        delegatingTimeout.delegate = TimeLimit.NONE;
        timeLimit.cancel();
        timeLimit.clearDeadline();
        this.codec.state = 3;
    }
}
