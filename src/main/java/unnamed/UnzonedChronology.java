package unnamed;

public final class UnzonedChronology extends xt {

   public UnzonedChronology(boolean flag) {
         super(flag);
   }

   // This chronology has no zone, so every zone variant is this instance.
   @Override
   public wp2 H0() {
         return this;
   }

   @Override
   public wp2 I0(ro0 zone) {
         return this;
   }

   @Override
   public ro0 M() {
         // There is no zone, so callers receive null.
         return null;
   }

   @Override
   public String toString() {
         // toString gives only the class name.
         return UnzonedChronology.class.getName();
   }
}
