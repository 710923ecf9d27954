/*
 * Equivalence under which no two objects ever match and hashing is by identity. readResolve
 * returns INSTANCE, so deserialization yields the shared instance.
 */
package unnamed;

import com.google.common.base.Equivalence;

import java.io.Serializable;

public final class NeverEqualEquivalence extends Equivalence implements Serializable {
   public static final NeverEqualEquivalence INSTANCE = new NeverEqualEquivalence();

   private Object readResolve() {
      return INSTANCE;
   }

   @Override
   public final boolean a(Object a, Object b) {
      return false;
   }

   @Override
   public final int b(Object object) {
      return System.identityHashCode(object);
   }

   public NeverEqualEquivalence() {
      super(0);
   }
}
