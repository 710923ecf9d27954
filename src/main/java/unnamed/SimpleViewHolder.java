/*
 * Minimal RecyclerView holder that keeps the given item view and adds no behaviour.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
	public static final int DEFAULT_VALUE = 0;

	public SimpleViewHolder(final View view) {
		super(view);
	}
}
