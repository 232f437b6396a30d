package app.iptv.xtream

import android.widget.Toast
import core.AppHolder
import tv.brivadex.player.HomeActivity

class SourceLoader(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        val loadedConfig: DeviceConfig
        try {
            // On failure, a toast is shown and nothing on the activity changes.
            loadedConfig = AppHolder.services().api().loadConfig()
        } catch (e: Exception) {
            Toast.makeText(activity, e.message ?: "Connection error", Toast.LENGTH_LONG).show()
            return
        }
        val config = loadedConfig
        val isReady = config.isReady
        val list = config.sources
        try {
            // A config that is not ready is saved and the home screen closes.
            if (!isReady) {
                AppHolder.saveConfig(activity, config)
                activity.finish()
            } else {
                // Keep the currently selected source if it is still offered, else take the first one.
                val playlistItem = list.find { it.type == activity.source.type } ?: list.first()
                // On an empty source list, first() throws before config is replaced; the catch
                // below shows that error as a toast.
                activity.config = config
                activity.setSource(playlistItem)
            }
        } catch (e: Exception) {
            Toast.makeText(activity, e.message ?: "Connection error", Toast.LENGTH_LONG).show()
        }
    }
}
