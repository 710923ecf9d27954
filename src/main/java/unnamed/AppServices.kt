package unnamed

import com.melvelio.melvelio.MelvelioApplication

/** App-wide services of the spot upload and sign-up: the application, its API client, and the release of a finished spot's local answers. */
object AppServices {
    @JvmStatic
    fun application(): MelvelioApplication = AppContext.getApplication()

    @JvmStatic
    fun api(): ApiClient = TypeConverter.getMainCache()

    /** The system media index, told about media files the app moves or deletes (ui2). */
    @JvmStatic
    fun mediaScanner(): MediaScanner = MediaScanner(application())

    /** Deletes the stored answers of every task of the spot (media answers also drop their files). */
    @JvmStatic
    fun release(spot: Spot) {
        for (task in SpotTasks.tasksOf(spot)) {
            for (answer in SpotTasks.answersOf(task)) {
                if (answer is CleanupTask) {
                    answer.delete()
                }
            }
        }
    }
}
