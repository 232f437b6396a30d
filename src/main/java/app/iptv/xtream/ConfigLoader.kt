/*
 * Returns the device config, registering the device on the IO dispatcher when no token is stored.
 * With a token it requests the config from the server. On an I/O failure it falls back to the
 * cached config JSON, which must parse, be ready and have state active or trial; otherwise the I/O
 * exception is rethrown.
 */
package app.iptv.xtream

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ApiClient
import org.json.JSONObject
import parser.ConfigParser
import tv.brivadex.player.App

class ConfigLoader(private val api: ApiClient) {
    suspend operator fun invoke(): DeviceConfig {
        val app: App = api.context as App
        val cached = app.prefs.preferences.getString("token", null)
        if (cached == null) {
            return withContext(Dispatchers.IO) { RegisterDeviceLambda(api, null).invoke(null, null) as DeviceConfig }
        }
        return try {
            ApiClient.handle(api, api.request("GET", "/api/device/config", null, true))
        } catch (e: ApiException) {
            // Only a 401 leads to a fresh registration; other API errors propagate to the caller.
            if (e.code != 401) throw e
            withContext(Dispatchers.IO) { RegisterDeviceLambda(api, null).invoke(null, null) as DeviceConfig }
        } catch (e: IOException) {
            // Offline: fall back to the cached config as long as it is still usable.
            val json = app.prefs.preferences.getString("config", null) ?: throw e
            val config = runCatching { ConfigParser.parse(JSONObject(json), true) }.getOrNull()
            if (config == null || !config.isReady || (config.state != "active" && config.state != "trial")) throw e
            app.config = config; config
        }
    }
}
