package unnamed

/** Brings the app state up to date after a spot was finished (points, spot counts and status come from the server). */
object SpotSync {
    @JvmStatic
    fun refresh() {
        AppServices.api().refresh()
    }
}
