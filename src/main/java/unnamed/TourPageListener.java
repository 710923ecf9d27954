/*
 * Keeps one tour indicator enabled at a time. On each page selection it disables the indicator
 * remembered in TourActivity.currentIndicator, enables the child at the new position and stores
 * that child back. Scroll callbacks are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvelio.melvelio.ui.TourActivity;

/** Moves the tour's page indicator: the selected page's indicator is enabled, the previous one disabled. */
public final class TourPageListener implements ViewPager.OnPageChangeListener {
    public final TourActivity activity;
    public final LinearLayout indicators;

    public TourPageListener(TourActivity activity, LinearLayout indicators) {
        this.activity = activity;
        this.indicators = indicators;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        View indicator = this.indicators.getChildAt(position);
        // If no indicator child matches the position, the previous indicator stays selected.
        if (indicator == null) {
            return;
        }
        // If no indicator is remembered yet, only the new one is enabled.
        if (this.activity.currentIndicator != null) {
            this.activity.currentIndicator.setEnabled(false);
        }
        indicator.setEnabled(true);
        this.activity.currentIndicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
