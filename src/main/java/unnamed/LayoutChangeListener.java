package unnamed;

import android.view.View;

/** View layout listener by kind; 1: the spots tab laid out again, the map tile fits its camera. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind == 1 && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
            ((MapTileViewHolder) target).fitCamera();
        }
    }
}
