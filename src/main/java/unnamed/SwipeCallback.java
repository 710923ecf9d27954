/*
 * Drives drag reordering of the media list through ItemTouchHelper. getMovementFlags allows
 * dragging only while canEdit is true. onMove swaps the two entries in the list that getMediaItems
 * returns and tells mediaAdapter about the move and about the rows below it. clearView calls
 * isSubmitAllowed once the gesture ends. Long-press drag is off, so a drag has to be started from
 * outside this callback.
 */
package unnamed;

import android.widget.ScrollView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Reordering of the media task list by dragging the handle (no swiping): the answers are moved in
 * rules and their numbers refreshed; the order is stored on submit (orderId).
 */
public final class SwipeCallback extends ItemTouchHelper.Callback {
    public final MediaCaptureActivity activity;
    public final ScrollView scrollView;

    public SwipeCallback(MediaCaptureActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down are allowed and the swipe flags are 0, so onSwiped is never reached.
        // When editing is not allowed the flags are 0 and no row can move.
        return activity.canEdit() ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        // A holder without a bound position reports -1, which would make the swap throw; returning
        // false leaves the list unchanged.
        if (fromPosition < 0 || toPosition < 0) {
            return false;
        }
        Collections.swap(activity.getMediaItems(), fromPosition, toPosition);
        activity.mediaAdapter.notifyItemMoved(fromPosition, toPosition);
        // Row numbers follow the list order, so every row from the lower index onward is
        // refreshed; moving row 4 to row 3 refreshes from 3.
        activity.mediaAdapter.notifyTailChanged(Math.min(fromPosition, toPosition));
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        activity.isSubmitAllowed();
    }
}
