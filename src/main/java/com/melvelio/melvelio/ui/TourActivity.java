/*
 * Runs the onboarding tour as a pager of TourPagerAdapter pages above a row of indicator views,
 * where only the indicator of the current page is enabled. onCreate loads the light and dark tour
 * image arrays, disables every indicator except the first, and hands the container to a
 * TourPageListener that follows page changes. finishTour records that the tour has been seen and
 * then either just closes or restarts the splash, depending on the justClose extra.
 */
package com.melvelio.melvelio.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.BaseThemedActivity;
import unnamed.TourPageListener;
import unnamed.TourPagerAdapter;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

public class TourActivity extends BaseThemedActivity {
    /**
     * Read from the "justClose" extra and false when absent; decides whether finishTour starts
     * SplashActivity.
     */
    public boolean justClose;

    public ViewPager pager;
    public TypedArray tourImages;
    public TypedArray tourImagesDark;
    /**
     * The indicator that is currently enabled, starting with the container's first child.
     */
    public View currentIndicator;

    public static final int startPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tour);
        this.justClose = this.getIntent().getBooleanExtra("justClose", false);

        this.pager = this.findViewById(R.id.pager);
        LinearLayout indicatorContainer = this.findViewById(R.id.indicator_container);

        // The activity padding dimension in pixels is truncated to an int before it is passed
        // along with selector 6.
        ViewUtils2.setWindowInsetsListener(indicatorContainer,
                (int) this.getResources().getDimension(R.dimen.activity_padding),
                6);

        this.tourImages = this.getResources().obtainTypedArray(R.array.tour_images);
        this.tourImagesDark = this.getResources().obtainTypedArray(R.array.tour_images_dark);

        // Every indicator starts disabled, then only the first is enabled to mark page 0; this
        // needs the container to have at least one child.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            indicatorContainer.getChildAt(i).setEnabled(false);
        }

        this.currentIndicator = indicatorContainer.getChildAt(0);
        this.currentIndicator.setEnabled(true);
        this.pager.setAdapter(new TourPagerAdapter(this.getSupportFragmentManager()));

        TourPageListener listener = new TourPageListener(this, indicatorContainer);
        this.pager.addOnPageChangeListener(listener);
    }

    /**
     * End of the tour: it is not shown again at start. Opened from settings ("justClose") it only
     * closes; on first start the splash runs again and goes on to login or the main screen.
     */
    public final void finishTour() {
        // apply updates the in-memory preferences at once and writes to disk later, so the splash
        // started next already reads "tour" as false.
        TypeConverter.getApplication().getPreferences().edit().putBoolean("tour", false).apply();
        if (!this.justClose) {
            startActivity(new android.content.Intent(this, SplashActivity.class));
        }
        finish();
    }
}
