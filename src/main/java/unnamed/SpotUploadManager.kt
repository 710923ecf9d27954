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
import com.melvelio.melvelio.R
import com.melvelio.melvelio.util.SpotUploadService
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the spot upload queue: pendingSpots maps spot id to its state, and spotOrder keeps the
 * same ids in processing order. Both must be changed together, because uploadNextSpot looks up
 * spotOrder[0] in pendingSpots.
 */
class SpotUploadManager {
    val pendingSpots = HashMap<Long, UploadState>()
    val spotOrder = ArrayList<Long>() // Ordering in which pendingSpots will be processed.
    val uploadProgress = SpotStatsTracker(true)
    var activeUpload: TaggedHolder? = null
    var activeSession: FlagHolder? = null
    var jobScheduled = false
    var uploadPaused: Boolean = false

    fun buildProgressNotification(): Notification {
        val stats = uploadProgress
        val applicationContext = AppContext.getApplication()

        val titleText = when {
            stats.spotCount > 0 && stats.spotsRemaining == 0 -> // All spots are uploaded.
                applicationContext.resources.getQuantityString(
                R.plurals.upload_notification_title_submitted_spots, stats.spotCount, stats.spotCount)
            stats.spotCount == 1 ->
                applicationContext.resources.getString(R.string.upload_notification_title_submitting_single_spot)
            // Shows a 1-based index of the spot being sent. With 5 spots and 3 remaining, the
            // title reads spot 3 of 5.
            stats.spotCount > 1 ->
                applicationContext.resources.getQuantityString(R.plurals.upload_notification_title_submitting_spots,
                    stats.spotCount, stats.spotCount - stats.spotsRemaining + 1, stats.spotCount)
            else ->
                applicationContext.resources.getString(R.string.upload_notification_title_preparing)
        }

        val contentApplicationContext = AppContext.getApplication()
        val allSpotsCompleted = (stats.spotCount > 0 && stats.spotsRemaining == 0)
        // True when no files are counted yet (0 >= 0), so this branch is checked first and wins
        // over allSpotsCompleted in the when below.
        val dataPhaseIsComplete = (stats.filesUploaded >= stats.fileCount)
        // Index of the file being sent. With 2 of 4 uploaded it shows file 3 of 4; once all 4 are
        // done it stays at 4.
        val contentTextIndex = if (dataPhaseIsComplete) stats.filesUploaded else (stats.filesUploaded + 1)
        val contentText = when {
            dataPhaseIsComplete -> contentApplicationContext.resources.getString(R.string.upload_notification_text_submitting_results)
            allSpotsCompleted || stats.fileCount <= 0 -> ""
            else ->
                contentApplicationContext.resources.getQuantityString(R.plurals.upload_notification_text_uploading_file,
                    stats.fileCount, contentTextIndex, stats.fileCount)
        }

        val percentApplicationContext = AppContext.getApplication()
        // The percentage text stays empty until at least one file is counted.
        val percentText: String = if (stats.fileCount > 0) {
            percentApplicationContext.resources.getString(R.string.upload_notification_percent, stats.percent())
        } else {
            ""
        }

        val progressPercent = stats.percent()
        // Indeterminate progress until the file count is known.
        val indeterminate = stats.fileCount == 0
        val notificationBuilder = hm2(AppContext.getApplication(),
            ChannelHelper.instance.channelId(ChannelType.SPOT_UPLOAD, "Spot Upload",
                NotificationManager.IMPORTANCE_LOW, null))
        notificationBuilder.x.icon = R.drawable.pin_monochrome
        notificationBuilder.t = ThemeColors.primaryColor()
        notificationBuilder.e = hm2.b(titleText)
        notificationBuilder.f = hm2.b(contentText)
        notificationBuilder.i = hm2.b(percentText)
        notificationBuilder.c(Notification.FLAG_ONGOING_EVENT, true)
        // Progress is measured against a fixed max of 100, and percent() is passed unchanged as
        // the current value.
        notificationBuilder.n = 100
        notificationBuilder.o = progressPercent
        notificationBuilder.p = indeterminate
        notificationBuilder.r = "progress"
        return notificationBuilder.a()
    }

    companion object {

        @JvmField
        val instance = SpotUploadManager()

        // Cancels the spot upload notification.
        @JvmStatic
        fun cancelNotification() {
            val applicationContext = AppContext.getApplication()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ea2.d(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Leave notifications alone if the notifications permission hasn't been granted.
                    return
                }
            }
            // Tag null and id 3 match what updateNotification posts, so this removes the progress
            // notification only.
            nm2(applicationContext).b.cancel(null, 3)
        }

