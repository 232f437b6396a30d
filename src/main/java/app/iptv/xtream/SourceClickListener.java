/*
 * Switches the home screen to the source picked in a dialog. The clicked index is used directly
 * into the config's sources list, so the dialog's entries must follow that list's order.
 */
package app.iptv.xtream;

import android.content.DialogInterface;

import tv.brivadex.player.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SourceClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public SourceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity activity = this.activity;
        DeviceConfig cfg = activity.config;
        // Throws if the activity's config has not been assigned yet, instead of indexing into a
        // null list.
        if (cfg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cfg");
        }

        activity.setSource((ItemSource) cfg.sources.get(which));
    }
}
