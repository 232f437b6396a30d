/*
 * Waits 15 seconds, then every 15 seconds launches a silent ActivationCheck in the activity's
 * scope without waiting for it to finish.
 */
package app.iptv.xtream

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.brivadex.player.ActivationActivity

class ActivationPoller(private val activity: ActivationActivity) {
    suspend operator fun invoke() {
        delay(15000L)
        while (true) {
            activity.lifecycleScope.launch { ActivationCheck(activity, false)() }
            delay(15000L)
        }
    }
}
