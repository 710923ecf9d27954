package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import com.melvelio.melvelio.util.MediaStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.LocationBox;
import unnamed.MediumKey;
import unnamed.PermissionHelper;
import unnamed.PresentMediaMode;
import unnamed.PresentMediaParameters;

/**
 * Base of the CameraKit camera screen (CameraActivityCameraKit; BaseCameraActivity serves only the
 * CameraView screen). Reads the camera extras (media_type, media_directory, accept_more,
 * software_exif_info), wires the controls of layout activity_camera (capture_button, camera_button,
 * flash_button, camera_controls) to the subclass hooks, names output files and hands captured media
 * to PresentMediaActivity for review.
 */
public abstract class CameraKitBaseActivity extends BaseActivity {
    /** The controls of the screen. */
    public static final class Views {
        public TextView flashButton;
        public View cameraButton;
        public View captureButton;
        public View cameraControls;
    }

    private final Views views = new Views();
    public MediaType mediaType = MediaType.PHOTO;
    public File mediaDirectory;
    public boolean acceptMore;
    public String softwareExifInfo;
    public File recordingFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            if (extras.getSerializable("media_type") instanceof MediaType) mediaType = (MediaType) extras.getSerializable("media_type");
            if (extras.getSerializable("media_directory") instanceof File) mediaDirectory = (File) extras.getSerializable("media_directory");
            acceptMore = extras.getBoolean("accept_more", false);
            softwareExifInfo = extras.getString("software_exif_info");
        }
        onCreate();
    }

    /** Called by the subclass once its content view is set: binds and wires the controls. */
    protected void onCreate() {
        views.flashButton = findViewById(R.id.flash_button);
        views.cameraButton = findViewById(R.id.camera_button);
        views.captureButton = findViewById(R.id.capture_button);
        views.cameraControls = findViewById(R.id.camera_controls);
        views.captureButton.setOnClickListener(v -> {
            if (mediaType == MediaType.VIDEO) toggleRecording();
            else takePicture();
        });
        views.cameraButton.setOnClickListener(v -> {
            switchCamera();
            updateFlashIcon();
        });
        views.flashButton.setOnClickListener(v -> {
            toggleFlash();
            updateFlashIcon();
        });
        updateRecordingState();
        updateFlashIcon();
        setControlsEnabled(false);
    }

    public final Views getViews() {
        return views;
    }

    protected void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) attachToolbar(toolbar);
    }

    public abstract void takePicture();

    public abstract void toggleRecording();

    public abstract void toggleFlash();

    public abstract void switchCamera();

    public abstract void updateFlashIcon();

    protected void setControlsEnabled(boolean enabled) {
        for (View v : new View[] {views.captureButton, views.cameraButton, views.flashButton}) {
            if (v != null) {
                v.setEnabled(enabled);
                v.setClickable(enabled);
            }
        }
    }

    /** A new file for the next photo or video. */
    public final File newOutputFile() {
        File file = MediaStorage.instance.fileSystem().newFile(mediaType, mediaDirectory);
        file.getParentFile().mkdirs();
        return file;
    }

    /** The file being recorded into, or null when no recording runs. */
    public final File currentVideoFile() {
        return recordingFile;
    }

    public final void onRecordingStarted(File file) {
        recordingFile = file;
    }

    /** Capture button icon: stop while recording, start otherwise (photo icon for photos). */
    public final void updateRecordingState() {
        if (views.captureButton == null) return;
        int icon = mediaType == MediaType.VIDEO
                ? (recordingFile != null ? R.drawable.cam_capture_video_stop : R.drawable.cam_capture_video_start)
                : R.drawable.cam_capture_photo;
        views.captureButton.setBackground(ContextCompat.getDrawable(this, icon));
    }

    /** Tags the photo (software, GPS of the last known location, front camera mirrored) and opens its review. */
    public final void onPictureSaved(File file, boolean frontCamera, BaseCameraActivity.CaptureSource source) {
        Location location = PermissionHelper.currentLocation();
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            if (frontCamera) exif.flipHorizontally();
            if (softwareExifInfo != null) exif.setAttribute(ExifInterface.TAG_SOFTWARE, softwareExifInfo);
            if (location != null) exif.setGpsInfo(location);
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        present(file, MediaType.PHOTO, location);
    }

    public final void onVideoSaved(File file) {
        recordingFile = null;
        present(file, MediaType.VIDEO, PermissionHelper.currentLocation());
    }

    private void present(File file, MediaType type, Location location) {
        ArrayList media = new ArrayList();
        media.add(new MediumKey(Uri.fromFile(file).toString(), type, type, true));
        LocationBox box = null;
        if (location != null) {
            box = new LocationBox();
            box.location = location;
        }
        Intent intent = new Intent(this, PresentMediaActivity.class);
        intent.putExtra("parameters", new PresentMediaParameters(media, 0, PresentMediaMode.CAPTURE_REVIEW, acceptMore, true, box));
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Leaves the screen; an unfinished recording is deleted. */
    protected void closeCamera() {
        File file = recordingFile;
        recordingFile = null;
        if (file != null) file.delete();
        finish();
    }

    @Override
    public void onBackPressed() {
        closeCamera();
    }
}
