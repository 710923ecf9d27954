package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Body of an HttpEngine request. */
public abstract class RequestBody {
    /** Content length when it is not known in advance. */
    public static final long DEFAULT_SIZE = -1L;

    public abstract MediaType contentType();

    public long contentLength() {
        return DEFAULT_SIZE;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
