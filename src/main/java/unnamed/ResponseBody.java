/*
 * Wraps a response's media type and stream. bytes drains the stream into memory in 8 KB reads and
 * always closes it, and string decodes those bytes, so only one reader call per body gets the
 * content.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Body of an HttpResponse; read it once (string()/bytes()/byteStream()). */
public final class ResponseBody {
    public final MediaType mediaType;
    public final InputStream stream;

    public ResponseBody(MediaType mediaType, InputStream stream) {
        this.mediaType = mediaType;
        this.stream = stream;
    }

    public MediaType contentType() {
        return this.mediaType;
    }

    public InputStream byteStream() {
        return this.stream;
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = this.stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases the stream even when a read throws.
            close();
        }
        return out.toByteArray();
    }

    /** Decoded with the declared charset, else UTF-8. */
    public String string() throws IOException {
        Charset charset = this.mediaType != null ? MediaType.charsetOf(this.mediaType) : null;
        return new String(bytes(), charset != null ? charset : StandardCharsets.UTF_8);
    }

    public void close() {
        try {
            // Close failures are dropped, so bytes ends with the exception of the read, if there
            // was one.
            this.stream.close();
        } catch (IOException ignored) {
        }
    }
}
