/*
 * Binds a list of SyncableImage items to RecyclerView rows that each show a thumbnail, an editable
 * comment and a drag handle. onCreateViewHolder inflates a row into a CameraTaskViewHolder, and
 * the full onBindViewHolder wires that row to one image. The payload overload and
 * notifyTailChanged refresh only the position number. readOnly sets the hint text, whether the
 * comment can be edited and whether dragging is offered. onViewRecycled removes the listeners that
 * binding attached, so a reused row keeps no callbacks for an image it no longer shows.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.DragHandleImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class CameraTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final List items;
  public final boolean readOnly;
  public final boolean showOptionalHint;
  public final ImageLoader thumbnailLoader;
  public final ImageLoader fullImageLoader;
  public final ImageSource thumbnailSource;
  public final ImageLoader placeholderLoader;

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final long getItemId(int position) {
    // Stable ids come from the image id, so ids must be unique within items or rows get confused.
    return ((SyncableImage) this.items.get(position)).id;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CameraTaskViewHolder viewHolder = (CameraTaskViewHolder) holder;
    SyncableImage image = (SyncableImage) this.items.get(position);
    ImageView imageView = viewHolder.imageView;
    DragHandleImageView dragHandle = viewHolder.dragHandle;
    viewHolder.bindNumber(position);
    EditText commentInput = viewHolder.commentInput;
    // The old watcher is removed before the text changes, so setting this image's description does
    // not report an edit against the previously bound image.
    commentInput.removeTextChangedListener(viewHolder.commentWatcher);
    commentInput.setTextColor(ThemeColors.textColor());
    commentInput.setHintTextColor(ThemeColors.hintColor());
    Context context = viewHolder.itemView.getContext();
    CameraTaskAdapter adapter = viewHolder.adapter;
    boolean readOnly = adapter.readOnly;
    // Read-only rows say there is no comment, and editable rows ask for an optional or a required
    // comment, depending on showOptionalHint.
    int hintRes;
    if (readOnly) {
      hintRes = R.string.hint_no_comment;
    } else if (adapter.showOptionalHint) {
      hintRes = R.string.hint_optional_comment;
    } else {
      hintRes = R.string.hint_write_comment;
    }

    commentInput.setHint(context.getString(hintRes));
    commentInput.setEnabled(!readOnly);
    String description = image.description;
    if (description == null) {
      description = "";
    }

    // Text is replaced only when it differs, which leaves the cursor and selection of an unchanged
    // field alone.
    if (!CommonUtils.equalsNullSafe(commentInput.getText().toString(), description)) {
      commentInput.setText(description);
    }

    // Cleared first so a reused row never shows an earlier image when there is nothing to load or
    // the load throws.
    imageView.setImageDrawable(null);
    if (MediaFiles.hasPath(image) && MediaFiles.getOriginal(image) != null) {
      try {
        imageView.setImageBitmap((Bitmap) adapter.thumbnailLoader.load(image));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    imageView.setOnClickListener(new ClickListener(adapter, 1, image));
    if (readOnly) {
      // 8 and 0 are View.GONE and View.VISIBLE.
      dragHandle.setVisibility(8);
      dragHandle.setOnTouchListener(null);
      viewHolder.commentWatcher = null;
    } else {
      dragHandle.setImageTintList(ColorStateList.valueOf(ThemeColors.iconTintColor()));
      dragHandle.setVisibility(0);
      dragHandle.setOnTouchListener(new TouchListener(adapter, viewHolder));
      // The watcher is kept on the holder so that the next bind or onViewRecycled can remove it.
      viewHolder.commentWatcher = new CommentWatcher(adapter, image);
      commentInput.addTextChangedListener(viewHolder.commentWatcher);
    }

  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    CameraTaskViewHolder viewHolder = (CameraTaskViewHolder) holder;
    // A number-only payload skips rewiring the text, image and listeners, and only renumbers the
    // row.
    if (payloads.contains("payload_number_only")) {
      viewHolder.bindNumber(position);
    } else {
      this.onBindViewHolder(viewHolder, position);
    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.listitem_camera_task, parent, false);
    return new CameraTaskViewHolder(this, (RelativeLayout) view);
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    CameraTaskViewHolder viewHolder = (CameraTaskViewHolder) holder;
    EditText commentInput = viewHolder.commentInput;
    commentInput.removeTextChangedListener(viewHolder.commentWatcher);
    viewHolder.commentWatcher = null;
    commentInput.clearFocus();
    commentInput.cancelPendingInputEvents();
    viewHolder.dragHandle.setOnTouchListener(null);
    viewHolder.imageView.setOnClickListener(null);
  }

  /**
   * Renumbers the rows from position to the end. For example, position 2 with 5 items sends the
   * number-only payload to rows 2, 3 and 4. A position outside the list does nothing.
   */
  public final void notifyTailChanged(int position) {
    if (position >= 0 && position < this.items.size()) {
      int count = this.items.size() - position;
      this.notifyItemRangeChanged(position, count, "payload_number_only");
    }

  }

  public CameraTaskAdapter(List items, boolean readOnly, boolean showOptionalHint, ImageLoader thumbnailLoader, ImageLoader fullImageLoader, ImageSource thumbnailSource, ImageLoader placeholderLoader) {
    super();
    this.items = items;
    this.readOnly = readOnly;
    this.showOptionalHint = showOptionalHint;
    this.thumbnailLoader = thumbnailLoader;
    this.fullImageLoader = fullImageLoader;
    this.thumbnailSource = thumbnailSource;
    this.placeholderLoader = placeholderLoader;
    this.setHasStableIds(true);
  }
}
