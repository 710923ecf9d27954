package unnamed

/**
 * The tasks of a spot, their stored answers and the media files those answers must upload. A media
 * answer (SyncableImage) uploads each of its current variant files: a file is up once its presigned
 * URL is kept under its variant name (MediaFiles.matchesRequested), the answer once its remotePath is set.
 */
object SpotTasks {
    /** One file to upload: a variant file of a media answer. */
    class MediaFile(@JvmField val image: SyncableImage, @JvmField val entry: FileEntry)

    @JvmStatic
    fun tasksOf(spot: Spot): List<TaskItem> = spot.tasks?.filterIsInstance<TaskItem>() ?: emptyList()

    @JvmStatic
    fun answersOf(task: TaskItem): List<Any?> = task.items ?: emptyList<Any?>()

    @JvmStatic
    fun mediaOf(task: TaskItem): List<SyncableImage> =
        answersOf(task).filterIsInstance<SyncableImage>().filter { MediaFiles.hasPath(it) }

    @JvmStatic
    fun filesOf(task: TaskItem): List<MediaFile> {
        val files = ArrayList<MediaFile>()
        for (image in mediaOf(task)) {
            for (entry in MediaFiles.listKnownEntries(image)) {
                files.add(MediaFile(image, entry))
            }
        }
        return files
    }

    @JvmStatic
    fun isFileUploaded(task: TaskItem, file: MediaFile): Boolean = MediaFiles.matchesRequested(file.image, file.entry)

    /** True when no media file of the task is left to upload. */
    @JvmStatic
    fun isUploaded(task: TaskItem): Boolean = mediaOf(task).all { it.remotePath != null }
}
