/*
 * Base for painters that draw into a DrawScope at a given alpha and layout size. draw caches the
 * last alpha and layout direction, calling applyAlpha or onLayoutDirectionChanged only when the
 * value changes. When applyAlpha declines, a lazily made LayerPaint carries the alpha and onDraw
 * runs inside a layer. Around drawing, the context bounds are adjusted by the gap between scope
 * size and layout size, then restored afterwards, even when drawing throws.
 */
package unnamed;

public abstract class PainterModifier {
    public abstract boolean applyAlpha(float alpha);

    public void onLayoutDirectionChanged(LayoutDirection layoutDirection) {
    }

    public abstract long getIntrinsicSize();

    public boolean usingLayer;
    public abstract void onDraw(DrawScope drawScope);

    public final void draw(DrawScope scope, long layoutSize, float alpha) {

        DrawParams params = scope.drawParams;
        if (this.alpha != alpha) {
            // A subclass that returns true applies alpha itself, so the layer flag and paint stay
            // as they were.
            if (!applyAlpha(alpha)) {
                LayerPaint paint = this.layer;
                // Only a non-opaque alpha needs a layer. Going back to 1 turns the layer off but
                // keeps the paint for reuse.
                if (alpha != 1.0F) {
                    if (paint == null) {
                        paint = DelayedStates.newLayerPaint();
                        this.layer = paint;
                    }

                    paint.setAlpha(alpha);
                    usingLayer = true;
                } else {
                    if (paint != null) {
                        paint.setAlpha(alpha);
                    }

                    usingLayer = false;
                }
            }

            this.alpha = alpha;
        }
        LayoutDirection currentLayoutDirection = scope.getLayoutDirection();
        if (this.layoutDirection != currentLayoutDirection) {
            this.onLayoutDirectionChanged(currentLayoutDirection);
            this.layoutDirection = currentLayoutDirection;
        }

        // sizes pack the width's float bits in the high 32 bits and the height's in the low 32 bits
        float inset = Float.intBitsToFloat((int) (scope.getSize() >> 32)) - Float.intBitsToFloat((int) (layoutSize >> 32));
        // Example: a 100x80 scope with a 60x80 layout gives an inset of 40 and a detlaInset of 0.
        float detlaInset = Float.intBitsToFloat((int) (scope.getSize() & 4294967295L)) - Float.intBitsToFloat((int) (layoutSize & 4294967295L));
        ((TypedHolder) params.context.bounds).adjustBounds(0.0F, 0.0F, inset, detlaInset);

        // At alpha 0 or below nothing is drawn, but the bounds are still adjusted and restored.
        if (alpha > 0.0F) {
            try {
                if (Float.intBitsToFloat((int) (layoutSize >> 32)) > 0.0F && Float.intBitsToFloat((int) (layoutSize & 4294967295L)) > 0.0F) {
                    if (this.usingLayer) {
                        float width = Float.intBitsToFloat((int) (layoutSize >> 32));
                        float height = Float.intBitsToFloat((int) (layoutSize & 4294967295L));
                        // The layer starts at offset 0 and takes the layout size, repacked with
                        // the width bits high and the height bits low.
                        Bounds layerBounds = BoundsFactory.create(0L, (long) Float.floatToRawIntBits(width) << 32 | (long) Float.floatToRawIntBits(height) & 4294967295L);
                        Controller controller = params.context.getController();
                        LayerPaint paint = this.layer;
                        if (paint == null) {
                            paint = DelayedStates.newLayerPaint();
                            this.layer = paint;
                        }

                        try {
                            controller.beginLayer(layerBounds, paint);
                            onDraw(scope);
                        } finally {
                            // endLayer runs even if onDraw throws, so beginLayer and endLayer stay
                            // paired.
                            controller.endLayer();
                        }
                    } else {
                        onDraw(scope);
                    }
                }
            } catch (Throwable e) {
                ((TypedHolder) params.context.bounds).adjustBounds(-0.0F, -0.0F, -inset, -detlaInset);
                throw e;
            }
        }

        ((TypedHolder) params.context.bounds).adjustBounds(-0.0F, -0.0F, -inset, -detlaInset);
    }

    public LayerPaint layer;

    /**
     * Starts at 1, so a first draw at full alpha skips applyAlpha entirely.
     */
    public float alpha;

    public LayoutDirection layoutDirection;

    public PainterModifier() {
        super();
        alpha = 1.0f;
        layoutDirection = LayoutDirection.Ltr;
    }
}
