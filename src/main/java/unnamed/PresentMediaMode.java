package unnamed;

/** What the media viewer allows: only viewing, editing (rotate, delete) or reviewing a capture. */
public enum PresentMediaMode {
    VIEW,
    EDIT,
    CAPTURE_REVIEW
}
