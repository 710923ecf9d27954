package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.MediaController;

/** Video controls of the media viewer, shown inside the screen's controller container instead of a floating window. */
public final class InlineMediaController extends MediaController {
    public final ViewGroup container;

    public InlineMediaController(Context context, ViewGroup container) {
        super(context, false);
        this.container = container;
    }

    @Override
    public final void setAnchorView(android.view.View view) {
        super.setAnchorView(container);
    }

    @Override
    public final void show(int timeout) {
        // Stays visible as long as the video is shown.
        super.show(0);
    }
}
