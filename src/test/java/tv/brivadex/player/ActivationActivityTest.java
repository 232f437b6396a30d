/*
 * Launches SplashActivity against the StandInServer, opens ActivationActivity with the intent it
 * starts, and checks what that screen shows for a device that isn't activated. It expects the MAC,
 * a key of two groups of four uppercase hex digits, the inactive status and its message, and a
 * visible login button. Clicking check must then end in a toast saying there is nothing to play.
 */
package tv.brivadex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import common.DecoderBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {
    private Intent next;

    @Test
    public void showsTheDeviceAndCheckNowFindsNothingToPlay() {
        App app = (App) RuntimeEnvironment.getApplication();
        TestSupport.pointAtServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts its next activity asynchronously, so the test polls for it and keeps
        // the intent in the field for the next step.
        TestSupport.waitFor("the activation screen", () -> (next = shadowOf(app).getNextStartedActivity()) != null);
        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class, next).setup().get();
        assertEquals("MAC address: " + DecoderBase.macAddress(app), text(activity, R.id.activation_mac));
        assertTrue(text(activity, R.id.activation_device_key).matches("Device key: [0-9A-F]{4}-[0-9A-F]{4}"));
        assertEquals("Status: inactive", text(activity, R.id.activation_status));
        assertEquals("This device is not activated.", text(activity, R.id.activation_message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activation_login).getVisibility());
        activity.findViewById(R.id.activation_check).performClick();
        TestSupport.waitFor("the toast", () -> "Nothing to play yet".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(ActivationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
