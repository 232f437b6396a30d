/*
 * Loads the config at startup. If isUpdateRequired rejects the app version against the config's
 * minimum, an update message is shown and the splash stays open; otherwise the config is saved and
 * the splash closes. Load errors are shown on the splash.
 */
package app.iptv.xtream

import core.AppHolder
import tv.brivadex.player.SplashActivity

class SplashLoader(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        try {
            val config = AppHolder.services().api().loadConfig()
            if (SplashActivity.isUpdateRequired(activity, config.minVersion)) {
                SplashActivity.showError(activity, "Please update ${config.appName} to the latest version.")
                return
            }
            AppHolder.saveConfig(activity, config)
            activity.finish()
        } catch (e: Exception) {
            SplashActivity.showError(activity, e.message ?: "Cannot reach the server. Check your internet connection.")
        }
    }
}
