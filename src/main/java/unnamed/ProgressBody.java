/*
 * Decorates another request body. Type and length pass through unchanged, and writeTo wraps the
 * output stream so that every write reports the running byte count and the total to the callback.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Wraps a body and reports the bytes written to a ProgressCallback. */
public final class ProgressBody extends RequestBody {
    public final RequestBody body;
    public final ProgressCallback callback;

    public ProgressBody(RequestBody body, ProgressCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // The total is read once before writing. Example: a 1000-byte body written as 400 and then
        // 600 bytes reports (400, 1000) and then (1000, 1000).
        final long total = contentLength();
        this.body.writeTo(new FilterOutputStream(out) {
            long written;

            // Overridden so that an array write reaches the stream in one call. FilterOutputStream
            // would otherwise split it into one write(int) per byte and fire the callback for
            // each.
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                written += len;
                callback.onProgress(written, total);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                written++;
                callback.onProgress(written, total);
            }
        });
    }
}
