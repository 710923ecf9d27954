/*
 * FilterInputStream base whose read(byte[]) goes straight to the wrapped stream, bypassing this
 * class's own read(byte[], int, int).
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FilteredInputStream extends FilterInputStream {
    @Override
    public int read(byte[] b) throws IOException {
        return in.read(b);
    }

    public FilteredInputStream(InputStream in) {
        super(in);
    }
}
