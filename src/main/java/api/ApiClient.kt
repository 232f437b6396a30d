/*
 * Sends JSON requests to the device server through one OkHttp client that every instance shares,
 * and returns each reply body as a JSONObject. When asked, it adds the bearer token saved in the
 * preferences. loadConfig and authenticate hand the work to helper objects built around this
 * client. handle parses a config reply, stores its raw JSON under "config" in the preferences and
 * makes it the App's current config.
 */
package api

import android.content.Context
import app.iptv.xtream.ApiException
import app.iptv.xtream.ConfigLoader
import app.iptv.xtream.DeviceConfig
import app.iptv.xtream.LoginLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import parser.ConfigParser
import tv.brivadex.player.App

/**
 * The device server's API. A failed connection throws its IOException; a non-2xx answer throws
 * ApiException with the server's code and message.
 */
class ApiClient(@JvmField val context: Context, @JvmField val baseUrl: String) {
    /**
     * Blocks the calling thread until the reply arrives; loadConfig moves to Dispatchers.IO first.
     * A null json sends no body, and OkHttp's method() throws IllegalArgumentException for methods
     * that need one, such as POST.
     */
    fun request(method: String, path: String, json: JSONObject?, auth: Boolean): JSONObject {
        val builder = Request.Builder().url(baseUrl + path)
            .method(method, json?.toString()?.toRequestBody("application/json; charset=utf-8".toMediaType()))
        // The token is read on every call, so a newly saved token applies to the next request. The
        // context must be the App, or the cast throws.
        val token = (context as App).prefs.preferences.getString("token", null)
        if (auth && token != null) builder.header("Authorization", "Bearer $token")
        // use closes the response even when this block throws.
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // A body that is not a JSON object gives null here. For example, a 403 with an
                // HTML body becomes "Server answered 403".
                val message = runCatching { JSONObject(text).optString("message") }.getOrNull()
                throw ApiException(response.code, if (message.isNullOrEmpty()) "Server answered ${response.code}" else message)
            }
            // A 2xx reply whose body is empty or not a JSON object throws JSONException here.
            return JSONObject(text)
        }
    }

    suspend fun loadConfig(): DeviceConfig = withContext(Dispatchers.IO) { ConfigLoader(this@ApiClient)() }

    fun authenticate(user: String, pass: String): DeviceConfig =
        LoginLambda(this, user, pass, null).invoke(null, null) as DeviceConfig

    companion object {
        private val client = OkHttpClient()

        /** Parses the server's config, keeps its JSON for offline starts and makes it current. */
        @JvmStatic
        fun handle(api: ApiClient, json: JSONObject): DeviceConfig {
            // offline is false because this config comes from a live reply.
            val config = ConfigParser.parse(json, false)
            val app = api.context as App
            app.prefs.preferences.edit().putString("config", json.toString()).apply()
            app.config = config
            return config
        }
    }
}
