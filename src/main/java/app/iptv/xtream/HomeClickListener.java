/*
 * Dispatches the home screen's button clicks by a mode fixed at construction. Modes 0 to 2 switch
 * the browse kind to live, movie or series, mode 3 handles the playlist button, and any other mode
 * opens the activity's menu. The playlist button only shows a toast when fewer than two sources
 * exist. Otherwise it opens a chooser whose clicks go to SourceClickListener.
 */
package app.iptv.xtream;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import tv.brivadex.player.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int mode;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        HomeActivity homeActivity = this.activity;
        switch (mode) {
            case 0:
                int i5 = HomeActivity.defaultIndex;
                homeActivity.setKind(ItemKind.LIVE, false);
                return;
            case 1:
                int i6 = HomeActivity.defaultIndex;
                homeActivity.setKind(ItemKind.MOVIE, false);
                return;
            case 2:
                int i7 = HomeActivity.defaultIndex;
                homeActivity.setKind(ItemKind.SERIES, false);
                return;
            case 3:
                DeviceConfig deviceConfig = homeActivity.config;
                if (deviceConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cfg");
                    throw null;
                }
                // With zero or one source there is nothing to pick, so a short toast names the
                // current source; an unset source fails with the uninitialized-property error.
                if (deviceConfig.sources.size() < 2) {
                    ItemSource item = homeActivity.source;
                    if (item != null) {
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(homeActivity, item.name, 0).show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("source");
                        throw null;
                    }
                }
                DeviceConfig config = homeActivity.config;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cfg");
                    throw null;
                }
                ArrayList<ItemSource> sources = config.sources;
                ArrayList<String> names = new ArrayList<>(sources.size());
                // Panel sources are marked with a star.
                for (ItemSource item : sources) {
                    // Example: a panel source named "Home" is listed as "★ Home", while other
                    // sources appear by name alone.
                    names.add((item.type.equals("panel") ? "\u2605 " : "").concat(item.name));
                }
                // Labels keep the order of config.sources, so an index in the dialog refers to the
                // same position in that list.
                final String[] array = names.toArray(new String[0]);
                new AlertDialog.Builder(homeActivity).setTitle("Playlist").setItems((CharSequence[]) array, new SourceClickListener(homeActivity)).show();
                return;
            default:
                int i8 = HomeActivity.defaultIndex;
                homeActivity.showMenu();
        }
    }
}
