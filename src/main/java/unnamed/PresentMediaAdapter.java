/*
 * Feeds the media viewer's pager one page per MediumKey in the activity's parameters, inflating a
 * PresentMediaViewHolder for each. Bound holders are tracked by position in holders so the
 * activity can reach the live page. Binding the current page refreshes the controls, and recycling
 * drops the holder and stops its video.
 */
package unnamed;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.PresentMediaActivity;

/** Pages of the media viewer (parameters.media); the bound holder of each position is kept in holders. */
public final class PresentMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PresentMediaActivity activity;
    public final SparseArray<PresentMediaViewHolder> holders = new SparseArray<>();

    public PresentMediaAdapter(PresentMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The parameters may not be set yet, and the pager then shows no pages.
        return activity.parameters != null ? activity.parameters.media.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_present_media, parent, false);
        return new PresentMediaViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresentMediaViewHolder pageHolder = (PresentMediaViewHolder) holder;
        pageHolder.bind((MediumKey) activity.parameters.media.get(position));
        // Overwrites any holder stored earlier under this position.
        holders.put(position, pageHolder);
        if (position == activity.getCurrentPosition()) {
            activity.updateControlVisibility();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The holder is looked up by value because its old position is not kept here, and
        // SparseArray compares values by identity. A holder that was never bound gives -1 and is
        // skipped.
        int index = holders.indexOfValue((PresentMediaViewHolder) holder);
        if (index >= 0) {
            holders.removeAt(index);
        }
        ((PresentMediaViewHolder) holder).videoView.stopPlayback();
    }
}
