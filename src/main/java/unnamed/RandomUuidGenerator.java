/*
 * XORs a random base UUID with output of a 48-bit linear congruential generator; the state moves
 * by compare-and-set, so threads can share DEFAULT.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generates random UUIDs from a seeded generator.
 */
public final class RandomUuidGenerator {
  public static final RandomUuidGenerator DEFAULT;

  static {
    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
    try {
      DEFAULT = new RandomUuidGenerator(UUID.randomUUID(), new SecureRandom().nextLong());
    } finally {
      StrictMode.setThreadPolicy(threadPolicy);
    }
  }

  public final UUID uuid;
  public final AtomicLong seed;

  public RandomUuidGenerator(UUID uuid, long seed) {
    this.uuid = uuid;
    this.seed = new AtomicLong((seed ^ 0x5DEECE66DL) & ((1L << 48) - 1));
  }

  public final long nextLong2() {
    AtomicLong atomicLong;
    long l1;
    long l2;
    long l3;
    // Two generator steps per call; if another thread moved the state first, compare-and-set fails
    // and the steps are recomputed.
    do {
      atomicLong = this.seed;
      l1 = atomicLong.get();
      l2 = l1 * 25214903917L + 11L & 0xFFFFFFFFFFFFL;
      l3 = l2 * 25214903917L + 11L & 0xFFFFFFFFFFFFL;
    } while (!atomicLong.compareAndSet(l1, l3));
    return ((long) (int) (l2 >>> 16) << 32) + (int) (l3 >>> 16);
  }

  public final UUID nextUuid() {
    // The mask clears the UUID version nibble and the shift clears the two variant bits, so both
    // come from the base UUID.
    long l1 = nextLong2() & 0xFFFFFFFFFFFF0FFFL;
    long l2 = nextLong2() >>> 2L;
    UUID uUID = this.uuid;
    return new UUID(l1 ^ uUID.getMostSignificantBits(), l2 ^ uUID.getLeastSignificantBits());
  }
}
