package unnamed;

/** The user wants the shown media replaced: from the photo album, or by a new capture. */
public interface MediaSourceListener {
    void onAlbumChosen(SyncableImage image);

    void onCaptureChosen(SyncableImage image);
}
