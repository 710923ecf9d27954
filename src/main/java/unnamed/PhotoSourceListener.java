package unnamed;

/** Where a new photo for an answer comes from: the gallery picker or the camera. */
public interface PhotoSourceListener {
    void launchGalleryPicker(SyncableImage answer);

    void startCamera(SyncableImage answer);
}
