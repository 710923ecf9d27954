/*
 * Camera screen built on CameraView and BaseCameraActivity. setControlsEnabled turns the capture,
 * flash and camera buttons and the camera view on or off together. It shows the camera-switch
 * button only when no recording file is set and the camera reports more than one facing.
 * updateFlashButton shows the flash button only when the current media type has a usable flash
 * mode, and labels it and tints its icon for the current flash mode. Both volume keys work as the
 * capture button. Each method that reads binding throws if binding has not been assigned yet.
 */
package com.melvelio.melvelio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.R;

import java.util.Collections;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

import com.melvelio.melvelio.databinding.ActivityCameraCameraviewBinding;
import unnamed.Checks2;
import unnamed.CommonUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.CameraOptions;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import unnamed.ViewUtils2;

public final class CameraActivityCameraView extends BaseCameraActivity {

    public static final int ZERO_CODE = 0;
    /** Size selection mode of ListSorter (0: largest first). */
    public static final int stability = 0;

    /** Photo taken and being written before its review (deleted when the screen is left). */
    public java.io.File photoFile;


    public final AtomicReference pendingCapture = new AtomicReference<>(null);

    public ActivityCameraCameraviewBinding binding;

    /**
     * Enabling and clickability are set as a pair, so a disabled button also ignores clicks.
     */
    public final void setControlsEnabled(boolean enabled) {
        ((AppCompatButton) getControls().captureButton).setEnabled(enabled);
        ((AppCompatButton) getControls().captureButton).setClickable(enabled);
        ((AppCompatButton) getControls().flashButton).setEnabled(enabled);
        ((AppCompatButton) getControls().flashButton).setClickable(enabled);
        ((AppCompatButton) getControls().cameraButton).setEnabled(enabled);
        ((AppCompatButton) getControls().cameraButton).setClickable(enabled);

        ActivityCameraCameraviewBinding binding = this.binding;
        if (binding == null) {
            // The call always throws; the following throw null only ends this branch for the
            // compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((CameraView) binding.cameraView).setClickable(enabled);

        ActivityCameraCameraviewBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Camera options can be null here, and null is then treated as an empty set of facings.
        CameraOptions cameraOptions = ((CameraView) binding2.cameraView).getCameraOptions();
        Collection itemTypeFilter = null;
        if (cameraOptions != null) {
            itemTypeFilter = Collections.unmodifiableCollection(cameraOptions.getSupportedFacing());
        }

        if (itemTypeFilter == null) {
            itemTypeFilter = Collections.emptySet();
        }
        ((AppCompatButton) getControls().cameraButton).setVisibility(recordingFile == null && itemTypeFilter.size() > 1 ? 0 : 8);
    }

    public final void updateFlashButton() {
        ActivityCameraCameraviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        CameraOptions cameraOptions = ((CameraView) binding.cameraView).getCameraOptions();
        Collection itemTypeFilter = null;
        if (cameraOptions != null) {
            itemTypeFilter = Collections.unmodifiableCollection(cameraOptions.getSupportedFlash());
        }
        if (itemTypeFilter == null) itemTypeFilter = Collections.emptySet();
        // A photo needs Flash.ON or Flash.AUTO to show the button, while a video needs
        // Flash.TORCH. Otherwise the button is hidden.
        if (getMediaType() == MediaType.PHOTO && (itemTypeFilter.contains(Flash.ON) || itemTypeFilter.contains(Flash.AUTO)) ||
                getMediaType() == MediaType.VIDEO && itemTypeFilter.contains(Flash.TORCH)) {
            ((AppCompatButton) getControls().flashButton).setVisibility(0);
            // Counts the leading null slots in the left, top, right, bottom array, which gives the
            // index of the first side that holds a drawable. For example, with only a top icon the
            // loop stops at 1.
            int lengthWithoutNulls = 0;
            Drawable[] compoundDrawables = ((AppCompatButton) getControls().flashButton).getCompoundDrawables();
            // Find the first side that holds a drawable
            for (int index = 0, arrayLength = compoundDrawables.length; index < arrayLength && compoundDrawables[index] == null; index++, lengthWithoutNulls++)
                ;

            TextView button = (AppCompatButton) getControls().flashButton;
            ActivityCameraCameraviewBinding binding2 = this.binding;
            String description;
            int iconResource;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Each case reads the current flash mode by ordinal and sets the label to match. AUTO
            // and TORCH reuse the "on" icon.
            switch (((CameraView) binding2.cameraView).getFlash().ordinal()) {
                case 0:
                    description = getString(R.string.cam_flash_off);
                    iconResource = R.drawable.cam_flash_off;
                    break;
                case 1:
                    description = getString(R.string.cam_flash_on);
                    iconResource = R.drawable.cam_flash_on;
                    break;
                case 2:
                    description = getString(R.string.cam_flash_auto);
                    iconResource = R.drawable.cam_flash_on;
                    break;
                case 3:
                    description = getString(R.string.cam_flash_torch);
                    iconResource = R.drawable.cam_flash_on;
                    break;
                default:
                    description = "?";
                    iconResource = R.drawable.cam_flash_on;
                    break;
            }
            button.setText(description);
            Drawable drawable = ContextCompat.getDrawable(this, iconResource);
            // Forces a NullPointerException here if the drawable resource could not be loaded.
            drawable.getClass();
            // Replaces only the icon on the side found above, and keeps the button's other
            // compound drawables.
            compoundDrawables[lengthWithoutNulls] = ViewUtils2.createTintedSelector(drawable, Color.WHITE, Checks2.getColor(R.color.white_transparent));
            ((AppCompatButton) getControls().flashButton).setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);

        }
        else {
            ((AppCompatButton) getControls().flashButton).setVisibility(8);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys are consumed even when the capture button is disabled, so they never
        // reach the default handling while this screen has focus.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AppCompatButton button = (AppCompatButton) getControls().captureButton;
            if (button.isEnabled()) button.performClick();
            return true;
        }

        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /** Shows the recording badge while a video is being recorded. */
    public final void setRecordingBadgeVisible(boolean visible) {
        ((TextView) binding.recordingBadge).setVisibility(visible ? 0 : 8);
    }
}
