package tv.brivadex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * This is a field and not a local because the waiting lambda in awaitActivation assigns it,
     * which Java does not allow for a local variable.
     */
    private Intent next;

    @Test
    public void newerVersionsRequireAnUpdate() {
        // get() without setup() only constructs the activity and does not run its lifecycle; it
        // just serves as the argument the version check takes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // The cases bracket the comparison: a later patch (1.0.3) or a later minor (1.1) needs an
        // update, while 1.0.2, the shorter 1.0 and a blank string do not.
        assertTrue(SplashActivity.isUpdateRequired(splash, "1.0.3"));
        assertTrue(SplashActivity.isUpdateRequired(splash, "1.1"));
        assertFalse(SplashActivity.isUpdateRequired(splash, "1.0.2"));
        assertFalse(SplashActivity.isUpdateRequired(splash, "1.0"));
        assertFalse(SplashActivity.isUpdateRequired(splash, " "));
    }

    @Test
    public void unreachableServerShowsRetryThatConnectsAgain() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket at once leaves it unused, so
        // the app's connection is refused while the port stays known for the server started later.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        app.getPrefs().preferences.edit().putString("server_url", "http://127.0.0.1:" + port).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button retry = splash.findViewById(R.id.retry);
        TestSupport.waitFor("the error", () -> retry.getVisibility() == View.VISIBLE);
        // Once the error is shown, the status text must no longer read as connecting, and the
        // progress view must be gone.
        assertFalse(((TextView) splash.findViewById(R.id.status)).getText().toString().startsWith("Connecting"));
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
        // Starting the server on the same port is what lets retry succeed without changing the
        // saved server_url.
        StandInServer server = StandInServer.start(port);
        try {
            retry.performClick();
            awaitActivation();
        } finally {
            server.stop();
        }
    }

    private void awaitActivation() {
        // getNextStartedActivity removes the intent it returns and gives null until the splash
        // screen starts another activity.
        TestSupport.waitFor("the next screen", () -> (next = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ActivationActivity.class.getName(), next.getComponent().getClassName());
    }
}
