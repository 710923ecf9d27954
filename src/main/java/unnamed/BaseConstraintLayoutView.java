/*
 * Abstract ConstraintLayout base for views that implement ik2, built from a Context only and
 * passing no attribute set.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayoutView extends ConstraintLayout
		implements ik2 {
	public static final int DEFAULT_TYPE = 0;

	protected BaseConstraintLayoutView(Context context) {
		super(context, null);
	}
}
