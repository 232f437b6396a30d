/*
 * Every five minutes, starting after a five-minute wait, reloads the config; if it is no longer
 * ready, saves it and closes the home screen. Load failures are ignored.
 */
package app.iptv.xtream

import core.AppHolder
import kotlinx.coroutines.delay
import tv.brivadex.player.HomeActivity

class HomeStatusPoller(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        delay(300000L)
        while (true) {
            val config = runCatching { AppHolder.services().api().loadConfig() }.getOrNull()
            if (config != null && !config.isReady) {
                AppHolder.saveConfig(activity, config); activity.finish()
            }
            delay(300000L)
        }
    }
}
