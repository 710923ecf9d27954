/*
 * Holds the constant NO_FLAGS, which is 0.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
  static {
    Class<Memory> memoryClass = Memory.class;
  }

  public static final int NO_FLAGS;
  
  static {
    NO_FLAGS = 0;
  }
}
