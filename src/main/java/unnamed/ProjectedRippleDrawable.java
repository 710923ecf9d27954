/*
 * A black RippleDrawable whose isProjected answer comes from a flag. For unbounded ripples the
 * flag is true only while the superclass computes dirty bounds; at every other time it reads
 * false.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectedRippleDrawable extends RippleDrawable {
    public DurationHolder rippleState;
    public Integer rippleColor;
    public boolean projected;
    // Bounded ripples get a white mask layer
    public final boolean bounded;

    public ProjectedRippleDrawable(boolean bounded) {
        super(ColorStateList.valueOf(Color.BLACK), null, bounded ? new ColorDrawable(Color.WHITE) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        if (!bounded) {
            projected = true;
        }
        Rect out = super.getDirtyBounds();
        // Cleared right after the superclass call, so isProjected reports false outside
        // getDirtyBounds.
        projected = false;
        return out;
    }

    @Override
    public final boolean isProjected() {
        return projected;
    }
}
