/*
 * Fills the item list for a chosen category. The "__fav" sentinel reads the stored favourites for
 * the current source, keeping only entries of the activity's kind, and any other category fetches
 * its streams from the repository.
 */
package app.iptv.xtream

import tv.brivadex.player.App
import tv.brivadex.player.HomeActivity

suspend fun loadItemsCoroutine(activity: HomeActivity, category: Category) {
    HomeActivity.setProgressVisible(activity, true)
    try {
        activity.items = if (category.id == "__fav") {
            core.AppHolder.services().favourites()
                .forSource(activity.source.id())
                .filter { it.kind == activity.kind }
        } else {
            activity.repo.loadStreams(activity.kind, category)
        }
        activity.refreshItems()
    } catch (e: Exception) {
        // Clears the previous category's rows so they are not left on screen beside the error.
        activity.items = emptyList()
        activity.itemAdapter.setItems(activity.items)
        activity.showEmpty("Could not load: ${e.message ?: "connection error"}")
    } finally {
        HomeActivity.setProgressVisible(activity, false)
    }
}
