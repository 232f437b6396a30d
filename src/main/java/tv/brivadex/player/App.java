package tv.brivadex.player;

import android.app.Application;

import app.iptv.xtream.DeviceConfig;
import app.iptv.xtream.Prefs;

import core.AppHolder;

// The application: the preferences, the current device config and the app-wide holder.
public class App extends Application {
    public static AppHolder pageCache;

    public DeviceConfig config;

    private Prefs prefs;

    public Prefs getPrefs() {
        return prefs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new Prefs(this);
        pageCache = new AppHolder(this);
    }
}
