package unnamed;

import com.melvelio.melvelio.ui.views.CustomSwitchPreferenceCompat;

public final class DispatchFunction2 implements TripleArgFunction {
   public final int kind;
   public final Object target;

   public DispatchFunction2(CancellableLock target, ForwardingObserver2 $receiver) {
      this.kind = 2;
      this.target = target;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      Object target = this.target;
      switch (kind) {
         case 0: {
            DispatchFunction dispatch = (DispatchFunction)target;
            Throwable error = (Throwable)p1;
            ExecutionContext context = (ExecutionContext)p3;
            dispatch.map(error);
            break;
         }
         case 1: {
            CustomSwitchPreferenceCompat preference = (CustomSwitchPreferenceCompat)target;
            LayoutScope scope = (LayoutScope)p1;
            UiComposer composer = (UiComposer)p2;
            int changed = (Integer)p3;
            scope.getClass();
            if (composer.shouldRun(changed & 1, (changed & 17) != 16)) {
               boolean checked = preference.Z;
               boolean summaryText = preference.g();
               boolean preferenceChanged = composer.hasChanged(preference);
               Object cached = composer.cachedValue();
               if (preferenceChanged || cached == CompositionMarkers.EMPTY) {
                  MethodReference reference = new MethodReference(1, preference, CustomSwitchPreferenceCompat.class, "onComposeSwitchCheckedChange", "onComposeSwitchCheckedChange(Z)V", 0, 0, 1);
                  composer.storeCachedValue(reference);
                  cached = reference;
               }

               TouchCoordinates.switchControl(checked, (SingleArgFunction)(ReflectedFunction)cached, null, summaryText, composer, 0, 4);
            } else {
               composer.skipGroup();
            }
            break;
         }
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
      }

      return unit;
   }

   public DispatchFunction2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
