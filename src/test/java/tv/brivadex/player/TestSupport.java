package tv.brivadex.player;

import static org.junit.Assert.fail;

import android.os.Looper;

import app.iptv.xtream.DeviceConfig;
import app.iptv.xtream.ItemSource;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

// What the tests share: the stand-in server, the app's server setting and waiting on the main looper.
public final class TestSupport {
    /**
     * The server is never stopped here, so it lives as long as the JVM.
     */
    private static StandInServer server;

    /**
     * synchronized makes concurrent first callers share one instance; port 0 lets the system
     * choose a free port.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        return server;
    }

    public static void pointAtServer() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.getPrefs().preferences.edit().putString("server_url", server().url()).commit();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // A 15-second deadline; fail throws an AssertionError, which is what ends the loop on
        // timeout.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            // Main-looper work runs here because the test thread owns the looper, so posted
            // results land only when it idles.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // Tests begin behind the licence check: a config as the licence server would give an active device.
    public static DeviceConfig readyConfig() {
        String url = server().url();
        ArrayList<ItemSource> sources = new ArrayList<>();
        // The panel source points at the server's own URL with the demo credentials; the playlist
        // source uses only the URL of /playlist.m3u.
        sources.add(new ItemSource("Stand-in panel", "panel", url, "demo", "demo", "ts", null));
        sources.add(new ItemSource("Stand-in playlist", "m3u", null, null, null, "ts", url + "/playlist.m3u"));
        return new DeviceConfig("AA:BB:CC:DD:EE:FF", "TEST-KEY", "active", "2027-12-31T00:00:00Z", false, sources,
                true, "demo", null, "Brivadex Player", null, null, "1.0.2", true, false);
    }
}
