/*
 * Binds the media review screen: a ViewPager2 for paging through media, three layout containers
 * and six CustomButtons. It only stores references, and getRoot returns the RelativeLayout root.
 */
package com.melvelio.melvelio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvelio.melvelio.ui.views.CustomButton;

/** Views of layout activity_present_media (view binding). */
public final class ActivityPresentMediaBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout captureButtonsContainer;
    public final CustomButton editButton;
    public final ConstraintLayout editButtonsContainer;
    public final LinearLayout mediaControllerContainer;
    public final CustomButton moreButton;
    public final CustomButton retryButton;
    public final CustomButton rotateButton;
    public final CustomButton trashButton;
    public final CustomButton useButton;
    public final ViewPager2 viewPager;

    /**
     * Eleven arguments, six of them of type CustomButton, so the compiler cannot catch two buttons
     * passed in swapped order. Each argument lands in the field of the same name by position, and
     * a swap would wire one button's view into another button's field.
     */
    public ActivityPresentMediaBinding(RelativeLayout rootView, LinearLayout captureButtonsContainer, CustomButton editButton,
            ConstraintLayout editButtonsContainer, LinearLayout mediaControllerContainer, CustomButton moreButton,
            CustomButton retryButton, CustomButton rotateButton, CustomButton trashButton, CustomButton useButton,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.captureButtonsContainer = captureButtonsContainer;
        this.editButton = editButton;
        this.editButtonsContainer = editButtonsContainer;
        this.mediaControllerContainer = mediaControllerContainer;
        this.moreButton = moreButton;
        this.retryButton = retryButton;
        this.rotateButton = rotateButton;
        this.trashButton = trashButton;
        this.useButton = useButton;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
