/*
 * Shows a swipeable pager of media with the controls that fit the current item and the
 * PresentMediaParameters mode. onCreate builds the view binding by hand and reads the parameters
 * from the "parameters" extra. For a bare capture request with a data URI, it builds a one-item
 * CAPTURE_REVIEW list instead. It then wires the pager, inset listeners, buttons and back
 * handling. updateControlVisibility finds the current item through the pager position, toggles the
 * button groups and moves the shared InlineMediaController and playback to that page's VideoView.
 * The source-choice callbacks close the activity and report the current position to the
 * ImageSource held in TypefaceHelper.sharedFontProvider.
 */
package com.melvelio.melvelio.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import java.io.Serializable;

import unnamed.ImageSource;
import androidx.viewbinding.ViewBindings;
import unnamed.BackPressHandler;
import unnamed.InlineMediaController;
import unnamed.CallbackHolder;
import unnamed.SyncableImage;
import unnamed.MediaSourceListener;
import unnamed.DispatchFunction;
import unnamed.BaseActivity;
import unnamed.PresentMediaClickListener;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.MediumKey;
import unnamed.PresentMediaMode;
import com.melvelio.melvelio.databinding.ActivityPresentMediaBinding;
import unnamed.PresentMediaParameters;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import unnamed.PresentMediaViewHolder;
import unnamed.PresentMediaAdapter;
import unnamed.MediaOrigin;
import unnamed.PageSelectionCallback;
import androidx.core.view.WindowInsetsCompat;
import unnamed.InsetsListener;
import unnamed.TypefaceHelper;
import androidx.core.graphics.Insets;
import unnamed.ActivityInsetsListener;
import unnamed.CommonUtils;
import unnamed.ViewUtils2;
import unnamed.ErrorLogger;
import unnamed.ClickListener;

public final class PresentMediaActivity extends BaseActivity implements MediaSourceListener {

    public static final int defaultPosition = 0;

    /** Extras of the legacy capture request (CameraActivity): the medium is the intent data. */
    public static final String requestTypeKey = "request_type";
    /**
     * Read as a Serializable; any value other than MediaType.VIDEO, including a missing extra,
     * yields PHOTO.
     */
    public static final String mediaTypeKey = "media_type";
    /**
     * Boolean extra of the capture request, read with false as default and passed into the
     * PresentMediaParameters built for it.
     */
    public static final String captureRequestedKey = "accept_more";

    public enum RequestType { CAPTURE_REQUEST }

    /**
     * Created as the activity is constructed; updateControlVisibility reads its holders by pager
     * position to find a page's VideoView.
     */
    public final PresentMediaAdapter pagerAdapter = new PresentMediaAdapter(this);

