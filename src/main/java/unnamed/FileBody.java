/*
 * Streams a file as a request body: type and length come from the fields, and each writeTo call
 * opens the file anew and copies it out in 8192-byte chunks.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A file as a request body (media uploads). */
public final class FileBody extends RequestBody {
    public final MediaType mediaType;
    public final File file;

    public FileBody(MediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public long contentLength() {
        // File.length() gives 0 for a file that does not exist, and writeTo would then throw
        // FileNotFoundException when it opens the file.
        return this.file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(this.file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
