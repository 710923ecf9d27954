/*
 * When a finger goes down, it hands the row's view holder to the touch helper of the hosting
 * MediaCaptureActivity. Any other action, another host or a missing helper leaves the event
 * unconsumed for the view's other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touching a row's drag handle starts dragging the row (the capture screen's ItemTouchHelper). */
public final class TouchListener implements View.OnTouchListener {
    public final CameraTaskAdapter adapter;
    public final CameraTaskViewHolder viewHolder;

    public TouchListener(CameraTaskAdapter adapter, CameraTaskViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The view's context must be the MediaCaptureActivity itself. A wrapped context fails this
        // check, and the touch is not consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view.getContext() instanceof MediaCaptureActivity) {
            MediaCaptureActivity activity = (MediaCaptureActivity) view.getContext();
            if (activity.touchHelper != null) {
                activity.touchHelper.startDrag(viewHolder);
                return true;
            }
        }
        return false;
    }
}
