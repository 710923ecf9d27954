/*
 * Keeps a single queue of spot uploads and reflects its progress in system notifications.
 * submitSpot adds a spot to both pendingSpots and spotOrder and schedules SpotUploadService once.
 * uploadNextSpot starts the head of spotOrder as a BufferedChannelConfig that shares
 * uploadProgress. removeSpotFinishContainer drops a spot, resets the stats when the queue empties
 * and broadcasts the change. Progress uses notification id 3 with no tag; failures use id 4 tagged
 * with the spot id.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melvelio.melvelio.util.BroadcastManager
import com.melvelio.melvelio.R
import com.melvelio.melvelio.util.SpotUploadService
import java.util.ArrayList
import java.util.HashMap

class SpotUploadManager {
    /**
     * Kept in step with spotOrder: both are filled in submitSpot and both are cleared in
     * removeSpotFinishContainer, and uploadNextSpot looks up spotOrder[0] here.
     */
    val pendingSpots = HashMap<Long, UploadState>()
    val spotOrder = ArrayList<Long>() // Ordering in which pendingSpots will be processed.
    /**
     * Passed to each upload task and read by buildProgressNotification, so any change to it shows
     * up on the next notification update.
     */
    val uploadProgress = SpotStatsTracker(true)
    var activeUpload: BufferedChannelConfig? = null
    var activeSession: FlagHolder? = null
    var jobScheduled = false
    @JvmField var uploadPaused: Boolean = false

    /**
     * Title example: spotCount 3 with spotsRemaining 2 picks the submitting plural with index 3 -
     * 2 + 1 = 2 of 3. With spotsRemaining 0 it shows the submitted plural, and with spotCount 0 it
     * shows the preparing text.
     */
    fun buildProgressNotification(): Notification {
        val stats = uploadProgress
        val applicationContext = AppContext.getApplication()

        val titleText = when {
            stats.spotCount > 0 && stats.spotsRemaining == 0 -> // All spots are uploaded.
                applicationContext.resources.getQuantityString(
                R.plurals.upload_notification_title_submitted_spots, stats.spotCount, stats.spotCount)
            stats.spotCount == 1 ->
                applicationContext.resources.getString(R.string.upload_notification_title_submitting_single_spot)
            stats.spotCount > 1 ->
                applicationContext.resources.getQuantityString(R.plurals.upload_notification_title_submitting_spots,
                    stats.spotCount, stats.spotCount - stats.spotsRemaining + 1, stats.spotCount)
            else ->
                applicationContext.resources.getString(R.string.upload_notification_title_preparing)
        }

        val contentApplicationContext = AppContext.getApplication()
        val allSpotsCompleted = (stats.spotCount > 0 && stats.spotsRemaining == 0)
        val dataPhaseIsComplete = (stats.filesUploaded >= stats.fileCount)
        // Example: fileCount 5 with filesUploaded 2 gives "uploading file 3 of 5". Once
        // filesUploaded reaches fileCount, the index stops advancing and the submitting-results
        // text is used instead.
        val contentTextIndex = if (dataPhaseIsComplete) stats.filesUploaded else (stats.filesUploaded + 1)
        val contentText = when {
            dataPhaseIsComplete -> contentApplicationContext.resources.getString(R.string.upload_notification_text_submitting_results)
            allSpotsCompleted || stats.fileCount <= 0 -> ""
            else ->
                contentApplicationContext.resources.getQuantityString(R.plurals.upload_notification_text_uploading_file,
                    stats.fileCount, contentTextIndex, stats.fileCount)
        }

        val percentApplicationContext = AppContext.getApplication()
        // The percent label is left empty until at least one file is known.
        val percentText: String = if (stats.fileCount > 0) {
            percentApplicationContext.resources.getString(R.string.upload_notification_percent, stats.percent())
        } else {
            ""
        }

        val progressPercent = stats.percent()
        // Indeterminate progress until the file count is known.
        val indeterminate = stats.fileCount == 0
        // The channel is ensured on every build; failure notifications use the same channel type.
        val notificationBuilder = NotificationCompat.Builder(AppContext.getApplication(),
            NotificationChannelManager.INSTANCE.ensureChannel(NotificationChannelType.SPOT_UPLOAD, "Spot Upload",
                NotificationManager.IMPORTANCE_LOW, null))
        notificationBuilder.setSmallIcon(R.drawable.pin_monochrome)
        notificationBuilder.setColor(ThemeColors.primaryColor())
        notificationBuilder.setContentTitle(titleText)
        notificationBuilder.setContentText(contentText)
        notificationBuilder.setContentInfo(percentText)
        // Ongoing, so the user cannot dismiss it; only cancelNotification removes it.
        notificationBuilder.setOngoing(true)
        notificationBuilder.setProgress(100, progressPercent, indeterminate)
        notificationBuilder.setCategory("progress")
        return notificationBuilder.build()
    }

    companion object {

        /**
         * Every companion helper, and every caller through findUpload, works on this single
         * instance.
         */
        @JvmField
        val instance = SpotUploadManager()

        // The queued upload of this spot, or null.
        @JvmStatic
        fun findUpload(spotId: Long): UploadState? = instance.pendingSpots[spotId]

        // Cancels the spot upload notification.
        @JvmStatic
        fun cancelNotification() {
            val applicationContext = AppContext.getApplication()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Leave notifications alone if the notifications permission hasn't been granted.
                    return
                }
            }
            // Tag null and id 3 match the progress notification posted by updateNotification.
            NotificationManagerCompat.from(applicationContext).cancel(null, 3)
        }

        @JvmStatic
        fun showUploadFailure(spot: Spot, message: String?) {
            val applicationContext: Context = AppContext.getApplication()
            // Uses id 4 tagged with the spot id, so each spot keeps its own failure notification,
            // and cancelNotification (id 3, no tag) leaves these in place.
            val notificationBuilder = NotificationCompat.Builder(applicationContext,
                NotificationChannelManager.INSTANCE
                    .ensureChannel(NotificationChannelType.SPOT_UPLOAD, "Spot Upload", NotificationManager.IMPORTANCE_LOW,
                        null))
            notificationBuilder.setSmallIcon(R.drawable.pin_monochrome)
            notificationBuilder.setColor(Checks2.color(R.color.appRed))
            notificationBuilder.setContentTitle(applicationContext.resources.getString(R.string.upload_failed_title))
            // Example: a message of "timeout" gives the spot title, a newline, then "timeout"; a
            // null message shows the title alone.
            notificationBuilder.setContentText(if (message != null) spot.title + "\n" + message else spot.title)
            notificationBuilder.setOngoing(false)
            notificationBuilder.setCategory("err")
            val notification = notificationBuilder.build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Don't display notifications if the notifications permission hasn't been granted.
                    return
                }
            }
            NotificationManagerCompat.from(applicationContext).notify(java.lang.Long.toString(spot.id), 4, notification)
        }

        // Queues a spot for upload and schedules the SpotUploadService job
        // if it isn't already scheduled.
        @JvmStatic
        fun submitSpot(activity: BaseThemedActivity, spot: Spot, location: Location): UploadState {
            // A repeat submission returns the queued state unchanged, and the new location is
            // ignored.
            val existingOperation: UploadState? = findUpload(spot.id)
            if (existingOperation != null) {
                // If this spot's already set to upload, return the existing UploadState.
                return existingOperation
            }
            val upload = UploadState(spot, location)
            // The id is appended to spotOrder so spots are processed in submission order.
            this.instance.spotOrder.add(spot.id)
            this.instance.pendingSpots[spot.id] = upload // Add this upload to the state list.
            // The session is stored in activeSession and released on the main thread once the
            // queue empties.
            val session = FlagHolder(0).apply {
                active = true
            }
            // Each submission increments the counter. If the result is still 0 or below, the
            // counter is reset to 0 and activity is tracked; otherwise any pending timer is
            // cancelled and cleared.
            if (++AppReviewManager.suppressed <= 0) {
                AppReviewManager.suppressed = 0
                AppReviewManager.trackActivity(null, 0)
            } else {
                AppReviewManager.timer?.cancel()
                AppReviewManager.timer = null
            }
            this.instance.activeSession = session
            this.instance.updateNotification()     // Update the main upload notification.

            if (!this.instance.jobScheduled) {
                val componentName = ComponentName(activity, SpotUploadService::class.java)
                // Job id 0. On Android 14 and later the job is marked user-initiated; earlier
                // versions ask for no minimum delay instead.
                val builder = JobInfo.Builder(0, componentName)
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    builder.setUserInitiated(true)
                } else {
                    builder.setMinimumLatency(0)
                }
                val jobScheduler = activity.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val result = jobScheduler.schedule(builder.build())
                // Set only on RESULT_SUCCESS. On failure the error is reported and the progress
                // notification is cancelled, but the spot stays queued, and the next submitSpot
                // tries scheduling again.
                this.instance.jobScheduled = result == JobScheduler.RESULT_SUCCESS
                if (!this.instance.jobScheduled) {
                    ViewUtils2.reportError("Failed to start SpotUploadService; result=$result", null)
                    cancelNotification()
                }
            }
            return upload
        }
    }

    fun removeSpotFinishContainer(upload: UploadState) {
        val spotId = upload.spot.id
        if (!pendingSpots.containsKey(spotId)) {
            // Resolves a readable status for the error report; a state outside 1 to 5 throws
            // instead of reporting.
            val status = when (upload.state) {
                1 -> "PENDING"
                2 -> "UPLOADING"
                3 -> "COMPLETED"
                4 -> "ERROR"
                5 -> "CANCELLED"
                else -> throw NullPointerException()
            }
            ViewUtils2.reportError("removeSpotFinishContainer() called for unknown container",
                mapOf("spotID" to spotId.toString(), "status" to status))
            return
        }
        val s = spotId
        spotOrder.remove(s)
        pendingSpots.remove(s)
        // When the last spot leaves, every counter goes back to zero so the next batch's
        // notification starts fresh.
        if (pendingSpots.size == 0) {
            val stats = uploadProgress
            stats.currentFile = null
            stats.spotCount = 0
            stats.spotsRemaining = 0
            stats.fileCount = 0
            stats.filesUploaded = 0
            stats.sentBytes = 0
            stats.totalBytes = 0
            stats.setFraction(0.0)
            if (this.activeSession != null) {
                // The release and the clearing of activeSession run on the main thread, which
                // reads the field again at that time.
                ViewUtils2.runOnMainThread { activeSession?.release(); activeSession = null }
            }
            cancelNotification()
        } else {
            updateNotification()
        }

        // Tell listeners that the spot has left the upload queue.
        val bundle = Bundle()
        // Listeners receive the spot id under spot_id, with the enum's name as the intent action.
        bundle.putLong("spot_id", upload.spot.id)
        val mgr = LocalBroadcastManager.getInstance(AppContext.getApplication())
        val intent = Intent(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name)
        intent.putExtras(bundle)
        mgr.sendBroadcast(intent)
    }

    fun updateNotification() {
        val context = AppContext.getApplication()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Don't display notifications if the notifications permission hasn't been granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Posting with the same null tag and id 3 replaces the earlier progress notification
        // rather than adding another.
        NotificationManagerCompat.from(context).notify(null, 3, buildProgressNotification())
    }

    /**
     * Starts uploading the next spot in the queue.
     *
     * Returns false if an upload is already active or the queue is empty.
     */
    suspend fun uploadNextSpot(): Boolean {
        // Allows only one upload at a time; a call while one is running is reported and declined.
        val current = activeUpload
        if (current != null) {
            ViewUtils2.reportError("uploadNextSpot() called while current upload is still active",
                mapOf("spotID" to (current.first as UploadState).spot.id.toString()))
            return false
        }
        // The head spot is only read here; it stays in both collections until
        // removeSpotFinishContainer removes it.
        val upload = if (pendingSpots.isNotEmpty()) pendingSpots[spotOrder[0]] else null
        if (upload != null) {
            val task = BufferedChannelConfig(upload, uploadProgress)
            activeUpload = task
            task.start()
            return true
        }
        return false
    }
}
