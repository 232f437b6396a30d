/*
 * Runs a fresh ActivationPoller each time the activity starts and cancels it when the activity
 * stops.
 */
package app.iptv.xtream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tv.brivadex.player.ActivationActivity

class ActivationLauncher(private val activity: ActivationActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ActivationPoller(activity)() }
    }
}
