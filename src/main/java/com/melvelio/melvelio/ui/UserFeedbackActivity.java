/*
 * Lets the user rate a spot on a slider and leave a comment, then shows a thank-you state.
 * onCreate reads spot_id, restores whether feedback was already submitted, finds and themes the
 * views, and hands off to updateSubmitState. That method switches between the form and the thanks
 * view and rebinds the submit button. The submitted flag is saved in onSaveInstanceState so a
 * recreated screen stays in the thanks state, and onResume applies it again; a held request is
 * cancelled in onDestroy.
 */
package com.melvelio.melvelio.ui;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import unnamed.BaseThemedActivity;
import unnamed.CallbackHolder;
import unnamed.Checks2;
import unnamed.ClickDispatcher2;
import unnamed.ClickListener;
import unnamed.InsetsListener;
import unnamed.SpotsRequest;
import unnamed.ThemeColors;

public class UserFeedbackActivity extends BaseThemedActivity {
    /**
     * Key from the spot_id extra; stays 0 when extras are missing.
     */
    public long spotId;
    /**
     * Cancelled in onDestroy when non-null.
     */
    public SpotsRequest request;
    /**
     * True switches the screen to the thanks state; it survives recreation through the saved
     * instance state.
     */
    public boolean spotFeedbackSubmitted = false;

    public SeekBar ratingBar;
    public EditText commentField;
    public ViewGroup feedbackContainer;
    public TextView thanksView;
    public CustomButton submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        getOnBackPressedDispatcher().addCallback(this, new CallbackHolder(4, this));
        View viewById = findViewById(R.id.submit_feedback_button);
        int dimension = (int) getResources().getDimension(R.dimen.activity_padding);
        viewById.setOnApplyWindowInsetsListener(new InsetsListener(dimension, true, false));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.spotId = extras.getLong("spot_id");
        } else {
            // finish() only schedules closing, so the view setup below still runs.
            finish();
        }
        if (savedInstanceState != null) {
            // Restored before updateSubmitState runs at the end, so a recreated screen reopens in
            // the same state.
            this.spotFeedbackSubmitted = savedInstanceState.getBoolean("spot_feedback_submitted", false);
        }
        this.ratingBar = (SeekBar) findViewById(R.id.user_feedback_rating);
        this.commentField = (EditText) findViewById(R.id.user_feedback_comment);
        this.feedbackContainer = (ViewGroup) findViewById(R.id.user_feedback_container);
        this.thanksView = (TextView) findViewById(R.id.user_feedback_thanks);
        CustomButton customButton = (CustomButton) findViewById(R.id.submit_feedback_button);
        customButton.applyThemePrimary();
        this.submitButton = customButton;
        // Both face icons use the bundled Font Awesome font loaded from assets.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "Font Awesome 6 Free-Regular-400.otf");
        TextView textView = (TextView) findViewById(R.id.icon_sad);
        TextView textView2 = (TextView) findViewById(R.id.icon_happy);
        textView.setTypeface(createFromAsset);
        textView2.setTypeface(createFromAsset);
        // f is the accent colour for the icons and slider track, and y is the text colour for the
        // texts and the slider thumb.
        int f = ThemeColors.getAccentColor();
        int y = ThemeColors.getTextColor();
        TextView textView3 = (TextView) findViewById(R.id.header);
        textView3.setTextColor(ThemeColors.getHeaderTextColor());
        textView3.setBackgroundColor(ThemeColors.getHeaderBackgroundColor());
        TextView textView4 = (TextView) findViewById(R.id.user_feedback_description);
        textView4.setTextColor(y);
        textView4.setBackgroundColor(Checks2.getColor(R.color.cellBackground));
        textView.setTextColor(f);
        textView2.setTextColor(f);
        this.ratingBar.setProgressTintList(ColorStateList.valueOf(f));
        this.ratingBar.setThumbTintList(ColorStateList.valueOf(y));
        this.commentField.setTextColor(y);
        this.thanksView.setTextColor(y);
        updateSubmitState();
    }

    public final void updateSubmitState() {
        // The button is re-enabled on every call, whichever state is shown.
        this.submitButton.setEnabled(true);
        // Submitted: done label, form hidden, thanks shown, and a different click handler.
        if (this.spotFeedbackSubmitted) {
            this.submitButton.setText(R.string.user_feedback_done);
            this.feedbackContainer.setVisibility(View.GONE);
            this.thanksView.setVisibility(View.VISIBLE);
            this.submitButton.setOnClickListener(new ClickDispatcher2(24, this));
            return;
        }
        this.submitButton.setText(R.string.submit_user_feedback);
        this.feedbackContainer.setVisibility(View.VISIBLE);
        this.thanksView.setVisibility(View.GONE);
        this.submitButton.setOnClickListener(new ClickListener(this, 22, this));
    }

    @Override
    public final void onDestroy() {
        SpotsRequest spotsRequest = this.request;
        if (spotsRequest != null) {
            spotsRequest.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the state each time the screen returns to the front.
        updateSubmitState();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("spot_feedback_submitted", this.spotFeedbackSubmitted);
    }
}
