/*
 * Wraps a FileOutputStream and passes writes and flushes straight through, but ignores close. The
 * file stream therefore stays open for its owner after a consumer closes this wrapper.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class NoCloseOutputStream extends OutputStream {
    public final FileOutputStream stream;

    public NoCloseOutputStream(FileOutputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void close() {}

    @Override
    public final void flush() throws IOException {
        stream.flush();
    }

    @Override
    public final void write(byte[] b) throws IOException {
        stream.write(b);
    }

    @Override
    public final void write(int b) throws IOException {
        stream.write(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        stream.write(b, off, len);
    }
}
