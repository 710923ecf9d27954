/*
 * Undoes the long-click setup of a text input layout's icon when kind is 0; any other kind does
 * nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconCleanup extends ViewDelegate {
	public final int kind;

	public EndIconCleanup(final TextInputLayout2 layout, final int kind) {
		super(layout);
		this.kind = kind;
	}

	@Override
	public void detach() {
		switch (this.kind) {
			default: {
				return;
			}
			case 0: {
				final TextInputLayout2 layout = this.layout;
				// Clears the listener stored on the layout as well as the one on the button, then
				// recomputes whether the button is long-clickable.
				layout.onLongClickListener = null;
				final CheckableImageButton iconView = layout.iconView;
				iconView.setOnLongClickListener(null);
				Key.updateLongClickable(iconView, null);
				return;
			}
		}
	}
}
