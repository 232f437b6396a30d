/*
 * Logs the device out on the IO dispatcher, saves the config returned by the logout call and
 * closes the home screen. On any failure the screen stays open and the error message is shown as a
 * toast.
 */
package app.iptv.xtream

import android.widget.Toast
import core.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.brivadex.player.HomeActivity

class LogoutTask(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        try {
            val repo = AppHolder.services().api()
            val config = withContext(Dispatchers.IO) { LogoutLambda(repo, null).invoke(null, null) as DeviceConfig }
            AppHolder.saveConfig(activity, config)
            activity.finish()
        } catch (e: Exception) {
            Toast.makeText(activity, e.message ?: "Error", Toast.LENGTH_LONG).show()
        }
    }
}
