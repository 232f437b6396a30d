/*
 * Loads a series' episodes while the progress indicator is shown and swaps them into the home
 * list, keeping the earlier items and the opened series. On failure the list is left unchanged and
 * a toast shows the error; the indicator is hidden in every case.
 */
package app.iptv.xtream

import android.widget.Toast
import tv.brivadex.player.HomeActivity

class OpenSeriesTask(
    private val activity: HomeActivity,
    private val series: PlaylistItem,
) {
    suspend operator fun invoke() {
        HomeActivity.setProgressVisible(activity, true)
        try {
            val loadEpisodes = activity.repo.loadEpisodes(series)
            activity.previousItems = activity.items
            activity.openedItem = series
            activity.items = loadEpisodes
            activity.listTitle.text = series.itemName + "  ·  Back to return"
            activity.refreshItems()
            activity.itemList.post { activity.itemList.requestFocus() }
        } catch (e: Exception) {
            Toast.makeText(activity, e.message ?: "Could not load episodes", Toast.LENGTH_LONG).show()
        } finally {
            HomeActivity.setProgressVisible(activity, false)
        }
    }
}
