/*
 * Base screen for taking a photo or recording a video with the CameraView library. onCreate reads
 * the media type, target folder and options from the intent extras, looks up every required view
 * by hand, builds the bindings, styles and wires the control buttons, and configures the camera
 * view's sizes, gestures and mode. createOutputFile picks a fresh timestamped, indexed file for a
 * capture. updateCaptureButton redraws the shutter from mediaType and recordingFile, so it must
 * run again whenever either changes. The lifecycle methods pair up: onResume enables the
 * orientation listener and starts location updates, onPause disables the listener, and onStop and
 * onDestroy stop the updates.
 */
package com.melvelio.melvelio.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.melvelio.melvelio.R;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActionClickListener;
import com.melvelio.melvelio.databinding.ActivityCameraCameraviewBinding;
import com.melvelio.melvelio.databinding.CameraControlsBinding;
import com.melvelio.melvelio.util.AppEnvironment;
import com.melvelio.melvelio.util.EnvironmentBase;
import unnamed.BaseActivity;
import unnamed.BackPressHandler;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import unnamed.CameraListener;
import unnamed.CameraOrientationListener;
import unnamed.Checks2;
import unnamed.DefaultValueProvider;
import unnamed.DispatchFunction;
import unnamed.EdgeInsetsListener;
import unnamed.ErrorLogger;
import unnamed.IndexedFileNamer;
import unnamed.ListSorter;
import unnamed.LocationTracker;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import androidx.core.content.ContextCompat;
import unnamed.RunnableHolder;
import unnamed.Size2D;
import unnamed.ThemeColors;
import unnamed.TypeConverter;
import unnamed.VariantHolder;
import unnamed.ViewUtils2;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * onCreate casts this to CameraActivityCameraView, so that is the only subclass whose creation it
 * supports; the lifecycle overrides here are final.
 */
