/*
 * Drives the app outside the test suite. It saves the server URL from a system property and starts
 * the splash screen. It then polls every 50 ms: it prints the visible text of the current screen
 * whenever that text changes, runs pending main-looper work, and switches to any activity that was
 * started. It stops once the printed screen has stayed the same for about five seconds.
 */
package tv.brivadex.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// The app's host here, run by the start command (build/start.sh), not by the tests: starts the app
// from its launcher activity against the server that -Dserver.url names and prints each screen it reaches.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        // Without -Dserver.url the property is null, and SharedPreferences treats putting null as
        // removing the setting.
        app.getPrefs().preferences.edit().putString("server_url", System.getProperty("server.url")).commit();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String shown = "";
        // quiet counts the milliseconds since the last change, so the loop ends after 100 passes
        // of 50 ms with nothing new, and each change restarts the count.
        for (long quiet = 0; quiet < 5000; quiet += 50) {
            StringBuilder text = new StringBuilder();
            visibleText(activity.getWindow().getDecorView(), text);
            // The activity's class name is part of the compared text, so moving to another screen
            // is always printed, even when the text looks the same.
            String screen = "== " + activity.getClass().getSimpleName() + " ==\n" + text;
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
                quiet = 0;
            }
            Thread.sleep(50);
            // Idling runs the work posted to the main thread, such as results handed back from
            // background requests, before the check for a newly started activity.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The started intent is passed on so its extras reach the new activity, and
                // setup() takes it through its lifecycle to a resumed, visible state.
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class is loaded by the component's name; an unknown class ends the run with an
            // AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void visibleText(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Button extends TextView, so button labels are printed too; empty texts are skipped, and
        // each printed line is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
