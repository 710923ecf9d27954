package unnamed

import android.location.Location
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.melvelio.melvelio.objects.TaskAnswer
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import org.json.JSONArray
import org.json.JSONObject

/** The spot upload's API calls, run blocking on the IO dispatcher (cancellable). */
object SpotRequests {
    /** The user-facing text for a failed upload step: the server's or volley's message, else resId. */
    @JvmStatic
    fun errorMessage(e: Throwable, resId: Int): String {
        if (e is VolleyError) {
            val message = ApiClient.errorMessage(e)
            if (!message.isNullOrEmpty()) {
                return message
            }
        }
        return AppServices.application().getString(resId)
    }

    /** Sends a JSON request with the user's token through the API queue and waits for its answer (null for an empty body). */
    @JvmStatic
    suspend fun send(api: ApiClient, method: Int, url: String, body: JSONObject?): JSONObject? {
        if (!api.isLoggedIn()) {
            api.handleLoginRequired()
            throw NoNetworkError()
        }
        val future = RequestFuture.newFuture<JSONObject?>()
        val request = ApiRequest(api.accessToken, method, url, body, future, future, api.userAgent)
        future.setRequest(request)
        api.requestQueue.add(request)
        return runInterruptible(Dispatchers.IO) {
            try {
                future.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            } catch (e: InterruptedException) {
                request.cancel()
                throw e
            }
        }
    }

    @JvmStatic
    fun spotUrl(spotId: Long): String = ApiUrls.baseUrl() + "spots/" + spotId

    /** Asks where one media file of the task goes: spots/<id>/tasks/<taskId>/upload_media answers {presigned_url[, path]}. */
    @JvmStatic
    suspend fun requestUploadUrl(api: ApiClient, spotId: Long, taskId: Long, image: SyncableImage, entry: FileEntry, mimeType: String?): JSONObject {
        val body = JSONObject()
        body.put("orderId", image.orderId)
        body.put("variant", entry.name)
        body.put("extension", entry.extension)
        if (mimeType != null) {
            body.put("contentType", mimeType)
        }
        return send(api, Request.Method.POST, spotUrl(spotId) + "/tasks/" + taskId + "/upload_media", body)
            ?: throw com.android.volley.ParseError()
    }

    /**
     * Finishes the spot: POST spots/<id>/finish with {answers: {taskId: [answer json...]}, flow?, lat?, lng?}.
     * Media answers carry the remote path their files were uploaded to.
     */
    @JvmStatic
    suspend fun finishSpot(api: ApiClient, spot: Spot, location: Location?) {
        val answers = JSONObject()
        for (task in SpotTasks.tasksOf(spot)) {
            val list = JSONArray()
            for (answer in SpotTasks.answersOf(task)) {
                if (answer is TaskAnswer) {
                    list.put(answer.toJson())
                }
            }
            answers.put(task.id.toString(), list)
        }
        val body = JSONObject()
        body.put("answers", answers)
        val flow = TypeConverter.flowFor(spot.id)
        if (flow != null) {
            body.put("flow", flow)
        }
        if (location != null) {
            body.put("lat", location.latitude)
            body.put("lng", location.longitude)
        }
        send(api, Request.Method.POST, spotUrl(spot.id) + "/finish", body)
    }
}
