package unnamed;

import android.view.View;

import com.melvelio.melvelio.ui.RankingActivity;

/** A ranking mode cell (page 0 all, 1 region) shows its page. */
public final class ModeClickListener implements View.OnClickListener {
    public final RankingActivity activity;
    public final int page;

    public ModeClickListener(RankingActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(page, true);
    }
}
