package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * Uploads the media files of one task: for every media answer without remotePath, each current
 * variant file not sent yet is PUT to the presigned_url that upload_media returns, and that URL is
 * then kept in presignedUrls under the variant name; once all its files are up, the answer's
 * remotePath is set (the server's path, else the original's URL without query) and the row saved.
 */
object TaskUploader {
    @JvmStatic
    suspend fun upload(api: ApiClient, task: TaskItem, spotId: Long, progress: SpotStatsTracker) {
        for (image in SpotTasks.mediaOf(task)) {
            if (image.remotePath != null) {
                continue
            }
            var remotePath: String? = null
            MediaFiles.sync(image)
            for (entry in MediaFiles.listKnownEntries(image)) {
                // A file already sent (its URL kept under its variant name) is not sent again.
                if (MediaFiles.matchesRequested(image, entry)) {
                    if (remotePath == null || entry.name == "original") {
                        remotePath = image.presignedUrls?.get(entry.name)?.toString()?.substringBefore('?')
                    }
                    continue
                }
                val file = MediaFiles.getEntryFile(image, entry)
                val mimeType = MediaFiles.getMimeType(image, entry)
                val answer = SpotRequests.requestUploadUrl(api, spotId, task.id, image, entry, mimeType)
                val url = answer.getString("presigned_url")
                progress.currentFile = file
                putFile(api, url, file, mimeType, progress)
                val urls = image.presignedUrls ?: HashMap<Any?, Any?>().also { image.presignedUrls = it }
                @Suppress("UNCHECKED_CAST")
                (urls as HashMap<Any?, Any?>)[entry.name] = url
                image.save()
                // The original's path names the answer on the server; otherwise the first file's.
                val path = if (answer.isNull("path")) url.substringBefore('?') else answer.getString("path")
                if (remotePath == null || entry.name == "original") {
                    remotePath = path
                }
                progress.filesUploaded++
                progress.setCounts(progress.taskCount, progress.tasksComplete, progress.fileCount, progress.filesUploaded)
            }
            image.remotePath = remotePath ?: ""
            image.save()
        }
        progress.tasksComplete++
        progress.setCounts(progress.taskCount, progress.tasksComplete, progress.fileCount, progress.filesUploaded)
    }

    /** PUTs the file's bytes to url; LambdaDispatcher 0 reports the sent share of the file as the progress ratio. */
    @JvmStatic
    suspend fun putFile(api: ApiClient, url: String, file: File, mimeType: String?, progress: SpotStatsTracker) {
        val type = if (mimeType != null) MediaType.parse(mimeType) else null
        val body = ProgressBody(FileBody(type, file), LambdaDispatcher(0, progress)::invoke)
        val builder = RequestBuilder().url(url).method("PUT", body)
        if (mimeType != null) {
            builder.header("Content-Type", mimeType)
        }
        val call = RemoteCall(api.httpClient, builder.build())
        val response = runInterruptible(Dispatchers.IO) {
            try {
                call.execute()
            } catch (e: InterruptedException) {
                call.cancel()
                throw e
            }
        }
        try {
            if (!response.isSuccessful) {
                throw IOException("Upload of " + file.name + " failed with HTTP " + response.code)
            }
        } finally {
            response.close()
        }
    }
}
