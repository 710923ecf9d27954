package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvelio.melvelio.ui.TourActivity;

/** Remembers where a tour page was touched (downX, -1 = none) so a tap (ClickDispatcher2 kind 22) can turn the page left or right. */
public final class TourTouchListener implements View.OnTouchListener {
    public final TourActivity tourActivity;
    public float downX = -1.0f;

    public TourTouchListener(TourActivity tourActivity) {
        this.tourActivity = tourActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        }
        // Not consumed: the click listener still gets the tap.
        return false;
    }
}
