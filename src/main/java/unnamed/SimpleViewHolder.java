package unnamed;

import android.view.View;

public final class SimpleViewHolder extends j53 {
	public static final int DEFAULT_VALUE = 0;

	public SimpleViewHolder(final View view) {
		super(view);
	}
}
