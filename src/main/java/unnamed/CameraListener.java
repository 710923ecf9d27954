package unnamed;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.ui.PresentMediaActivity;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.util.ArrayList;

/**
 * Camera events of the capture screen: the camera opened (controls follow its options), a photo
 * was taken (written to the file claimed at the shutter press, then DispatchTask kind 16 tags its
 * EXIF data and opens the review), a video was recorded (opened in the review).
 */
public final class CameraListener extends com.otaliastudios.cameraview.CameraListener {

    public final CameraActivityCameraView cameraView;

    public CameraListener(CameraActivityCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void onCameraOpened(com.otaliastudios.cameraview.CameraOptions options) {
        cameraView.updateFlashButton();
        cameraView.setControlsEnabled(true);
    }

    @Override
    public final void onPictureTaken(PictureResult result) {
        // getAndSet(null) claims the pending file once, so a second picture for the same request
        // is ignored.
        File pendingFile = (File) cameraView.pendingCapture.getAndSet(null);
        if (pendingFile != null) {
            cameraView.photoFile = pendingFile;
            result.toFile(pendingFile, new DispatchCallback(cameraView, 15, pendingFile));
        }
    }

    @Override
    public final void onVideoTaken(VideoResult result) {
        File videoFile = result.getFile();
        cameraView.setRecordingBadgeVisible(false);
        Intent intent = new Intent(cameraView, PresentMediaActivity.class);
        ArrayList media = kotlin.collections.CollectionsKt.arrayListOf(new MediumKey[]{new MediumKey(Uri.fromFile(videoFile).toString(), MediaType.VIDEO, MediaType.VIDEO, true)});
        Location location = cameraView.location;
        LocationBox locationBox = null;
        // Unlike the photo path, a missing location is allowed here and is passed as null.
        if (location != null) {
            locationBox = new LocationBox();
            locationBox.location = location;
        }
        intent.putExtra("parameters", new PresentMediaParameters(media, 0, PresentMediaMode.CAPTURE_REVIEW, cameraView.acceptMore, true, locationBox));
        cameraView.startActivity(intent);
        cameraView.overridePendingTransition(0, 0);
        cameraView.finish();
    }
}
