package app.iptv.xtream

import tv.brivadex.player.ActivationActivity

class ActivationLauncher(private val activity: ActivationActivity) {
    suspend operator fun invoke() {
        // The poller loops forever and ends only when cancelled.
        A.M_2.e(activity) { ActivationPoller(activity)() }
    }
}
