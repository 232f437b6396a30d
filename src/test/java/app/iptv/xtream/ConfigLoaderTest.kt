/*
 * Runs ConfigLoader against the StandInServer and checks what is kept in the preferences under
 * "token" and "config". load waits on the loader with runBlocking, using the app's own ApiClient
 * by default, and sentWith reads what a registration sent from the server's private devices map.
 * The cases are a first registration, a saved token, a token the server doesn't know, and offline
 * loading from the cache.
 */
package app.iptv.xtream

import api.ApiClient
import common.DecoderBase
import core.AppHolder
import java.io.IOException
import java.net.ServerSocket
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import tv.brivadex.player.App
import tv.brivadex.player.TestSupport

@RunWith(RobolectricTestRunner::class)
class ConfigLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = app.prefs.preferences

    private fun load(api: ApiClient = AppHolder.services().api()) = runBlocking { ConfigLoader(api)() }

    /** What the device sent when it registered with this token, as the stand-in kept it. */
    @Suppress("UNCHECKED_CAST")
    private fun sentWith(token: String?): Map<String, Any?>? {
        // The map is private, so it is opened by reflection; it is keyed by token, so an unknown
        // token gives null.
        val devices = StandInServer::class.java.getDeclaredField("devices").apply { isAccessible = true }
        return (devices.get(TestSupport.server()) as Map<String, Map<String, Any?>>)[token]
    }

    @Test
    fun firstStartRegisters() {
        TestSupport.pointAtServer()
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", true)
        val config = load()
        val sent = sentWith(prefs.getString("token", null))!!
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("tavelo-fp:${DecoderBase.deviceId(app)}:${app.packageName}".toByteArray())
        val fingerprint = digest.joinToString("") { "%02x".format(it) }
        assertEquals(fingerprint, sent["fingerprint"])
        assertEquals("android-tv", sent["platform"])
        // The refused config, parsed: the key derives from the fingerprint, the MAC is echoed.
        assertEquals(fingerprint.substring(0, 4).uppercase() + "-" + fingerprint.substring(4, 8).uppercase(), config.deviceKey)
        assertEquals(DecoderBase.macAddress(app), config.mac)
        assertEquals("inactive", config.state)
        assertFalse(config.isReady)
        assertTrue(config.canLogin)
        assertEquals("This device is not activated.", config.message)
        assertNull(config.expiresAt)
        assertTrue(config.sources.isEmpty())
        assertSame(config, app.config)
    }

    @Test
    fun savedTokenLoadsConfig() {
        TestSupport.pointAtServer()
        val first = load()
        val token = prefs.getString("token", null)
        // With the cached config removed, the second load must fetch it with the saved token: the
        // token stays the same and the config equals the first, so no new registration took place.
        prefs.edit().remove("config").commit()
        val config = load()
        assertEquals(token, prefs.getString("token", null))
        assertEquals(first, config)
        assertTrue(prefs.getString("config", null)!!.contains(config.deviceKey))
    }

    @Test
    fun unknownTokenRegistersAgain() {
        TestSupport.pointAtServer()
        // For a token the server has no record of, the loader must register again, store a new
        // token, and the new record must carry the config's MAC.
        prefs.edit().putString("token", "forgotten").commit()
        val config = load()
        val token = prefs.getString("token", null)
        assertNotEquals("forgotten", token)
        assertEquals(config.mac, sentWith(token)!!["mac"])
    }

    @Test
    fun offlineUsesOnlyAUsableCachedConfig() {
        // ServerSocket(0) takes a free port and closes it at once, so nothing listens there and
        // every request fails.
        val down = ApiClient(app, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        prefs.edit().putString("token", "t").commit()
        fun cached(state: String, ready: Boolean) = prefs.edit().putString("config",
            """{"mac":"M","device_key":"K","state":"$state","ready":$ready,"app_name":"A","sources":[]}""").commit()
        cached("trial", true)
        val config = load(down)
        assertEquals("trial", config.state)
        assertTrue(config.offline)
        assertSame(config, app.config)
        // Only the ready trial config was used offline; an expired one, one that isn't ready, or
        // none at all makes the load throw IOException.
        cached("expired", true)
        assertThrows(IOException::class.java) { load(down) }
        cached("active", false)
        assertThrows(IOException::class.java) { load(down) }
        prefs.edit().remove("config").commit()
        assertThrows(IOException::class.java) { load(down) }
    }
}
