/*
 * Writes a binary image record into an EncoderContext as four named fields: base address and size
 * as longs, the name as a value, and the uuid as bytes in CharsetHolder.CHARSET. One shared
 * INSTANCE and constant field keys serve every call.
 */
package unnamed;

import java.io.IOException;

public final class RecordEncoder implements ValueEncoder {
  public static final RecordEncoder INSTANCE = new RecordEncoder();
  public static final FieldKey BASE_ADDRESS_KEY = FieldKey.of("baseAddress");
  public static final FieldKey SIZE_KEY = FieldKey.of("size");
  public static final FieldKey NAME_KEY = FieldKey.of("name");
  public static final FieldKey UUID_KEY = FieldKey.of("uuid");

  @Override
  public final void write(Object object, Object valueObj) throws IOException {
    byte[] uuidBytes;
    // The record is read as BinaryImageValue, so a BinaryImage of another type fails with
    // ClassCastException.
    BinaryImage record = (BinaryImage) object;
    EncoderContext writer = (EncoderContext) valueObj;
    long baseAddress = ((BinaryImageValue) record).baseAddress;
    writer.addLong(RecordEncoder.BASE_ADDRESS_KEY, baseAddress);
    long size = ((BinaryImageValue) record).size;
    writer.addLong(RecordEncoder.SIZE_KEY, size);
    String name = ((BinaryImageValue) record).name;
    writer.addValue(RecordEncoder.NAME_KEY, name);
    String uuid = ((BinaryImageValue) record).uuid;
    // A null uuid is still written, as a null value under the uuid key.
    if (uuid != null) {
        uuidBytes = uuid.getBytes(CharsetHolder.CHARSET);
    } else {
        uuidBytes = null;
    }
    writer.addValue(RecordEncoder.UUID_KEY, uuidBytes);
  }
}
