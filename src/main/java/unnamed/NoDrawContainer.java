/*
 * A DrawChildContainer whose dispatchDraw and dispatchGetDisplayList do nothing, so no child is
 * drawn through it.
 */
package unnamed;

import androidx.compose.ui.platform.DrawChildContainer;
import android.content.Context;
import android.graphics.Canvas;

public final class NoDrawContainer extends DrawChildContainer {
    public NoDrawContainer(Context context) {
        super(context);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }
}
