package core;

import android.app.Activity;
import android.content.Intent;

import api.ApiClient;

import app.iptv.xtream.DeviceConfig;
import app.iptv.xtream.FavouriteStore;

import tv.brivadex.player.ActivationActivity;
import tv.brivadex.player.App;
import tv.brivadex.player.HomeActivity;
import tv.brivadex.player.R;

// The app-wide holder (App.pageCache): the device API client and the favourites, made on first use.
public final class AppHolder {
    public final App app;
    private ApiClient api;
    private FavouriteStore favourites;

    public AppHolder(App app) {
        this.app = app;
    }

    public static AppHolder services() {
        return App.pageCache;
    }

    public static App context() {
        return App.pageCache.app;
    }

    // Keeps the config and opens Home when it is ready, else Activation, as the task's only screen.
    public static void saveConfig(Activity activity, DeviceConfig config) {
        context().config = config;
        Intent intent = new Intent(activity, config.isReady() ? HomeActivity.class : ActivationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public ApiClient api() {
        if (api == null) {
            String url = app.getPrefs().preferences.getString("server_url", app.getString(R.string.server_url));
            api = new ApiClient(app, url);
        }
        return api;
    }

    public FavouriteStore favourites() {
        if (favourites == null) {
            favourites = new FavouriteStore(app.getPrefs());
        }
        return favourites;
    }
}
