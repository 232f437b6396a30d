/*
 * Handles a pick in the home menu dialog by matching the chosen label's text. "Reload" starts
 * SourceLoader and labels beginning with "Log out" start LogoutTask, both as coroutines in the
 * activity's lifecycle scope. "Device info" shows the device config, and any other label shows an
 * about dialog. The items list must hold the dialog's labels in the same order, since which
 * indexes into it.
 */
package app.iptv.xtream;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import core.AppHolder;
import tv.brivadex.player.HomeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HomeMenuListener implements DialogInterface.OnClickListener {
    public final ArrayList items;
    public final HomeActivity activity;

    public HomeMenuListener(ArrayList items, HomeActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Intrinsics.areEqual(this.items.get(which), "Reload")) {
            // Launched in lifecycleScope, so the reload is cancelled if the activity is destroyed.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SourceLoader(this.activity).invoke(cont));
        } else if (Intrinsics.areEqual(this.items.get(which), "Device info")) {
            AlertDialog.Builder builder = (new AlertDialog.Builder(this.activity)).setTitle("Device");
            DeviceConfig cfg = this.activity.config;
            // config is assigned later by the activity; reading it before then throws rather than
            // continuing with null.
            if (cfg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cfg");
            }

            String expiresAt = cfg.expiresAt;
            String until = "";
            // Only the first ten characters of expiresAt are shown; with no expiry the Until line
            // is left out entirely.
            if (expiresAt != null) until = "\nUntil: ".concat(StringsKt.take(expiresAt, 10));

            // The manage link is the API base URL with /manage appended.
            String manageUrl = (String) AppHolder.services().api().baseUrl + "/manage";
            builder.setMessage("MAC: " + cfg.mac + "\nDevice key: " + cfg.deviceKey + "\nStatus: " + cfg.state + until + "\n\nManage playlists: " + manageUrl).setPositiveButton("OK", null).show();
        } else if (StringsKt.startsWith((String) this.items.get(which), "Log out", false)) {
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new LogoutTask(this.activity).invoke(cont));
        } else {
            // Fallback for every label not matched above, including unexpected ones.
            DeviceConfig cfg = this.activity.config;
            if (cfg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cfg");
            }
            (new AlertDialog.Builder(this.activity)).setTitle(cfg.appName).setMessage(this.activity.getString(2131492874) + "\n\nVersion 1.0.2").setPositiveButton("OK", null).show();
        }
    }
}
