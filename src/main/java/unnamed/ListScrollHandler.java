package unnamed;

import android.widget.AbsListView;

import com.melvelio.melvelio.ui.StreetnewsDetailActivity;

/**
 * Scroll listeners of lists. Kind 2 (street news detail): once the user scrolls the list
 * himself, the screen stops scrolling it automatically.
 */
public final class ListScrollHandler implements AbsListView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public ListScrollHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            ((StreetnewsDetailActivity) this.owner).autoScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
