/*
 * On a playback error, shows the error's message in the player activity's error box, makes the box
 * visible and moves focus to its retry button.
 */
package app.iptv.xtream;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import tv.brivadex.player.PlayerActivity;
import tv.brivadex.player.R;

public final class PlayerEventListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        activity.errorMessage.setText(error.getMessage());
        activity.errorBox.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.error_retry).requestFocus();
    }
}
