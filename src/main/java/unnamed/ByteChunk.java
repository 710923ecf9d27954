package unnamed;

/**
 * A chunk of bytes with an id and a flag.
 */
public final class ByteChunk {
  public final int id;
  public final byte[] payload;
  public final boolean flag;
  /**
   * The payload array is stored as given, not copied.
   */
  public ByteChunk(int id, byte[] payload, boolean flag) {
    this.id = id;
    this.payload = payload;
    this.flag = flag;
  }
}
