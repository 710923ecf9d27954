package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.melvelio.melvelio.ui.RankingActivity;

/** Kind 3: RankingActivity's pager moved to another page: the mode cells follow it. */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final RankingActivity activity;

    public PageCallback(int kind, RankingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.updateCheckables();
    }
}
