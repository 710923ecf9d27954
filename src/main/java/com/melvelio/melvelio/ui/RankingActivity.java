/*
 * Shows rankings in a ViewPager2 under a segmented control of two checkable cells. Each cell's
 * click listener gets this activity and a page index, 0 or 1. A page-change callback is registered
 * on the pager. updateCheckables maps the current page through EnumUtils.values(2) to a mode and
 * checks the matching cell.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.BaseThemedActivity;
import unnamed.Checks2;
import unnamed.EnumUtils;
import unnamed.ModeClickListener;
import unnamed.PageCallback;
import unnamed.RankingPagerAdapter;
import unnamed.ThemeColors;
import unnamed.TypefaceHelper;

public class RankingActivity extends BaseThemedActivity {
    public static final int MENU_UNSELECTED = 0;
    /**
     * Set in onCreate. updateCheckables reads its current item, so it must not run before the
     * pager is assigned.
     */
    public ViewPager2 pager;

    public final void updateCheckables() {
        int position = this.pager.getCurrentItem();
        // The page position indexes the array. Mode 1 checks the all cell and mode 2 the region
        // cell; any other value leaves both unchecked.
        int rankMode = EnumUtils.values(2)[position];
        TypefaceHelper.styleSegmentedCell((CheckedTextView) findViewById(R.id.checkable_all), rankMode == 1, false);
        TypefaceHelper.styleSegmentedCell((CheckedTextView) findViewById(R.id.checkable_region), rankMode == 2, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.pager);
        this.pager = viewPager2;
        RankingPagerAdapter pagerAdapter = new RankingPagerAdapter(this);
        viewPager2.setAdapter(pagerAdapter);
        this.pager.registerOnPageChangeCallback(new PageCallback(3, this));
        TextView header = (TextView) findViewById(R.id.ranking_header);
        header.setBackgroundColor(ThemeColors.getBackgroundColor());
        header.setTextColor(ThemeColors.getTextColor());
        findViewById(R.id.tab_container).setBackgroundColor(Checks2.getColor(R.color.screenBackground));
        findViewById(R.id.checkable_all).setOnClickListener(new ModeClickListener(this, 0));
        findViewById(R.id.checkable_region).setOnClickListener(new ModeClickListener(this, 1));
        // Run once so the cells match the initial page before any page change.
        updateCheckables();
    }
}
