/*
 * Supplies the main screen's pages and their titles, and both depend only on the tab type that
 * TabSupport reports for a position, so the page count and the types must agree. Type 1 gives the
 * tile list, 2 my tab and 4 the feed. Any other type becomes a street news channel fragment,
 * titled with the forum name from GeoFenceConfig.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.Melvelio;
import com.melvelio.melvelio.ui.fragments.StreetnewsChannelFragment;

/** Pages of the main screen, one per shown tab type (TabSupport): spots tiles, my tab, street news channels, feed. */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final Melvelio activity;

    public MainPagerAdapter(Melvelio activity, FragmentManager fragmentManager) {
        // With this behaviour only the page being shown reaches the resumed state; the other
        // created pages stop at started.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Any type other than 1, 2 or 4 reaches the default branch, here and in getPageTitle
        // alike.
        switch (TabSupport.typeAt(position)) {
            case 1:
                return new TileListFragment();
            case 2:
                return new MyTabFragment();
            case 4:
                return new FeedFragment();
            default:
                return new StreetnewsChannelFragment();
        }
    }

    @Override
    public int getCount() {
        return TabSupport.count();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (TabSupport.typeAt(position)) {
            case 1:
                return this.activity.getString(R.string.tab_spots);
            case 2:
                return this.activity.getString(R.string.tab_my);
            case 4:
                return this.activity.getString(R.string.tab_feed);
            default:
                return GeoFenceConfig.getForumName();
        }
    }
}
