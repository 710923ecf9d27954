package unnamed

import android.app.job.JobParameters
import com.melvelio.melvelio.util.SpotUploadService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The upload loop of SpotUploadService: uploads the queued spots one after the other, then clears
 * the running guard and ends the job (not rescheduled).
 */
object SpotUploadLoop {
    @JvmStatic
    fun launch(service: SpotUploadService, params: JobParameters, dispatcher: CoroutineDispatcher): Job =
        CoroutineScope(dispatcher).launch {
            val manager = SpotUploadManager.instance
            try {
                while (manager.uploadNextSpot()) {
                    // each call runs one spot's upload
                }
            } finally {
                manager.uploadPaused = false
                service.jobFinished(params, false)
            }
        }
}