public abstract class BaseCameraActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Which camera engine took a picture (CameraActivityCameraKit reports CAMERAKIT_PRERELEASE). */
    public enum CaptureSource { CAMERAVIEW, CAMERAKIT_PRERELEASE }

    /**
     * Set in onCreate once every control view is found; read it through getControls, which throws
     * while it is still null.
     */
    public CameraControlsBinding controls;
    public CameraOrientationListener orientationListener;

    /**
     * Set only from the media_type extra; VIDEO selects video mode, the start/stop shutter and
     * .mp4 names, and any other value selects photo mode and .jpg.
     */
    public MediaType mediaType;
    /**
     * Optional folder from the media_directory extra; when null, createOutputFile uses the current
     * environment's folder for the media type.
     */
    public File mediaDirectory;

    /**
     * From the accept_more extra; false when it is absent.
     */
    public boolean acceptMore;
    public String softwareExifInfo;

    public Location location;
    public LocationTracker sensorHelper;

    /**
     * Read by updateCaptureButton to choose between the video start and stop icons.
     */
    public File recordingFile;

    // Keeps the controls clear of the system bars and the rounded bottom corners of the display.
    public static void applyWindowInsets(CameraActivityCameraView cameraActivity, View view, WindowInsets windowInsets) {
        WindowInsetsCompat h = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);
        ConstraintLayout constraintLayout = (ConstraintLayout) cameraActivity.getControls().container;
        Insets navigationBarBounds = h.getInsets(131);
        // 20dp fallback radius, used as is below API 31 and for any bottom corner the system does
        // not report.
        int i = (int) ViewUtils2.dpToPx(20.0f);
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner c = windowInsets.getRoundedCorner(3);
            int bottomLeftRadius = c != null ? c.getRadius() : i;
            RoundedCorner c2 = windowInsets.getRoundedCorner(2);
            if (c2 != null) {
                i = c2.getRadius();
            }
            // The larger radius wins so both corners are cleared.
            i = Math.max(bottomLeftRadius, i);
        }
        // Padding is the larger of the bar inset and the radius; e.g. an inset of 63px with radii
        // of 90px gives 90px, while no reported corners on a 3x screen give max(63, 60) = 63.
        int max = Math.max(navigationBarBounds.bottom, i);
        constraintLayout.setPadding(constraintLayout.getPaddingLeft(), constraintLayout.getPaddingTop(), constraintLayout.getPaddingRight(), max);
        // The panel height grows by the same padding so the 100dp of controls keep their size; the
        // cast needs the container's parent to be a RelativeLayout.
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = ((int) ViewUtils2.dpToPx(100.0f)) + max;
    }

    // Rotates along the shorter way to the target angle.
    public static void rotateView(View v, float angle) {
        float rotation = v.getRotation();
        // Beyond half a turn, the start is first shifted by a full turn; e.g. from 350 to 10 the
        // start becomes -10 and the view turns 20 degrees forward instead of 340 back.
        if (angle - rotation > 180.0f) {
            rotation += 360.0f;
        } else if (angle - rotation < -180.0f) {
            rotation -= 360.0f;
        }
        // The shifted start looks identical, so setting it is invisible, and animate() then
        // interpolates over the short arc.
        v.setRotation(rotation);
        v.animate().rotation(angle);
    }

    /**
     * Before onCreate sets controls, or when it stopped on a missing view, this throws an
     * uninitialized-property exception rather than returning null.
     */
    public final CameraControlsBinding getControls() {
        CameraControlsBinding cVar = this.controls;
        if (cVar != null) {
            return cVar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("controls");
        throw null;
    }

    /**
     * Throws when no media_type extra of the right type was supplied, because onCreate then leaves
     * the field null.
     */
    public final MediaType getMediaType() {
        MediaType mediaType = this.mediaType;
        if (mediaType != null) {
            return mediaType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaType");
        throw null;
    }

    /**
     * Returns a file in the capture folder whose name was free when probed, after creating its
     * parent folders.
     */
    public final File createOutputFile() {
        EnvironmentBase.Environment2 companion = AppEnvironment.getInstance().getCurrentEnvironment();
        MediaType mediaType = getMediaType();
        File directory = mediaDirectory;
        if (directory == null) {
            directory = companion.getMediaDirectory(mediaType);
        }

        Locale locale = Locale.US;
        // Locale.US keeps the timestamp digits and the lowercased app-name prefix independent of
        // the device locale.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date());
        String lowerCase = TypeConverter.getAppName().toLowerCase(locale);
        String str = mediaType == MediaType.VIDEO ? ".mp4" : ".jpg";
        // fileAt(n) gives the candidate for index n under this stem and extension.
        IndexedFileNamer indexedFileNamer = new IndexedFileNamer(directory, lowerCase + format, str, 9);
        // highFails is the highest index found taken, okSeq the lowest found free (0 while none
        // is), and currentAttempt the next index to probe.
        int highFails = 0;
        int okSeq = 0;
        int currentAttempt = 0;
        File file;

        // Searches for the lowest unused index: grows the range by doubling, then bisects it.
        while (true) {
            if (indexedFileNamer.fileAt(currentAttempt).exists()) {
                highFails = currentAttempt;
            } else {
                // A free index 0 ends the search after a single probe.
                if (currentAttempt == 0) {
                    file = indexedFileNamer.fileAt(currentAttempt);
                    file.getName();
                    break;
                }
                okSeq = currentAttempt;
            }
            // A free index right above a taken one is the answer; e.g. with 0 to 2 taken it probes
            // 0, 1, 2, 4, 3 and returns 3, and with 0 to 3 taken the probe of 3 fails and 4 is
            // returned.
            if (okSeq == highFails + 1) {
                file = indexedFileNamer.fileAt(okSeq);
                file.getName();
                break;
            }
            // Until a free index turns up, the probe doubles: 1, 2, 4, 8 and so on.
            if (okSeq == 0) {
                if (highFails == 0) {
                    currentAttempt = 1;
                    continue;
                }
                currentAttempt = highFails + highFails;
                continue;
            }
            // Bisection assumes the taken indices run unbroken from 0; with gaps the result is
            // still free and next to a taken index, but not always the lowest free one.
            currentAttempt = (okSeq + highFails) / 2;
        }

        file.toString();

        File parent = file.getParentFile();
        // Creates the folder chain so the caller can write to the file at once.
        parent.mkdirs();
        return file;
    }

    /**
     * Reads getMediaType, so it throws when no media type was set.
     */
    public final void updateCaptureButton() {
        if (getMediaType() == MediaType.VIDEO) {
            // Video tints the icon red, with a 30% alpha red as the selector's second colour.
            int red = Checks2.getColor(R.color.appRed);
            ((AppCompatButton) getControls().captureButton).setBackground(
                    ViewUtils2.createTintedSelector(
                            ContextCompat.getDrawable(this, this.recordingFile != null ? R.drawable.cam_capture_video_stop : R.drawable.cam_capture_video_start),
                            red,
                            Checks2.withAlpha(red, 0.3f)
                    )
            );
            return;
        }
        ((AppCompatButton) getControls().captureButton).setBackground(
                ViewUtils2.createTintedSelector(
                        ContextCompat.getDrawable(this, R.drawable.cam_capture_photo),
                        -1,
                        Checks2.getColor(R.color.white_transparent))
        );
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The media_type extra is required: without extras, or without that key, mediaType stays
        // null and the getMediaType calls below throw.
        Bundle temp = getIntent() != null ? getIntent().getExtras() : null;

        if (temp != null) {
            Serializable mediaType;
            Serializable mediaDirectory;
            // API 33 adds the typed getSerializable; earlier versions read untyped and keep the
            // value only if it has the expected class, so a wrong type yields null instead of a
            // ClassCastException.
            if (Build.VERSION.SDK_INT >= 33) {
                mediaType = temp.getSerializable("media_type", MediaType.class);
            } else {
                Serializable serializable = temp.getSerializable("media_type");
                mediaType = (MediaType) (serializable instanceof MediaType ? serializable : null);
            }
            this.mediaType = (MediaType) mediaType;
            if (Build.VERSION.SDK_INT >= 33) {
                mediaDirectory = temp.getSerializable("media_directory", File.class);
            } else {
                Serializable mediaDir = temp.getSerializable("media_directory");
                mediaDirectory = (File) (mediaDir instanceof File ? mediaDir : null);
            }
            this.mediaDirectory = (File) mediaDirectory;
            this.acceptMore = temp.getBoolean("accept_more", false);
            this.softwareExifInfo = temp.getString("software_exif_info");
        }

        // All setup below works on this cast instance, so the activity must be a
        // CameraActivityCameraView.
        CameraActivityCameraView cameraActivity = (CameraActivityCameraView) this;
        // Each required view is looked up in turn; i always holds the id being checked, so the
        // final log names the first one missing.
        View rootView = cameraActivity.getLayoutInflater().inflate(R.layout.activity_camera_cameraview, null, false);
        int i = R.id.camera_recording_badge;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.camera_recording_badge);
        if (textView != null) {
            i = R.id.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, R.id.camera_view);
            if (cameraView != null) {
                i = R.id.camera_view_container;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.camera_view_container);
                if (constraintLayout != null) {
                    i = R.id.controls;
                    View controlsView = ViewBindings.findChildViewById(rootView, R.id.controls);
                    if (controlsView != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) controlsView;
                        i = R.id.camera_button;
                        AppCompatButton appCompatButton = ViewBindings.findChildViewById(controlsView, R.id.camera_button);
                        if (appCompatButton != null) {
                            i = R.id.capture_button;
                            AppCompatButton appCompatButton2 = ViewBindings.findChildViewById(controlsView, R.id.capture_button);
                            if (appCompatButton2 != null) {
                                i = R.id.capture_button_border;
                                AppCompatButton appCompatButton3 = ViewBindings.findChildViewById(controlsView, R.id.capture_button_border);
                                if (appCompatButton3 != null) {
                                    i = R.id.capture_button_container;
                                    // This container must exist but is not kept in the binding.
                                    if (ViewBindings.findChildViewById(controlsView, R.id.capture_button_container) != null) {
                                        i = R.id.flash_button;
                                        AppCompatButton appCompatButton4 = ViewBindings.findChildViewById(controlsView, R.id.flash_button);
                                        if (appCompatButton4 != null) {
                                            CameraControlsBinding generator = new CameraControlsBinding(constraintLayout2, constraintLayout2, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4);
                                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                            cameraActivity.binding = new ActivityCameraCameraviewBinding(relativeLayout, textView, cameraView, constraintLayout, generator);
                                            // controls is set before any getControls call below,
                                            // each of which would otherwise throw.
                                            cameraActivity.controls = generator;
                                            cameraActivity.setContentView(relativeLayout);
                                            ((AppCompatButton) cameraActivity.getControls().flashButton).setTextColor(ViewUtils2.createColorStateList(-1, Checks2.getColor(R.color.white_transparent), null));
                                            AppCompatButton a = (AppCompatButton) cameraActivity.getControls().cameraButton;
                                            a.setBackground(
                                                    ViewUtils2.createTintedSelector(
                                                            ContextCompat.getDrawable(cameraActivity, R.drawable.editchoosecamera),
                                                            -1,
                                                            Checks2.getColor(R.color.white_transparent)
                                                    )
                                            );
                                            ((AppCompatButton) cameraActivity.getControls().captureButtonBorder).getBackground().setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryColor(), PorterDuff.Mode.SRC_IN));
                                            ((ConstraintLayout) cameraActivity.getControls().container).post(new RunnableHolder(10, cameraActivity));
                                            // Created here, enabled in onResume and disabled in
                                            // onPause.
                                            cameraActivity.orientationListener = new CameraOrientationListener(cameraActivity);
                                            ((AppCompatButton) cameraActivity.getControls().captureButton).setOnClickListener(new ActionClickListener(cameraActivity, 0));
                                            ((AppCompatButton) cameraActivity.getControls().cameraButton).setOnClickListener(new ActionClickListener(cameraActivity, 1));
                                            ((AppCompatButton) cameraActivity.getControls().flashButton).setOnClickListener(new ActionClickListener(cameraActivity, 2));
                                            // Initial shutter, flash and badge states before any
                                            // recording.
                                            cameraActivity.updateCaptureButton();
                                            cameraActivity.updateFlashButton();
                                            cameraActivity.setRecordingBadgeVisible(false);
                                            ((ConstraintLayout) cameraActivity.getControls().root).setOnApplyWindowInsetsListener(new EdgeInsetsListener(0));

                                            Size2D size;
                                            // Window size in pixels: WindowMetrics bounds from API
                                            // 30, the display's real metrics before that.
                                            if (Build.VERSION.SDK_INT >= 30) {
                                                WindowMetrics currentWindowMetrics = cameraActivity.getWindowManager().getCurrentWindowMetrics();
                                                size = new Size2D(currentWindowMetrics.getBounds().width(), currentWindowMetrics.getBounds().height());
                                            } else {
                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                cameraActivity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                                                size = new Size2D(displayMetrics.widthPixels, displayMetrics.heightPixels);
                                            }

                                            int width = size.width;
                                            int height = size.height;

                                            // Long side over short side, so orientation does not
                                            // matter; e.g. 1080x2400 gives 2.22 and moves the
                                            // preview above the controls, while 1200x1920 gives
                                            // 1.6 and leaves it. The positive-size check keeps the
                                            // division away from zero.
                                            int max = Math.max(width, height);
                                            int min = Math.min(width, height);
                                            size.toString();
                                            // On tall screens (16:9 or longer) the preview sits above the controls.
                                            if (width > 0 && height > 0 && (double) max / min >= 1.7777777777777777d) {
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) cameraActivity.binding.cameraContainer;
                                                ViewGroup.LayoutParams layoutParams = constraintLayout3.getLayoutParams();
                                                ((RelativeLayout.LayoutParams) layoutParams).addRule(2, R.id.controls);
                                            }

                                            // One sorter instance chooses both the picture size
                                            // and the video size.
                                            ListSorter sizeSorter = new ListSorter();
                                            ((CameraView) cameraActivity.binding.cameraView).setPictureSize(sizeSorter);
                                            ((CameraView) cameraActivity.binding.cameraView).setVideoSize(sizeSorter);
                                            ((TextView) cameraActivity.binding.recordingBadge).setVisibility(8);
                                            ((CameraView) cameraActivity.binding.cameraView).setLifecycleOwner(cameraActivity);
                                            ((CameraView) cameraActivity.binding.cameraView).addCameraListener(new CameraListener(cameraActivity));
                                            ((CameraView) cameraActivity.binding.cameraView).setAutoFocusMarker(new DefaultAutoFocusMarker());
                                            ((CameraView) cameraActivity.binding.cameraView).mapGesture(Gesture.PINCH, GestureAction.ZOOM);
                                            ((CameraView) cameraActivity.binding.cameraView).mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
                                            ((CameraView) cameraActivity.binding.cameraView).setMode(cameraActivity.getMediaType() == MediaType.VIDEO ? Mode.VIDEO : Mode.PICTURE);
                                            // Back presses are handled by a callback bound to this
                                            // activity's lifecycle.
                                            getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(1, new DispatchFunction(3, this)));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // A view missing inside the controls layout is logged by name, and
                        // onCreate returns without a content view or controls.
                        ErrorLogger.log("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(i)));
                        return;
                    }
                }
            }
        }
        // The same applies to views missing at the top level of the layout.
        ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        LocationTracker locationTracker = this.sensorHelper;
        // Stops location updates again after onStop; sensorHelper is created in onResume.
        locationTracker.stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        CameraOrientationListener cameraOrientationListener = this.orientationListener;
        // Pairs with enable() in onResume so orientation events stop while paused.
        cameraOrientationListener.disable();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        CameraOrientationListener cameraOrientationListener = this.orientationListener;
        cameraOrientationListener.enable();
        // The tracker is created on the first resume and reused; updates are requested on every
        // resume because onStop stops them.
        if (this.sensorHelper == null) {
            this.sensorHelper = new LocationTracker(this, new DefaultValueProvider(6));
        }

        LocationTracker locationTracker = this.sensorHelper;
        locationTracker.requestLocationUpdates(this);
        releaseUiLock();
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocationTracker locationTracker = this.sensorHelper;
        locationTracker.stopLocationUpdates();
    }
}
