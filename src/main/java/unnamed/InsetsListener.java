package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Keeps a view clear of the system bars. (extraPx, top, bottom): padding of extraPx on every side plus
 * the side bar insets, plus the top/bottom bar inset where asked. (kind): 0 pads all sides with the
 * insets, 1 pads the bottom, 2 moves a top|end anchored view by margins (status bar, end bar).
 * The view's own padding/margins at first call are the base.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final int extraPx;
    public final boolean top;
    public final boolean bottom;
    public int[] base;

    public InsetsListener(int extraPx, boolean top, boolean bottom) {
        this.kind = -1;
        this.extraPx = extraPx;
        this.top = top;
        this.bottom = bottom;
    }

    public InsetsListener(int kind) {
        this.kind = kind;
        this.extraPx = 0;
        this.top = true;
        this.bottom = true;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        if (this.kind == 2) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (this.base == null) this.base = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
                lp.topMargin = this.base[1] + bars.top;
                lp.rightMargin = this.base[2] + bars.right;
                view.setLayoutParams(lp);
            }
            return insets;
        }
        if (this.base == null) this.base = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
        int e = this.kind < 0 ? this.extraPx : 0;
        int left = this.kind == 1 ? 0 : bars.left, right = this.kind == 1 ? 0 : bars.right;
        int t = (this.kind == 1 || !this.top) ? 0 : bars.top;
        int b = this.bottom ? bars.bottom : 0;
        view.setPadding(this.base[0] + e + left, this.base[1] + e + t, this.base[2] + e + right, this.base[3] + e + b);
        return insets;
    }
}
