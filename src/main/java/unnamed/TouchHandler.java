/*
 * Touch listener whose kind selects either tap tracking or recording the touch x position on a
 * TouchTarget.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TapTracker tracker = (TapTracker) obj;
                // Action 1 is MotionEvent.ACTION_UP, so only finger lifts count as taps.
                if (motionEvent.getAction() == 1) {
                    long uptimeMillis = SystemClock.uptimeMillis() - tracker.lastTapTime;
                    // recentTap stays true only when this tap comes 0 to 300 ms after the last
                    // one, so onTap can detect a quick repeat. For example, taps 200 ms apart keep
                    // it true, and taps 400 ms apart clear it.
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        tracker.recentTap = false;
                    }
                    tracker.onTap();
                    tracker.recentTap = true;
                    tracker.lastTapTime = SystemClock.uptimeMillis();
                }
                // Returning false leaves the event unconsumed, so the view still handles it.
                return false;
            default:
                ((TouchTarget) obj).touchX = motionEvent.getX();
                return false;
        }
    }
}
