/*
 * Wraps a byte array as a request body that reports its media type and length and writes only the
 * first length bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** The first length bytes of data as a request body. */
public final class BytesBody extends RequestBody {
    public final MediaType mediaType;
    public final int length;
    public final byte[] data;

    public BytesBody(MediaType mediaType, int length, byte[] data) {
        this.mediaType = mediaType;
        this.length = length;
        this.data = data;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public long contentLength() {
        return this.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Writes data[0..length). If length exceeds data.length, write throws instead of sending.
        out.write(this.data, 0, this.length);
    }
}
