/*
 * Declares a byte stream that reads and writes array slices at an int argument, copies into
 * another stream, and reports position, availability and closed state.
 */
package unnamed;

public interface ByteStream {
    int available();

    void close();

    void copyTo(ByteStream byteStream, int i);

    boolean isClosed();

    long position();

    int read(int i, byte[] bArr, int i2, int i3);

    byte readByte(int i);

    int write(int i, byte[] bArr, int i2, int i3);
}