        @JvmStatic
        fun showUploadFailure(spot: PurchaseItem, message: String?) {
            val applicationContext: Context = AppContext.getApplication()
            val notificationBuilder = hm2(applicationContext,
                ChannelHelper.instance
                    .channelId(ChannelType.SPOT_UPLOAD, "Spot Upload", NotificationManager.IMPORTANCE_LOW,
                        null))
            notificationBuilder.x.icon = R.drawable.pin_monochrome
            notificationBuilder.t = Checks2.color(R.color.appRed)
            notificationBuilder.e = hm2.b(applicationContext.resources.getString(R.string.upload_failed_title))
            // The spot name is always shown; the message goes on a second line only when present.
            notificationBuilder.f = hm2.b(if (message != null) spot.name + "\n" + message else spot.name)
            // Not ongoing, so the user can dismiss the failure notice.
            notificationBuilder.c(Notification.FLAG_ONGOING_EVENT, false)
            notificationBuilder.r = "err"
            val notification = notificationBuilder.a()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ea2.d(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Don't display notifications if the notifications permission hasn't been granted.
                    return
                }
            }
            // Tagged with the spot id under id 4, so each spot keeps its own failure notice and
            // none replaces the progress notification (id 3).
            nm2(applicationContext).b(java.lang.Long.toString(spot.id), 4, notification)
        }

        // Queues a spot for upload and schedules the SpotUploadService job
        // if it isn't already scheduled.
        @JvmStatic
        fun submitSpot(activity: BaseThemedActivity, spot: PurchaseItem, location: Location): UploadState {
            // A repeat submission returns the queued state without queuing a second entry or
            // touching the job.
            val existingOperation: UploadState? = DialogUtils.findUpload(spot.id)
            if (existingOperation != null) {
                // If this spot's already set to upload, return the existing UploadState.
                return existingOperation
            }
            val upload = UploadState(spot, location)
            this.instance.spotOrder.add(spot.id)
            this.instance.pendingSpots[spot.id] = upload // Add this upload to the state list.
            val session = FlagHolder(0).apply {
                enabled = true
            }
            // If the count is still not positive after the increment, it is clamped to 0 and
            // restarted. Otherwise any pending release is cancelled and cleared.
            if (++SessionCounter.count <= 0) {
                SessionCounter.count = 0
                SessionCounter.restart(null, 0)
            } else {
                SessionCounter.pendingRelease?.cancel()
                SessionCounter.pendingRelease = null
            }
            this.instance.activeSession = session
            this.instance.updateNotification()     // Update the main upload notification.

            // Scheduled once per batch. jobScheduled stays false after a failed schedule, so the
            // next submission tries again.
            if (!this.instance.jobScheduled) {
                val componentName = ComponentName(activity, SpotUploadService::class.java)
                // The job id is fixed at 0, so scheduling again replaces any pending job with that
                // id.
                val builder = JobInfo.Builder(0, componentName)
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                // Marked user-initiated on API 34 and later. Older releases get a zero minimum
                // latency instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    builder.setUserInitiated(true)
                } else {
                    builder.setMinimumLatency(0)
                }
                val jobScheduler = activity.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val result = jobScheduler.schedule(builder.build())
                this.instance.jobScheduled = result == JobScheduler.RESULT_SUCCESS
                if (!this.instance.jobScheduled) {
                    Log2.warning("Failed to start SpotUploadService; result=$result", null)
                    // Removes the progress notification posted above, since no job will advance
                    // it.
                    cancelNotification()
                }
            }
            return upload
        }
    }

    /**
     * Drops a finished spot from the queue, then refreshes or clears the progress notification and
     * broadcasts the spot id.
     */
    fun removeSpotFinishContainer(upload: UploadState) {
        val spotId = upload.spot.id
        // An unknown id is only logged and no broadcast is sent. A status outside 1–5 throws while
        // the log entry is being built.
        if (!pendingSpots.containsKey(spotId)) {
            val status = when (upload.status) {
                1 -> "PENDING"
                2 -> "UPLOADING"
                3 -> "COMPLETED"
                4 -> "ERROR"
                5 -> "CANCELLED"
                else -> throw NullPointerException()
            }
            Log2.warning("removeSpotFinishContainer() called for unknown container",
                mapOf("spotID" to spotId.toString(), "status" to status))
            return
        }
        val s = spotId
        spotOrder.remove(s)
        pendingSpots.remove(s)
        // When the last spot leaves, all counters are zeroed so the next batch starts from 0 and
        // the notification is cancelled. Otherwise it is refreshed.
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
            // The cleanup runs on the main thread, and only if a session was set by submitSpot.
            if (this.activeSession != null) {
                Log2.runOnMainThread(CleanupListener(1, this))
            }
            cancelNotification()
        } else {
            updateNotification()
        }

        // Tell listeners that the spot has left the upload queue.
        val bundle = Bundle()
        // Sent for every removal, including the one that empties the queue.
        bundle.putLong("spot_id", upload.spot.id)
        val mgr = BroadcastManagerHolder.getInstance()
        val intent = Intent(IntentActions.action(1))
        intent.putExtras(bundle)
        (mgr.manager as lq0).l(intent)
    }

    fun updateNotification() {
        val context = AppContext.getApplication()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Don't display notifications if the notifications permission hasn't been granted.
            if (ea2.d(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        nm2(context).b(null, 3, buildProgressNotification())
    }

    /**
     * Starts uploading the next spot in the queue.
     *
     * Returns false if an upload is already active or the queue is empty.
     */
    suspend fun uploadNextSpot(): Boolean {
        // Only one upload runs at a time, and activeUpload is not cleared here.
        val current = activeUpload
        if (current != null) {
            Log2.warning("uploadNextSpot() called while current upload is still active",
                mapOf("spotID" to (current.payload as UploadState).spot.id.toString()))
            return false
        }
        // Takes the head of spotOrder without removing it. The entry stays queued until
        // removeSpotFinishContainer runs.
        val upload = if (pendingSpots.isNotEmpty()) pendingSpots[spotOrder[0]] else null
        if (upload != null) {
            val task = TaggedHolder(upload, uploadProgress)
            activeUpload = task
            task.start()
            return true
        }
        return false
    }
}
