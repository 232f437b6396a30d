/*
 * Plays live channels from the StandInServer in PlayerActivity and checks the title, zapping
 * between channels, and the error box. play fills the static PlaylistStore, selects the first
 * channel and builds the activity with the live flag. It keeps the controller so close can take
 * the activity down after each test. ExoPlayer runs on Robolectric's clock, so waits go through
 * advanceUntil, which idles the main looper 10 ms per poll.
 */
package tv.brivadex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Player;

import app.iptv.xtream.ItemKind;
import app.iptv.xtream.PlaylistItem;
import app.iptv.xtream.PlaylistStore;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private ActivityController<PlayerActivity> controller;

    private static PlaylistItem channel(String id, String name, int number) {
        String url = TestSupport.server().url() + "/live/demo/demo/" + id + ".ts";
        return new PlaylistItem(id, name, null, ItemKind.LIVE, url, number);
    }

    private PlayerActivity play(PlaylistItem... items) {
        // The store is static, so each test sets both the list and the index before building the
        // activity.
        PlaylistStore.items = Arrays.asList(items);
        PlaylistStore.selectedIndex = 0;
        Intent intent = new Intent().putExtra("live", true);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    // ExoPlayer's loop runs on Robolectric's clock: move it on while waiting.
    private static void advanceUntil(String what, BooleanSupplier condition) {
        TestSupport.waitFor(what, () -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static void press(PlayerActivity activity, int keyCode) {
        // onKeyDown must return true, meaning the activity handled the key.
        assertTrue(activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    private static String playing(PlayerActivity activity) {
        return String.valueOf(activity.player.getCurrentMediaItem().mediaMetadata.title);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void liveChannelPlaysWithNumberedTitle() {
        PlayerActivity activity = play(channel("101", "Stand-in News", 1));
        // The title joins the channel number and the name with two spaces.
        assertEquals("1  Stand-in News", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        // The one-second WAV may already have played out (READY, then ENDED) by the first look.
        advanceUntil("playback", () -> activity.player.getPlaybackState() >= Player.STATE_READY
                && activity.player.getCurrentPosition() > 0);
        assertEquals(View.GONE, activity.errorBox.getVisibility());
    }

    @Test
    public void channelKeysZapAndWrap() {
        PlayerActivity activity = play(channel("101", "Stand-in News", 1),
                channel("102", "World Report", 2), channel("103", "Stadium Live", 3));
        // From the first of three channels, channel down wraps to the last (index 2), and channel
        // up from there wraps back to index 0.
        press(activity, KeyEvent.KEYCODE_CHANNEL_DOWN);
        assertEquals(2, activity.currentIndex);
        assertEquals("Stadium Live", playing(activity));
        press(activity, KeyEvent.KEYCODE_CHANNEL_UP);
        assertEquals(0, activity.currentIndex);
        // With the controls hidden, DPAD_DOWN goes to the next channel, index 1, the opposite way
        // to CHANNEL_DOWN.
        activity.playerView.hideController();
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("World Report", playing(activity));
        assertEquals("2  World Report", activity.titleView.getText().toString());
    }

    @Test
    public void missingStreamShowsErrorAndRetryPreparesAgain() {
        PlayerActivity activity = play(channel("999", "Gone", 9));
        advanceUntil("error box", () -> activity.errorBox.getVisibility() == View.VISIBLE);
        assertFalse(activity.errorMessage.getText().toString().isEmpty());
        View retry = activity.findViewById(R.id.error_retry);
        // Retry takes focus when the error shows; clicking it hides the box, clears the player
        // error and sets the player buffering again.
        assertTrue(retry.isFocused());
        retry.performClick();
        assertEquals(View.GONE, activity.errorBox.getVisibility());
        assertNull(activity.player.getPlayerError());
        assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
    }
}
