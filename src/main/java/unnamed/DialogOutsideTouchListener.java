package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener for a dialog's decor view. Touches inside the content area pass through
 * untouched. Touches outside it are copied, rewritten and handed to the dialog's own onTouchEvent.
 * The content bounds are the content view's frame offset by the left and top of the rect captured
 * at construction.
 */
public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    /**
     * Only the rect's left and top are kept; the touch slop is read once from the dialog's
     * context.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.contentLeft = rect.left;
        this.contentTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View decorView, MotionEvent motionEvent) {
        View content = decorView.findViewById(android.R.id.content);
        // For example, an offset of (20, 40) with content at (0, 0) sized 300×200 gives bounds
        // (20, 40)–(320, 240); a touch there returns false so normal dispatch continues.
        if (new RectF(
                this.contentLeft + content.getLeft(),
                this.contentTop + content.getTop(),
                this.contentLeft + content.getLeft() + content.getWidth(),
                this.contentTop + content.getTop() + content.getHeight()
        ).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The dialog gets a copy, so the original event is never modified.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the copy is given a different action and moved to (-slop-1, -slop-1), just
        // beyond the slop above-left of the window; a slop of 16 puts it at (-17, -17).
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            float f = -this.touchSlop;
            obtain.setLocation(f - 1, f - 1);
        }
        // A click is reported on the decor view, and the dialog's result becomes this listener's
        // return value.
        decorView.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
