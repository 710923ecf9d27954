package com.melvelio.melvelio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.R;

import j$.util.DesugarCollections;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.Cache;
import unnamed.Checks2;
import unnamed.CommonUtils;
import unnamed.Drawables;
import unnamed.EmptySetHolder;
import unnamed.FlashMode;
import unnamed.ItemTypeFilter;
import unnamed.MediaType;
import unnamed.ViewUtils2;

public final class CameraActivityCameraView extends BaseCameraActivity {

    public static final int ZERO_CODE = 0;


    public final AtomicReference pendingCapture = new AtomicReference<>(null);

    public Cache binding;

    public final void setControlsEnabled(boolean enabled) {
        ((AppCompatButton) getControls().captureButton).setEnabled(enabled);
        ((AppCompatButton) getControls().captureButton).setClickable(enabled);
        ((AppCompatButton) getControls().flashButton).setEnabled(enabled);
        ((AppCompatButton) getControls().flashButton).setClickable(enabled);
        ((AppCompatButton) getControls().switchCameraButton).setEnabled(enabled);
        ((AppCompatButton) getControls().switchCameraButton).setClickable(enabled);

        Cache binding = this.binding;
        if (binding == null) {
            // Every method here needs binding to be set first, or it throws.
            CommonUtils.throwNotInitialized("binding");
            throw null;
        }

        ((CameraView) binding.value).setClickable(enabled);

        Cache binding2 = this.binding;
        if (binding2 == null) {
            CommonUtils.throwNotInitialized("binding");
            throw null;
        }

        ItemTypeFilter cameraOptions = ((CameraView) binding2.value).getCameraOptions();
        Collection itemTypeFilter = null;
        if (cameraOptions != null) {
            itemTypeFilter = DesugarCollections.unmodifiableSet(cameraOptions.supportedFacings);
        }

        // Missing camera options count as an empty set, which hides the switch and flash buttons.
        if (itemTypeFilter == null) {
            itemTypeFilter = EmptySetHolder.INSTANCE;
        }
        ((AppCompatButton) getControls().switchCameraButton).setVisibility(recordingFile == null && itemTypeFilter.size() > 1 ? 0 : 8);
    }

    public final void updateFlashButton() {
        Cache binding = this.binding;
        if (binding == null) {
            CommonUtils.throwNotInitialized("binding");
            throw null;
        }

        ItemTypeFilter cameraOptions = ((CameraView) binding.value).getCameraOptions();
        Collection itemTypeFilter = null;
        if (cameraOptions != null) {
            itemTypeFilter = DesugarCollections.unmodifiableSet(cameraOptions.supportedFlashModes);
        }
        if (itemTypeFilter == null) itemTypeFilter = EmptySetHolder.INSTANCE;
        // Photo mode needs ON or AUTO flash support; video mode needs TORCH, since the light must
        // stay on while recording.
        if (getMediaType() == MediaType.PHOTO && (itemTypeFilter.contains(FlashMode.ON) || itemTypeFilter.contains(FlashMode.AUTO)) ||
                getMediaType() == MediaType.VIDEO && itemTypeFilter.contains(FlashMode.TORCH)) {
            ((AppCompatButton) getControls().flashButton).setVisibility(0);
            int lengthWithoutNulls = 0;
            Drawable[] compoundDrawables = ((AppCompatButton) getControls().flashButton).getCompoundDrawables();
            // Find the first side that holds a drawable
            for (int index = 0, arrayLength = compoundDrawables.length; index < arrayLength && compoundDrawables[index] == null; index++, lengthWithoutNulls++)
                ;

            TextView button = (AppCompatButton) getControls().flashButton;
            Cache binding2 = this.binding;
            String description;
            int iconResource;
            if (binding2 == null) {
                CommonUtils.throwNotInitialized("binding");
                throw null;
            }

            // These cases follow the declaration order of the Flash enum (off, on, auto, torch);
            // reordering that enum would mislabel the button. Auto and torch reuse the "on" icon.
            switch (((CameraView) binding2.value).getFlash().ordinal()) {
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
            Drawable drawable = Drawables.get(this, iconResource);
            drawable.getClass();
            compoundDrawables[lengthWithoutNulls] = ViewUtils2.tint(drawable, Color.WHITE, Checks2.getColor(R.color.white_transparent));
            ((AppCompatButton) getControls().flashButton).setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);

        }
        else {
            ((AppCompatButton) getControls().flashButton).setVisibility(8);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys act as the shutter. They are consumed even while capture is disabled, so
        // they never change the volume on this screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AppCompatButton button = (AppCompatButton) getControls().captureButton;
            if (button.isEnabled()) button.performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
