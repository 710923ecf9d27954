/*
 * Request payload backed by a byte array: contentLength reports the stored length, contentType
 * returns the given media type, and writeTo passes the array and that length to the sink in one
 * call.
 */
package unnamed;

public final class ByteArrayContent extends RequestPayload {
  public final ContentType mediaType;
  public final int  length;
  public final byte[] data;

  public ByteArrayContent(ContentType mediaType, int length, byte[] data) {
    this.mediaType = mediaType;
    this.length    = length;
    this.data      = data;
  }

  @Override
  public long contentLength() {
    return (long) length;
  }

  @Override
  public ContentType contentType() {
    return mediaType;
  }

  @Override
  public void writeTo(DataSink sink) {
    sink.write(data, length);
  }
}
