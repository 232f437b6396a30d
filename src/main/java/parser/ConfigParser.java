package parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.iptv.xtream.DeviceConfig;
import app.iptv.xtream.ItemSource;

import g2.d_2;

// Reads the device server's config (snake_case keys); absent optional strings stay null.
public final class ConfigParser {
    private ConfigParser() {
    }

    public static DeviceConfig parse(JSONObject json, boolean offline) {
        ArrayList<ItemSource> sources = new ArrayList<>();
        JSONArray array = json.optJSONArray("sources");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject source = array.optJSONObject(i);
            if (source != null) {
                sources.add(new ItemSource(source.optString("name"), source.optString("type"), d_2.c0(source, "url"),
                        d_2.c0(source, "username"), d_2.c0(source, "password"), source.optString("format", "ts"),
                        d_2.c0(source, "playlist_url")));
            }
        }
        return new DeviceConfig(json.optString("mac"), json.optString("device_key"), json.optString("state"),
                d_2.c0(json, "expires_at"), json.optBoolean("lifetime"), sources, json.optBoolean("can_login"),
                d_2.c0(json, "logged_in_line"), d_2.c0(json, "message"), json.optString("app_name"),
                d_2.c0(json, "notice"), d_2.c0(json, "support"), d_2.c0(json, "min_version"),
                json.optBoolean("ready"), offline);
    }
}
