/*
 * Loads the device config once; when it is ready, saves it and closes the activation screen,
 * otherwise shows it on that screen. With showErrors false, both the not-ready toast and failure
 * toasts are suppressed, as in the background poller.
 */
package app.iptv.xtream

import android.widget.Toast
import core.AppHolder
import tv.brivadex.player.ActivationActivity

class ActivationCheck(
    private val activity: ActivationActivity,
    private val showErrors: Boolean,
) {
    suspend operator fun invoke() {
        try {
            val config = AppHolder.services().api().loadConfig()
            if (config.isReady) {
                AppHolder.saveConfig(activity, config)
                activity.finish()
            } else {
                activity.showConfig(config)
                if (showErrors) Toast.makeText(activity, "Nothing to play yet", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            if (showErrors) Toast.makeText(activity, e.message ?: "Connection error", Toast.LENGTH_LONG).show()
        }
    }
}
