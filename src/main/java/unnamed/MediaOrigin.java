package unnamed;

/** Where a replacement picture for the presented media comes from: the photo album or a new capture. */
public enum MediaOrigin {
    ALBUM,
    CAPTURE
}
