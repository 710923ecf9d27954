/*
 * Holds the four buttons of the camera control bar and two ConstraintLayouts, storing them as
 * given.
 */
package com.melvelio.melvelio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of the camera controls (included layout "controls" of activity_camera_cameraview). */
public final class CameraControlsBinding implements ViewBinding {
    /**
     * getRoot returns root, never container, so code that needs the second layout must read
     * container directly.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final AppCompatButton cameraButton;
    public final AppCompatButton captureButton;
    /**
     * captureButtonBorder is a separate view from captureButton, so enabling, hiding or restyling
     * the capture button leaves the border unchanged unless it is updated too.
     */
    public final AppCompatButton captureButtonBorder;
    public final AppCompatButton flashButton;

    public CameraControlsBinding(ConstraintLayout root, ConstraintLayout container, AppCompatButton cameraButton,
            AppCompatButton captureButton, AppCompatButton captureButtonBorder, AppCompatButton flashButton) {
        this.root = root;
        this.container = container;
        this.cameraButton = cameraButton;
        this.captureButton = captureButton;
        this.captureButtonBorder = captureButtonBorder;
        this.flashButton = flashButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
