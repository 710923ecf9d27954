/*
 * Externalizable form of SmallMap. writeExternal emits a zero flag byte, the entry count, then
 * each key followed by its value; readExternal checks both headers, rebuilds the map through put
 * and freeze, and readResolve returns that map in place of this holder after deserialization.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

/**
 * Serialized form of a {@link SmallMap}.
 */
public final class SerializedMapHolder implements Externalizable {
  public SmallMap map;

  private final Object readResolve() {
    return map;
  }

  @Override
  public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    byte flags = in.readByte();
    if (flags != 0) {
      throw new InvalidObjectException(Messages.format(flags, "Unsupported flags value: "));
    }

    int size = in.readInt();
    // A negative size goes to CameraLog.reportInvalid and leaves map unset.
    if (size >= 0) {
      SmallMap builder = new SmallMap(size);
      for (int i = 0; i < size; i++) {
        builder.put(in.readObject(), in.readObject());
      }

      map = builder.freeze();
      return;
    }
    CameraLog.reportInvalid(size, "Illegal size value: ");
  }

  @Override
  public final void writeExternal(ObjectOutput out) throws IOException {
    out.writeByte(0);
    out.writeInt(map.size);

    for (Map.Entry<?, ?> e : (Iterable<Map.Entry<?, ?>>) map.entrySet()) {
      out.writeObject(e.getKey());
      out.writeObject(e.getValue());
    }
  }
}
