package unnamed;

/**
 * Identity of a media answer's directory: "<taskId>_<answerId>" in the media-type directory (the
 * leading number is the task, see MediaFiles.listTree).
 */
public final class MediaKey {
    public final long taskId;
    public final long id;

    public MediaKey(long taskId, long id) {
        this.taskId = taskId;
        this.id = id;
    }

    public final String directoryName() {
        return taskId + "_" + id;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MediaKey && ((MediaKey) obj).taskId == taskId && ((MediaKey) obj).id == id;
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(taskId).hashCode() * 31 + Long.valueOf(id).hashCode();
    }
}