    public ActivityPresentMediaBinding binding;
    /**
     * Set once in onCreate; mode, media, startIndex and showMoreButton drive the pager and every
     * visibility choice afterwards.
     */
    public PresentMediaParameters parameters;
    /**
     * One controller shared by all pages; it is attached only to the VideoView held in
     * currentVideoView.
     */
    public InlineMediaController videoController;
    /**
     * The VideoView that is playing and owns videoController, or null when the current page shows
     * no bound video.
     */
    public VideoView currentVideoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_present_media, null, false);

        // Each required child is looked up by ID before the binding is built; the first missing
        // one is logged with its resource name and onCreate returns at once, before super.onCreate
        // and setContentView.
        LinearLayout captureButtonsContainer =
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.capture_buttons_container);
        if (captureButtonsContainer == null) {
            reportMissingView(view, R.id.capture_buttons_container);
            return;
        }
        CustomButton editButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.edit_button);
        if (editButton == null) {
            reportMissingView(view, R.id.edit_button);
            return;
        }
        ConstraintLayout editButtonsContainer =
                (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edit_buttons_container);
        if (editButtonsContainer == null) {
            reportMissingView(view, R.id.edit_buttons_container);
            return;
        }
        LinearLayout mediaControllerContainer =
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.mediaControllerContainer);
        if (mediaControllerContainer == null) {
            reportMissingView(view, R.id.mediaControllerContainer);
            return;
        }
        CustomButton moreButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.more_button);
        if (moreButton == null) {
            reportMissingView(view, R.id.more_button);
            return;
        }
        CustomButton retryButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.retry_button);
        if (retryButton == null) {
            reportMissingView(view, R.id.retry_button);
            return;
        }
        CustomButton rotateButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.rotate_button);
        if (rotateButton == null) {
            reportMissingView(view, R.id.rotate_button);
            return;
        }
        CustomButton trashButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.trash_button);
        if (trashButton == null) {
            reportMissingView(view, R.id.trash_button);
            return;
        }
        CustomButton useButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.use_button);
        if (useButton == null) {
            reportMissingView(view, R.id.use_button);
            return;
        }
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
        if (viewPager == null) {
            reportMissingView(view, R.id.viewPager);
            return;
        }
        binding = new ActivityPresentMediaBinding((RelativeLayout) view, captureButtonsContainer, editButton,
                editButtonsContainer, mediaControllerContainer, moreButton, retryButton, rotateButton, trashButton,
                useButton, viewPager);

        super.onCreate(savedInstanceState);
        setContentView((RelativeLayout) binding.rootView);

        Bundle extras = getIntent().getExtras();
        Serializable serializable;
        // API 33 has the typed getSerializable; older levels read the raw value and keep it only
        // if it is a PresentMediaParameters, so a value of another type becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = extras.getSerializable("parameters", PresentMediaParameters.class);
        } else {
            Serializable legacySerializable = extras.getSerializable("parameters");
            serializable = legacySerializable instanceof PresentMediaParameters ? legacySerializable : null;
        }
        parameters = (PresentMediaParameters) serializable;
        // Taken only when no usable parameters arrived and the intent carries a data URI; the list
        // then holds that one medium and uses CAPTURE_REVIEW mode, which shows the capture
        // buttons.
        if (parameters == null && getIntent().getData() != null) {
            // Legacy capture request: one captured medium to review.
            MediaType type = extras.getSerializable(mediaTypeKey) == MediaType.VIDEO ? MediaType.VIDEO : MediaType.PHOTO;
            java.util.ArrayList media = new java.util.ArrayList();
            media.add(new MediumKey(getIntent().getData().toString(), type, type, true));
            parameters = new PresentMediaParameters(media, 0, PresentMediaMode.CAPTURE_REVIEW, extras.getBoolean(captureRequestedKey, false), true, null);
        }

        if (parameters.mode == PresentMediaMode.CAPTURE_REVIEW) {
            parameters.media.size();
        }

        PresentMediaMode mode = parameters.mode;
        if (TypefaceHelper.sharedFontCache != null) {
            PresentMediaMode mode2 = parameters.mode;
        }
        if (TypefaceHelper.sharedFontLoader != null) {
            PresentMediaMode mode3 = parameters.mode;
        }
        if (TypefaceHelper.sharedFontProvider != null) {
            PresentMediaMode mode4 = parameters.mode;
        }
        if (TypefaceHelper.sharedFontRequestCache != null) {
            PresentMediaMode mode5 = parameters.mode;
        }

        videoController = new InlineMediaController(this, (LinearLayout) binding.mediaControllerContainer);

        ViewPager2 pager = (ViewPager2) binding.viewPager;
        pager.setAdapter(pagerAdapter);
        // Registered before setCurrentItem, so a jump to a non-zero startIndex is reported to it
        // as a page selection.
        PageSelectionCallback callback = new PageSelectionCallback(2, this);
        pager.registerOnPageChangeCallback(callback);
        // false jumps straight to the start page without a smooth scroll through the pages before
        // it.
        pager.setCurrentItem(parameters.startIndex, false);

        ((ConstraintLayout) binding.editButtonsContainer)
                .setOnApplyWindowInsetsListener(new ActivityInsetsListener(this, 1));
        ((LinearLayout) binding.captureButtonsContainer).setOnApplyWindowInsetsListener(new InsetsListener(1));

        {
            // Each button gets a style and a listener; the PresentMediaClickListener instances
            // share the activity and differ only by the integer, 0 to 4 in the order retry, use,
            // more, rotate, edit.
            CustomButton button = (CustomButton) binding.retryButton;
            button.applySecondaryStyle();
            button.setOnClickListener(new PresentMediaClickListener(this, 0));
        }
        {
            CustomButton button = (CustomButton) binding.useButton;
            button.applyPrimaryStyle();
            button.setOnClickListener(new PresentMediaClickListener(this, 1));
        }
        {
            CustomButton button = (CustomButton) binding.moreButton;
            button.applyPrimaryStyle();
            button.setOnClickListener(new PresentMediaClickListener(this, 2));
        }
        {
            CustomButton button = (CustomButton) binding.rotateButton;
            button.applyToolStyle();
            button.setOnClickListener(new PresentMediaClickListener(this, 3));
        }
        {
            CustomButton button = (CustomButton) binding.editButton;
            button.applyToolStyle();
            button.setOnClickListener(new PresentMediaClickListener(this, 4));
        }
        {
            CustomButton button = (CustomButton) binding.trashButton;
            button.applyToolStyle();
            // Unlike the other buttons, trash gets a ClickListener that also holds the pager.
            button.setOnClickListener(new ClickListener(this, 11, pager));
        }

        // Tied to this activity as lifecycle owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(1, new DispatchFunction(15, this)));

        updateControlVisibility();
    }

    private static void reportMissingView(View view, int id) {
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        releaseUiLock();
    }

    @Override
    public final void finish() {
        // Every finish, including those from onAlbumChosen and onCaptureChosen, first runs
        // TypefaceHelper.clearStaticFields.
        TypefaceHelper.clearStaticFields();
        super.finish();
    }

    public final MediumKey getCurrentMedia() {
        // Indexes parameters.media by the pager's current item, so the list must hold an entry for
        // every page the adapter can show.
        return (MediumKey) parameters.media.get(getCurrentPosition());
    }

    public final int getCurrentPosition() {
        return ((ViewPager2) binding.viewPager).getCurrentItem();
    }

    public final void updateControlVisibility() {
        MediumKey media = getCurrentMedia();

        boolean video = media.mediaType == MediaType.VIDEO;
        // Rotation needs an editable non-video medium and any mode but VIEW; edit and trash appear
        // only in EDIT mode. Example: an editable photo in CAPTURE_REVIEW shows the edit container
        // with only rotate, plus the capture buttons; the same photo in VIEW hides both
        // containers.
        boolean rotate = media.editable && !video && parameters.mode != PresentMediaMode.VIEW;
        boolean edit = parameters.mode == PresentMediaMode.EDIT;
        boolean trash = parameters.mode == PresentMediaMode.EDIT;
        boolean editContainer = rotate || edit || trash;
        boolean captureContainer = parameters.mode == PresentMediaMode.CAPTURE_REVIEW;

        ((ConstraintLayout) binding.editButtonsContainer).setVisibility(editContainer ? View.VISIBLE : View.GONE);
        ((CustomButton) binding.rotateButton).setVisibility(rotate ? View.VISIBLE : View.GONE);
        ((CustomButton) binding.editButton).setVisibility(edit ? View.VISIBLE : View.GONE);
        ((CustomButton) binding.trashButton).setVisibility(trash ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.captureButtonsContainer).setVisibility(captureContainer ? View.VISIBLE : View.GONE);
        ((CustomButton) binding.moreButton).setVisibility(parameters.showMoreButton ? View.VISIBLE : View.GONE);

        // For a video page the VideoView comes from the holder the adapter keeps for this
        // position; if that page has no bound holder yet, videoView stays null and the controller
        // bar is hidden.
        VideoView videoView = null;
        if (video) {
            int position = getCurrentPosition();
            RecyclerView.ViewHolder holder = (PresentMediaViewHolder) pagerAdapter.holders.get(position);
            View holderView = holder != null ? holder.itemView : null;
            if (holderView != null) {
                videoView = holderView.findViewById(R.id.videoView);
            }
        }

        // Playback is switched only when the resolved view differs from the current one, so a
        // repeated call on the same video neither stops nor restarts it.
        if (!CommonUtils.equalsNullSafe(currentVideoView, videoView)) {
            // The old view is stopped and loses the shared controller before the controller is
            // attached to the new one.
            if (currentVideoView != null) {
                currentVideoView.stopPlayback();
            }
            if (currentVideoView != null) {
                currentVideoView.setMediaController(null);
            }
            currentVideoView = videoView;

            if (videoView != null) {
                ((LinearLayout) binding.mediaControllerContainer).setVisibility(View.VISIBLE);
                videoView.setMediaController(videoController);
                videoView.start();
            } else {
                ((LinearLayout) binding.mediaControllerContainer).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAlbumChosen(SyncableImage fragment) {
        // Read into a local before finish(), which runs TypefaceHelper.clearStaticFields, then
        // called with the pager position of the page that was shown.
        ImageSource callback = TypefaceHelper.sharedFontProvider;

        finish();

        if (callback != null) {
            callback.onSourceChosen(getCurrentPosition(), MediaOrigin.ALBUM);
        }
    }

    @Override
    public final void onCaptureChosen(SyncableImage fragment) {
        ImageSource callback = TypefaceHelper.sharedFontProvider;

        finish();

        if (callback != null) {
            callback.onSourceChosen(getCurrentPosition(), MediaOrigin.CAPTURE);
        }
    }


    /**
     * Sets margins on a view whose layout params are RelativeLayout.LayoutParams: side margins are
     * the side insets less a 15 dp padding, and the bottom margin is the larger of the bottom
     * inset and the amount needed to clear the bottom screen corners.
     */
    public static void applyInsetsMargins(View v, WindowInsets windowInsets) {
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);

        // 131: status bars, navigation bars and display cutout
        Insets insets = insetsCompat.getInsets(131);

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) layoutParams;

        int padding = (int) ViewUtils2.dpToPx(15);
        int cornerRadius = (int) ViewUtils2.dpToPx(20);

        // From API 31 the real bottom corner radii replace the 20 dp default, a missing corner
        // falls back to it, and the larger of the two is used.
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner cornerBottomLeft = windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
            int leftRadius = cornerBottomLeft != null ? cornerBottomLeft.getRadius() : cornerRadius;

            RoundedCorner cornerBottomRight = windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
            int rightRadius = cornerBottomRight != null ? cornerBottomRight.getRadius() : cornerRadius;

            cornerRadius = Math.max(leftRadius, rightRadius);
        }

        // Example at 1 px per dp: insets left 0, right 0, bottom 48 with the 20 dp radius give
        // side margins 0, outsetShiftIn max(0, 20 - 0 - 15) = 5 and bottomMargin max(48, 5) = 48;
        // a 60 px corner radius with bottom inset 0 gives bottomMargin 45.
        marginLayoutParams.leftMargin = Math.max(0, insets.left - padding);
        marginLayoutParams.rightMargin = Math.max(0, insets.right - padding);

        int outsetShiftIn = Math.max(0, cornerRadius - Math.min(marginLayoutParams.leftMargin, marginLayoutParams.rightMargin) - padding);
        marginLayoutParams.bottomMargin = Math.max(insets.bottom, outsetShiftIn);
    }
}
