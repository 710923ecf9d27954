/*
 * Supplies the ranking pages to a ViewPager2: the page count is the length of MODES, and each
 * position builds a fresh RankingPageFragment whose "mode" argument is the mode at that position.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** The ranking pages: one RankingPageFragment per mode (EnumUtils.values(2): 1 all, 2 region). */
public final class RankingPagerAdapter extends FragmentStateAdapter {
    public static final int[] MODES = EnumUtils.values(2);

    public RankingPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        RankingPageFragment page = new RankingPageFragment();
        Bundle args = new Bundle();
        // The position indexes MODES directly, so it has to stay below getItemCount.
        args.putInt("mode", MODES[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        return MODES.length;
    }
}
