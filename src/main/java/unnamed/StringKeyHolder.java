package unnamed;

import java.io.Serializable;

public final class StringKeyHolder implements Serializable {
   public final String key;

   public StringKeyHolder(String key) {
      this.key = key;
   }

   private final Object readResolve() {
      return new KeyReference(null, this.key);
   }
}
