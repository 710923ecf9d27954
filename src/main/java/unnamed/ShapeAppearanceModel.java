/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments. The builder
 * factories read a style, plus an optional overlay, from theme attributes. They resolve each
 * corner's type and size with a shared default and return a ShapeAppearanceBuilder. isRoundRect
 * and hasUniformCornerSizes test whether the shape is a simple rounded rectangle for given bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
    public ViewUtils topLeftCorner;
    public ViewUtils topRightCorner;
    public ViewUtils bottomRightCorner;
    public ViewUtils bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Default shape: round corners of size 0 and plain edges.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = new RoundCornerTreatment();
        topRightCorner = new RoundCornerTreatment();
        bottomRightCorner = new RoundCornerTreatment();
        bottomLeftCorner = new RoundCornerTreatment();
        topLeftCornerSize = new FixedCornerSize(0.0f);
        topRightCornerSize = new FixedCornerSize(0.0f);
        bottomRightCornerSize = new FixedCornerSize(0.0f);
        bottomLeftCornerSize = new FixedCornerSize(0.0f);
        topEdge = new EdgeTreatment(0);
        rightEdge = new EdgeTreatment(0);
        bottomEdge = new EdgeTreatment(0);
        leftEdge = new EdgeTreatment(0);
    }

    /**
     * Takes the context last and forwards it first, with a zero-size default corner.
     */
    public static ShapeAppearanceBuilder builderFromStyle(int styleResId, int overrideStyleResId, Context context) {
        return builderFromStyleWithOverlay(context, styleResId, overrideStyleResId, new FixedCornerSize(0.0f));
    }

    /**
     * Wraps the context in the style and forces the overlay on top when it is non-zero, so overlay
     * attributes win.
     */
    public static ShapeAppearanceBuilder builderFromStyleWithOverlay(Context rawContext, int styleResId, int overlayStyleResId, FixedCornerSize fixedCornerSize) {
        Context themeAwareContext = new ContextThemeWrapper(rawContext, styleResId);
        int i = overlayStyleResId;
        if (i != 0) {
            themeAwareContext.getTheme().applyStyle(i, true);
        }
        TypedArray styledAttrs = themeAwareContext.obtainStyledAttributes(StyleableIds.rangeAttrs);
        try {
            // Index 0 is the shared corner type; indexes 3, 4, 2 and 1 override the top-left,
            // top-right, bottom-right and bottom-left corners, and each falls back to the shared
            // type when unset.
            int defaultCornerType = styledAttrs.getInt(0, 0);
            int cornerType = styledAttrs.getInt(3, defaultCornerType);
            int topRightCornerType = styledAttrs.getInt(4, defaultCornerType);
            int bottomRightCornerType = styledAttrs.getInt(2, defaultCornerType);
            int bottomLeftCornerType = styledAttrs.getInt(1, defaultCornerType);
            // Index 5 is the shared size, falling back to the caller's size; indexes 8, 9, 7 and 6
            // give the per-corner sizes, each falling back to the shared size.
            CornerSize defaultSize = getCornerSize(styledAttrs, 5, fixedCornerSize);
            CornerSize topLeftSize = getCornerSize(styledAttrs, 8, defaultSize);
            CornerSize topRightSize = getCornerSize(styledAttrs, 9, defaultSize);
            CornerSize bottomRightSize = getCornerSize(styledAttrs, 7, defaultSize);
            CornerSize bottomLeftSize = getCornerSize(styledAttrs, 6, defaultSize);
            // Only corners are set here, so the edges are left to the builder's own defaults.
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.topLeftCorner = ObjectFactory.createCornerTreatment(cornerType);
            builder.topLeftCornerSize = topLeftSize;
            builder.topRightCorner = ObjectFactory.createCornerTreatment(topRightCornerType);
            builder.topRightCornerSize = topRightSize;
            builder.bottomRightCorner = ObjectFactory.createCornerTreatment(bottomRightCornerType);
            builder.bottomRightCornerSize = bottomRightSize;
            builder.bottomLeftCorner = ObjectFactory.createCornerTreatment(bottomLeftCornerType);
            builder.bottomLeftCornerSize = bottomLeftSize;
            return builder;
        } finally {
            // Recycles in finally, so the attributes are released even if reading or building
            // throws.
            styledAttrs.recycle();
        }
    }

    public static ShapeAppearanceBuilder builderFromAttributes(
            Context context,
            android.util.AttributeSet attributes,
            int defStyleAttr,
            int defStyleRes) {

        FixedCornerSize defaultCornerSize = new FixedCornerSize(0.0f);

        android.content.res.TypedArray array =
                context.obtainStyledAttributes(attributes,
                        StyleableIds.navAttrs, defStyleAttr, defStyleRes);

        // Style and overlay ids come from attribute indexes 0 and 1, each 0 when absent; 0 means
        // no style, and no overlay is applied.
        int shapeAppearanceResId =
                array.getResourceId(0, 0);

        int shapeAppearanceOverlayResId =
                array.getResourceId(1, 0);

        array.recycle();

        return builderFromStyleWithOverlay(
                context,
                shapeAppearanceResId,
                shapeAppearanceOverlayResId,
                defaultCornerSize
        );
    }

    /**
     * Type 5 is TYPE_DIMENSION, converted to whole pixels; type 6 is TYPE_FRACTION, read with base
     * 1, so 50% gives 0.5. A missing value or any other type returns the fallback.
     */
    public static CornerSize getCornerSize(TypedArray typedArray, int index, CornerSize fallbackCornerSize) {
        TypedValue typedValue = typedArray.peekValue(index);
        if (typedValue != null) {
            int i = typedValue.type;
            if (i == 5) {
                return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(typedValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            if (i == 6) {
                return new PercentCornerSize(typedValue.getFraction(1.0f, 1.0f));
            }
        }
        return fallbackCornerSize;
    }

    public final boolean isRoundRect() {
        // instanceof also accepts subclasses of RoundCornerTreatment.
        return (this.topRightCorner instanceof RoundCornerTreatment) && (this.topLeftCorner instanceof RoundCornerTreatment) && (this.bottomRightCorner instanceof RoundCornerTreatment) && (this.bottomLeftCorner instanceof RoundCornerTreatment);
    }

    public final boolean hasUniformCornerSizes(RectF rectF) {
        // Edges must be exactly EdgeTreatment, not a subclass. Corner sizes are resolved against
        // rectF and compared with float equality to the top-left size.
        boolean hasUniformEdges = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float topLeftSize = this.topLeftCornerSize.getCornerSize(rectF);
        boolean hasUniformCorners = this.topRightCornerSize.getCornerSize(rectF) == topLeftSize && this.bottomLeftCornerSize.getCornerSize(rectF) == topLeftSize && this.bottomRightCornerSize.getCornerSize(rectF) == topLeftSize;
        return hasUniformEdges && hasUniformCorners && isRoundRect();
    }

    public final ShapeAppearanceBuilder toBuilder() {
        // The builder receives the same object references, not copies.
        ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder(0);
        shapeAppearanceBuilder.topLeftCorner = this.topLeftCorner;
        shapeAppearanceBuilder.topRightCorner = this.topRightCorner;
        shapeAppearanceBuilder.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceBuilder.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearanceBuilder.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearanceBuilder.topRightCornerSize = this.topRightCornerSize;
        shapeAppearanceBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearanceBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearanceBuilder.topEdge = this.topEdge;
        shapeAppearanceBuilder.rightEdge = this.rightEdge;
        shapeAppearanceBuilder.bottomEdge = this.bottomEdge;
        shapeAppearanceBuilder.leftEdge = this.leftEdge;
        return shapeAppearanceBuilder;
    }

    @Override
    public final String toString() {
        // Prints only the corner sizes, clockwise from top-left.
        return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
    }

    // Leaves every field unset
    public ShapeAppearanceModel(int i) {}
}
