/*
 * Reports each exception it is given through ListFactory with this coroutine's context, then
 * returns true.
 */
package unnamed;

public class ExceptionHandler extends CoroutineBase {
   public ExceptionHandler(ExecutionContext context, boolean active) {
      super(context, active);
   }

   @Override
   public final boolean handleException(Throwable exception) {
      ListFactory.reportException(super.context, exception);
      return true;
   }
}
