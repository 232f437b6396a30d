/*
 * Submits the demo credentials through LoginActivity against the StandInServer, which refuses
 * them. The test then checks that the server's message is shown and that the progress bar is
 * hidden again.
 */
package tv.brivadex.player;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void refusedLoginShowsTheServersMessage() {
        TestSupport.pointAtServer();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText("demo");
        ((EditText) activity.findViewById(R.id.login_password)).setText("demo");
        Button button = activity.findViewById(R.id.login_button);
        button.performClick();
        // The button is disabled while the login runs, so its becoming enabled again marks the end
        // of the attempt.
        TestSupport.waitFor("the answer", button::isEnabled);
        assertEquals("Login refused: this device has no licence.", ((TextView) activity.findViewById(R.id.login_message)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.login_progress).getVisibility());
    }
}
