/*
 * Supplies the tour pages to a ViewPager and creates a new TourPageFragment for each position it
 * is asked for.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The tour's pages (0..5, one per image of R.array.tour_images). */
public final class TourPagerAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_COUNT = 6;

    public TourPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page's fragment is resumed; the neighbouring pages the pager keeps stay
        // at started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return TourPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
