package app.iptv.xtream;

import android.content.Context;
import android.content.SharedPreferences;

// The app's preferences: token, cached config, server address, device id, favourites.
public final class Prefs {
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        this.preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }
}
