/*
 * Margin layout parameters plus an index and a span for each child.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SpanLayoutParams extends ViewGroup.MarginLayoutParams {

    public int index;

    public int span;

    public SpanLayoutParams(int w, int h) {
        super(w, h);
    }

    public SpanLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Plain layout params carry no index, so index starts at 0.
     */
    public SpanLayoutParams(ViewGroup.LayoutParams source) {
        super(source);

        this.index = 0;
    }

    /**
     * Sizes and margins come through super, and index is copied from source.
     */
    public SpanLayoutParams(SpanLayoutParams source) {
        super(source);

        this.index = 0;
        this.index = source.index;
    }
}
