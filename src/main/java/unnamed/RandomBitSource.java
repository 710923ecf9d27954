package unnamed;

import java.util.Random;

public abstract class RandomBitSource extends RandomNumberSource {
   @Override
   public final int nextBits(int bits) {
      // -bits >> 31 is all ones for bits 1 to 32 and zero for bits 0, so a request for 0 bits
      // gives 0; e.g. a request for 8 bits keeps the top 8 bits, a value from 0 to 255.
      return this.random().nextInt() >>> 32 - bits & -bits >> 31;
   }

   @Override
   public final int nextInt() {
      return this.random().nextInt();
   }

   public abstract Random random();

   public RandomBitSource() {
      super(0);
   }
}
