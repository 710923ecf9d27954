package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.melvelio.melvelio.ui.PresentMediaActivity;

/** Kind 2: the media viewer shows another page - its controls (and video playback) follow the page. */
public final class PageSelectionCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final PresentMediaActivity activity;

    public PageSelectionCallback(int kind, PresentMediaActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.updateControlVisibility();
    }
}
