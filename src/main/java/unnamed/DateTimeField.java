/*
 * Declares the abstract contract for one calendar field working on long instants: reading its
 * value with get, moving an instant with add, set, round and remainder, turning values into and
 * out of locale text, and reporting bounds and the duration fields it is tied to. Only three
 * methods have bodies, and each forwards to another member. A subclass that overrides add or
 * getMaximumValueNoArg therefore also changes what addWrapField, getMaximumValue and
 * getMaximumValueForSet return, unless it overrides those too.
 */
package unnamed;

import java.util.Locale;

public abstract class DateTimeField {

   public DateTimeField() {
   }

   public DateTimeField(int i) {
   }

   public abstract long add(long instant, int value);

   public abstract long addLong(long instant, long amount);

   /**
    * Without an override this behaves exactly like add, and no wrapping within the field's range
    * is done here.
    */
   public long addWrapField(long instant, int value) {
         return add(instant, value);
   }

   public abstract int get(long instant);

   public abstract String getAsText(int fieldValue, Locale locale);

   public abstract String getAsText(long instant, Locale locale);

   public abstract String getAsText(z42 partial,
                                           Locale locale);

   public abstract String getAsShortText(int fieldValue, Locale locale);

   public abstract String getAsShortText(long instant, Locale locale);

   public abstract String getAsShortText(z42 partial,
                                                Locale locale);

   public abstract int getDifference(long minuendInstant, long subtrahendInstant);


   public abstract long getDifferenceAsLong(long minuendInstant, long subtrahendInstant);


   public abstract py0 getDurationField();


   public abstract py0 getRangeDurationField();


   public abstract int getMaximumTextLength(Locale locale);


   public abstract int getMaximumValueNoArg();

 
   public int getMaximumValue(long instant) {
         return getMaximumValueNoArg();
   }

   /**
    * The value argument is ignored, and the instant-based maximum is returned, which by default is
    * the fixed no-argument maximum.
    */
   public int getMaximumValueForSet(long instant, int value) {
         return getMaximumValue(instant);
   }

   public abstract int getMinimumValue();

   public abstract pn0 getType();

   public abstract py0 getLeapDurationField();

   public abstract boolean isLeap(long instant);

   public abstract boolean isSupported();

   public abstract boolean isLenient();

   public abstract long remainder(long instant);

   public abstract long roundFloor(long instant);

   public abstract long roundCeiling(long instant);

   public abstract long set(long instant, int value);

   public abstract long setFromText(long instant, String text, Locale locale);

}
