package app.iptv.xtream

import tv.brivadex.player.HomeActivity

class HomeStatusLauncher(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        // The poller loops forever and ends only when cancelled.
        A.M_2.e(activity) { HomeStatusPoller(activity)() }
    }
}
