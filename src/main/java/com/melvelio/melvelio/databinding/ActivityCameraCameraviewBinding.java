/*
 * Binds the views of the CameraView-based camera screen: the recording badge, the camera preview,
 * its container and the nested controls, which come as a separate ViewBinding with its own root.
 */
package com.melvelio.melvelio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

/** Views of layout activity_camera_cameraview (view binding). */
public final class ActivityCameraCameraviewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView recordingBadge;
    public final CameraView cameraView;
    public final ConstraintLayout cameraContainer;
    /**
     * The control buttons are reached through this second binding, as controls.captureButton and
     * so on, not as fields of this class.
     */
    public final CameraControlsBinding controls;

    public ActivityCameraCameraviewBinding(RelativeLayout rootView, TextView recordingBadge, CameraView cameraView,
            ConstraintLayout cameraContainer, CameraControlsBinding controls) {
        this.rootView = rootView;
        this.recordingBadge = recordingBadge;
        this.cameraView = cameraView;
        this.cameraContainer = cameraContainer;
        this.controls = controls;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
