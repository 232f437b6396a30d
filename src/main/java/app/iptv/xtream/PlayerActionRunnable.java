/*
 * Runs one of two fixed actions on a PlayerActivity, chosen by the action code given at
 * construction.
 */
package app.iptv.xtream;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import tv.brivadex.player.PlayerActivity;

public final class PlayerActionRunnable implements Runnable {
    public final int action;
    public final PlayerActivity activity;

    public PlayerActionRunnable(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        // Code 0 acts on the title view; every other code falls to the default branch.
        switch (action) {
            case 0:
                View titleView = activity.titleView;
                titleView.setVisibility(8);
                return;
            default:
                ExoPlayer player = activity.player;
                // Without a player the default action does nothing; otherwise it seeks within the
                // current media item and then calls prepare.
                if (player != null) {
                    player.seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L);
                    player.prepare();
                }
        }
    }
}
