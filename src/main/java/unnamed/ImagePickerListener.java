package unnamed;

/** Asked by the avatar chooser for a new image: from the camera or from the gallery. */
public interface ImagePickerListener {
    void onTakePhotoRequested(SyncableImage image);

    void onPickImageRequested(SyncableImage image);
}
