/*
 * Contract for turning the byte range given by offset and length into a byte array result.
 */
package unnamed;

public interface ByteArrayCodec {
   byte[] process(byte[] data, int offset, int length);
}
