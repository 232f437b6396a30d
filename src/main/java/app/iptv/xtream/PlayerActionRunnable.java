package app.iptv.xtream;

import android.view.View;

import playback.PlaybackEngine;

import tv.brivadex.player.PlayerActivity;

public final class PlayerActionRunnable implements Runnable {
    public final int action;
    public final PlayerActivity activity;

    public PlayerActionRunnable(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                View titleView = activity.titleView;
                titleView.setVisibility(8);
                return;
            default:
                PlaybackEngine player = activity.player;
                if (player != null) {
                    player.seekTo(player.getCurrentIndex(), -9223372036854775807L, false);
                    player.prepare();
                }
        }
    }
}
