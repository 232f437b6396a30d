/*
 * Routes clicks on the activation screen by a mode fixed at construction. Mode 0 launches an
 * ActivationCheck, passing true, on the activity's lifecycle scope, so the coroutine is cancelled
 * when that lifecycle ends. Any other mode opens LoginActivity.
 */
package app.iptv.xtream;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import tv.brivadex.player.ActivationActivity;
import tv.brivadex.player.LoginActivity;

public final class ActivationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is special, and every other value behaves as the login
     * action.
     */
    public final int mode;

    public final ActivationActivity activity;

    public ActivationClickListener(ActivationActivity activationActivity, int mode) {
        this.mode = mode;
        this.activity = activationActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivationActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = ActivationActivity.stable;
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new ActivationCheck(activity, true).invoke(cont));
                return;
            default:
                int i5 = ActivationActivity.stable;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
        }
    }
}
