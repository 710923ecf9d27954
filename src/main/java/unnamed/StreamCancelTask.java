/*
 * Cancels an HTTP/2 stream when called: skips byteCount bytes from the stream source, sends
 * RST_STREAM with CANCEL through the connection's framer, then removes the stream from the
 * connection's stream table.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancelTask implements CleanupListener {
    public final Http2Connection connection;
    public final int streamId;
    public final StreamSource source;
    public final int byteCount;

    public StreamCancelTask(Http2Connection connection, int streamId, StreamSource streamSource, int byteCount,
                            boolean unwrappedAlready) {
        this.connection = connection;
        this.streamId = streamId;
        this.source = streamSource;
        this.byteCount = byteCount;
    }

    @Override public final Object call() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        StreamSource source = this.source;
        int byteCount = this.byteCount;
        try {
            if (false) {
                throw (IOException) null;
            }
            // Throws NullPointerException before skipping anything if the connection has no push
            // observer.
            connection.pushObserver.getClass();
            source.skip(byteCount);
            connection.framer.rstStream(streamId, ErrorCode.CANCEL);
            // The streams map is changed only while holding the connection's monitor.
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException e) {
            // Do nothing.
        }
        return UnitValue.INSTANCE;
    }
}
