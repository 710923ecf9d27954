/*
 * Coded result that carries a throwable; the constructor rejects a null throwable with a
 * NullPointerException.
 */
package unnamed;

public final class ThrowableHolder extends CodedResult {
   public final Throwable throwable;

   public ThrowableHolder(Throwable throwable, int statusCode) {
      super(statusCode);
      throwable.getClass();
      this.throwable = throwable;
   }
}
