/*
 * Checks the given credentials against the API on the IO dispatcher, then saves the returned
 * config and closes the login screen. On failure, the exception message or a fallback text appears
 * in the error view. The button is enabled again and the progress bar hidden in every case.
 */
package app.iptv.xtream

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import core.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.brivadex.player.App
import tv.brivadex.player.LoginActivity

suspend fun loginCoroutine(username: String, password: String, activity: LoginActivity, errorView: TextView, loginButton: Button, progressBar: ProgressBar) {
    try {
        val api = AppHolder.services().api()
        // Only the network call runs on the IO dispatcher, so the view updates below resume on the
        // caller's context.
        val config = withContext(Dispatchers.IO) {
            api.authenticate(username, password)
        }
        // If authenticate throws, this line is skipped and nothing is saved.
        AppHolder.saveConfig(activity, config)
        activity.finish()
    } catch (e: Exception) {
        errorView.text = e.message ?: "Login failed"
    } finally {
        loginButton.isEnabled = true
        progressBar.visibility = View.GONE
    }
}
