package unnamed;

import androidx.compose.runtime.Composer;

import com.melvelio.melvelio.ui.views.CustomSwitchPreferenceCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DispatchFunction2 implements Function3 {
   public final int kind;
   public final Object target;

   /* STAYS OUT (kotlinx-coroutines): Mutex owner-release callback of the coroutines library (ForwardingObserver2 stays out)
   public DispatchFunction2(CancellableLock target, ForwardingObserver2 $receiver) {
      this.kind = 2;
      this.target = target;
   }
   */

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object target = this.target;
      switch (kind) {
/* STAYS OUT (kotlinx-coroutines): kind 0 (cancellation handler) is library-internal; no app code constructs it
         case 0: {
            DispatchFunction dispatch = (DispatchFunction)target;
            Throwable error = (Throwable)p1;
            ExecutionContext context = (ExecutionContext)p3;
            dispatch.map(error);
            break;
         }
*/
         case 1: {
            CustomSwitchPreferenceCompat preference = (CustomSwitchPreferenceCompat)target;
            Object scope = p1;
            Composer composer = (Composer)p2;
            int changed = (Integer)p3;
            scope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               boolean checked = preference.isChecked();
               boolean summaryText = preference.isEnabled();
               boolean preferenceChanged = composer.changed(preference);
               Object cached = composer.rememberedValue();
               if (preferenceChanged || cached == Composer.Companion.getEmpty()) {
                  // The switch's change handler (the preference's onComposeSwitchCheckedChange): store the new state if the listener accepts it
                  Function1 reference = (Function1<Boolean, Unit>) newChecked -> {
                     if (preference.callChangeListener(newChecked)) {
                        preference.setChecked(newChecked);
                     }
                     return Unit.INSTANCE;
                  };
                  composer.updateRememberedValue(reference);
                  cached = reference;
               }

               TouchCoordinates.switchControl(checked, (Function1)cached, null, summaryText, composer, 0, 4);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
/* STAYS OUT (kotlinx-coroutines): kinds 2 and default (Mutex/semaphore release callbacks) are library-internal; no app code constructs them
         case 2: {
            CancellableLock lock = (CancellableLock)target;
            Throwable error = (Throwable)p1;
            UnitValue value = (UnitValue)p2;
            ExecutionContext context = (ExecutionContext)p3;
            CancellableLock.ownerUpdater.set(lock, null);
            lock.release(null);
            break;
         }
         default: {
            ResourceHandle token = (ResourceHandle)target;
            Throwable error = (Throwable)p1;
            UnitValue value = (UnitValue)p2;
            ExecutionContext context = (ExecutionContext)p3;
            token.release();
         }
*/
      }

      return unit;
   }

   public DispatchFunction2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
