/*
 * One click listener serves two screens, chosen by mode. Mode 5 hides the player's error box and
 * runs PlayerActionRunnable with 1. Mode 6 has the splash screen call startConnecting. Any other
 * mode does nothing, and target must be that mode's activity.
 */
package app.iptv.xtream;

import android.view.View;

import tv.brivadex.player.PlayerActivity;
import tv.brivadex.player.SplashActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public RetryClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 5:
                PlayerActivity activity = (PlayerActivity) target;
                activity.errorBox.setVisibility(View.GONE);
                new PlayerActionRunnable(activity, 1).run();
                return;
            case 6:
                ((SplashActivity) target).startConnecting();
                return;
        }
    }
}
