package unnamed;

/**
 * Progress of the spot upload batch shown in the upload notification: spots of the batch, files of
 * the current spot and the byte fraction of the file being sent. With notify set, every change
 * refreshes the notification.
 */
public final class SpotStatsTracker {
    public final boolean notify;
    public UploadState upload;
    public Object currentFile;
    public int spotCount;
    public int spotsRemaining;
    public int taskCount;
    public int tasksComplete;
    public int fileCount;
    public int filesUploaded;
    public long sentBytes;
    public long totalBytes;
    public double fraction;

    public SpotStatsTracker(boolean notify) {
        this.notify = notify;
    }

    public int percent() {
        return (int) Math.rint(100.0 * fraction);
    }

    public void setFraction(double fraction) {
        int before = percent();
        this.fraction = fraction;
        if (before != percent()) changed();
    }

    public void setRatio(double ratio) {
        setFraction(ratio);
    }

    /** A new spot starts: the batch size is the queue size when counting starts. */
    public void setUpload(UploadState upload) {
        this.upload = upload;
        int queued = SpotUploadManager.instance.getPendingSpots().size();
        if (spotCount < queued) spotCount = queued;
        spotsRemaining = queued;
        changed();
    }

    public void setCounts(int taskCount, int tasksComplete, int fileCount, int filesUploaded) {
        this.taskCount = taskCount;
        this.tasksComplete = tasksComplete;
        this.fileCount = fileCount;
        this.filesUploaded = filesUploaded;
        changed();
    }

    public void startTask(Object task) {
        currentFile = null;
        sentBytes = 0;
        totalBytes = 0;
        fraction = 0.0;
        changed();
    }

    /** The current spot is done: its per-spot progress is dropped. */
    public void dismiss() {
        upload = null;
        currentFile = null;
        fraction = 0.0;
    }

    private void changed() {
        if (notify) SpotUploadManager.instance.updateNotification();
    }
}
