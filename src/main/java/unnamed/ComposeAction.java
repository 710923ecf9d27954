/*
 * Two-argument callback whose behaviour depends on kind, with state, view and host cast to
 * different types in each branch. Kind 0 is a composable body. It remembers a float state, builds
 * a Cache and a remembered ViewCallback, and passes both, with a composable lambda, to
 * Effects.withEffect. Any other kind applies a drag step: the gap between the target value and the
 * current DragState offset goes through the host Scroller's decay computation, and the result is
 * added to that offset.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeAction implements Function2 {
    public final int kind;
    public final Object state;
    public final Object view;
    public final Object host;

    public ComposeAction(Object state, Object view, Object host, int kind) {
        this.kind = kind;
        this.state = state;
        this.view = view;
        this.host = host;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        DragState dragState;
        Density density;
        Scroller fAnchoredDraggableState;
        UnitValue kt = UnitValue.INSTANCE;
        int intValue;
        switch (this.kind) {
            case 0:
                TypedHolder typedHolder = (TypedHolder) this.state;
                ComposeView composeView = (ComposeView) this.view;
                View view = (View) this.host;
                Composer composer = (Composer) obj;
                intValue = (Integer) obj2;
                // The body runs only when shouldSkip returns true. It is given bit 0 of the change
                // flags and whether the low two bits differ from 2, so flags of 2 pass (0, false).
                if (composer.shouldSkip(intValue & 1, (intValue & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    Object emptyValue = EmptyValue.INSTANCE;
                    // EmptyValue.INSTANCE marks a slot with nothing remembered, so the float state
                    // starting at 0 is created once and reused afterwards.
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new MutableFloatState(0.0f);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    MutableFloatState startElevation = (MutableFloatState) rememberedValue;
                    Cache onDestroy = new Cache(view, typedHolder, startElevation, 29);

                    // The non-short-circuit | makes both changed calls run every time.
                    boolean b = composer.changed(typedHolder) | composer.changed(composeView);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (b || rememberedValue2 == emptyValue) {
                        rememberedValue2 = new ViewCallback(typedHolder, 3, composeView);
                        composer.updateRememberedValue(rememberedValue2);
                    }

                    Effects.withEffect(
                            onDestroy,
                            (CleanupListener) rememberedValue2,
                            new Anchor(14),
                            ParcelWriter.composableLambda(-1868762564, new LambdaDispatcher(4, startElevation), composer),
                            composer,
                            3456);
                } else {
                    composer.skipToGroupEnd();
                }
                return kt;
            default:
                dragState = (DragState) this.state;
                density = (Density) this.view;
                fAnchoredDraggableState = (Scroller)this.host;
                // Only the first argument is used; the second is unboxed next only so that a null
                // throws.
                float delta = (Float) obj;
                ((Float)obj2).getClass();
                float offset = dragState.offset;
                float deltaPixels = density.toPx(delta - offset);
                long deltaDp = density.roundToLong(deltaPixels);
                long consumedDp = fAnchoredDraggableState.density.computeDecay(fAnchoredDraggableState.density.kinetics, deltaDp, 1);
                float consumedPixels = density.toFloat(consumedDp);
                // Dividing by toPx(1.0f), the pixel size of one unit, turns the consumed pixels
                // back into units before they are added to offset.
                float consumedDp2 = consumedPixels / density.toPx(1.0f);
                dragState.offset += consumedDp2;
                return kt;
        }
    }
}
