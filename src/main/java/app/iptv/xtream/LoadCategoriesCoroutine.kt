/*
 * Loads the categories for one section into the home screen and then opens the first real
 * category. A favourites row with the sentinel id "__fav" is put in front for every section except
 * series. If the section has no categories, the item list is cleared and an empty message is
 * shown. Any exception is turned into an on-screen message. The progress indicator is shown for
 * the whole load and is hidden again in finally, whatever the outcome.
 */
package app.iptv.xtream

import tv.brivadex.player.HomeActivity
import tv.brivadex.player.R

suspend fun loadCategoriesCoroutine(activity: HomeActivity, section: ItemKind) {
    HomeActivity.setProgressVisible(activity, true)
    try {
        val loaded = activity.repo.loadCategories(section)
        val withFav = buildList {
            // loadItemsCoroutine checks for the "__fav" id to decide whether to read stored
            // favourites instead of fetching streams.
            if (section != ItemKind.SERIES) add(Category("__fav", activity.getString(
                R.string.fav_heading)))
            addAll(loaded)
        }
        activity.categories = withFav
        activity.catAdapter.setItems(withFav.map { ListRow(it.name) })

        // This tests loaded and not withFav, because withFav still holds the favourites row when
        // the server returned nothing.
        if (loaded.isEmpty()) {
            activity.items = emptyList()
            activity.itemAdapter.setItems(activity.items)
            activity.showEmpty("Nothing in this section.")
            return
        }
        // Default to the first real category, skipping the favourites entry.
        val firstReal = if (activity.categories.size > 1 && activity.categories[0].id == "__fav") 1 else 0
        activity.selectCategory(firstReal)
        // post delays the focus request until after the current work on the list's thread; if
        // itemRef returns null, nothing gets focus.
        activity.catList.post { activity.catList.itemRef(firstReal)?.isFocusable = true
            activity.catList.itemRef(firstReal)?.requestFocus() }
    } catch (e: Exception) {
        activity.showEmpty("Could not load: ${e.message ?: "connection error"}")
    } finally {
        HomeActivity.setProgressVisible(activity, false)
    }
}
