/*
 * Runs a fresh HomeStatusPoller each time the home activity starts and cancels it when it stops.
 */
package app.iptv.xtream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tv.brivadex.player.HomeActivity

class HomeStatusLauncher(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { HomeStatusPoller(activity)() }
    }
}
