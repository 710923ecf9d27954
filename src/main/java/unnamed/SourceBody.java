/*
 * Response payload that reports a caller-given length, a null content type, and the given
 * ByteStore as its data source.
 */
package unnamed;

public final class SourceBody extends ResponsePayload {
  public final long length;
  public final ByteStore source;

  public SourceBody(long length, ByteStore source) {
    this.length = length;
    this.source = source;
  }

  @Override public long contentLength() {
    return length;
  }

  @Override public ContentType contentType() {
    return null;
  }

  @Override public DataSource source() {
    return source;
  }
}
