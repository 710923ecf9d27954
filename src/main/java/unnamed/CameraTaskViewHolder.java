/*
 * Holds the views of one media task row. They are looked up by id once, when the row is created,
 * so binding does not search the layout again. commentWatcher is attached from outside, and
 * bindNumber refreshes the visible index.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.DragHandleImageView;

/** Row of the media task list: thumbnail, number, comment field and drag handle. */
public final class CameraTaskViewHolder extends RecyclerView.ViewHolder {
    public final CameraTaskAdapter adapter;
    public final ImageView imageView;
    public final DragHandleImageView dragHandle;
    public final EditText commentInput;
    public final TextView numberView;
    /**
     * The constructor leaves this null; it stays null until code outside this class assigns it.
     */
    public CommentWatcher commentWatcher;

    public CameraTaskViewHolder(CameraTaskAdapter adapter, RelativeLayout view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.camera_task_image);
        this.dragHandle = view.findViewById(R.id.camera_task_drag_handle);
        this.commentInput = view.findViewById(R.id.camera_task_comment);
        this.numberView = view.findViewById(R.id.camera_task_number);
    }

    /** Shows the 1-based position of the row. */
    public final void bindNumber(int position) {
        numberView.setText(String.valueOf(position + 1));
        // The colour is set again on each bind, so a recycled row follows the current theme's text
        // colour.
        numberView.setTextColor(ThemeColors.textColor());
    }
}
