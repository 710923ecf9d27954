/*
 * Inflates the camera screen layout and binds its toolbar and CameraKit CameraView as fields.
 * inflate is the only factory, and getRoot returns the inflated view.
 */
package com.melvelio.melvelio.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvelio.melvelio.R;
import com.wonderkiln.camerakit.CameraView;

/** Views of layout activity_camera (view binding; CameraKit camera screen). */
public final class ActivityCameraBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final CameraView cameraView;

    public ActivityCameraBinding(View rootView, Toolbar toolbar, CameraView cameraView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cameraView = cameraView;
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the root gets no layout params from a
        // parent until the caller adds it, for example through setContentView.
        View root = inflater.inflate(R.layout.activity_camera, null, false);
        return new ActivityCameraBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.camera_view));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
