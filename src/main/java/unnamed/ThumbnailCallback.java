package unnamed;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Kind 1: the media viewer asks the capture screen for a replacement of the item at position:
 * from the album (picker, result replaces the selected item) or from the camera.
 */
public final class ThumbnailCallback implements ImageSource {
    public final MediaCaptureActivity activity;
    public final int kind;

    public ThumbnailCallback(MediaCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSourceChosen(int position, MediaOrigin origin) {
        SyncableImage image = (SyncableImage) activity.getMediaItems().get(position);
        if (origin == MediaOrigin.CAPTURE) {
            activity.loadMedia(image);
        } else if (activity.canEdit()) {
            activity.selectedItemId = Long.valueOf(image.id);
            launchPicker(activity);
        }
    }

    /** Opens the system picker for the task's media type. */
    public static void launchPicker(MediaCaptureActivity activity) {
        PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
        request.setMediaType(activity.isVideoTask()
                ? (ActivityResultContracts.PickVisualMedia.VisualMediaType) ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE
                : ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        activity.permissionLauncher.launch(request.build());
    }
}
