/*
 * Adapts a file channel to the random-access channel interface. Reads and writes go straight to
 * the channel, while close goes through the input stream instead.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileChannelAccess implements RandomAccessChannel {
    public File file;

    public FileInputStream stream;

    public FileChannel channel;

    @Override
    public final int readAt(ByteBuffer byteBuffer, long position) throws IOException {
        return this.channel.read(byteBuffer, position);
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final boolean isOpen() {
        return this.channel.isOpen();
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        return this.channel.read(byteBuffer);
    }

    @Override
    public final int write(ByteBuffer byteBuffer) throws IOException {
        return this.channel.write(byteBuffer);
    }
}
