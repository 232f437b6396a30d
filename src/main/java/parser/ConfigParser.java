/*
 * Builds a DeviceConfig from the server's config JSON, with each source turned into an ItemSource;
 * ApiClient.handle calls it for live replies. Missing plain strings become empty, missing booleans
 * false.
 */
package parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.iptv.xtream.DeviceConfig;
import app.iptv.xtream.ItemSource;
import app.iptv.xtream.JsonHelpers;

// Reads the device server's config (snake_case keys); absent optional strings stay null.
public final class ConfigParser {
    private ConfigParser() {
    }

    public static DeviceConfig parse(JSONObject json, boolean offline) {
        ArrayList<ItemSource> sources = new ArrayList<>();
        JSONArray array = json.optJSONArray("sources");
        // An absent or non-array "sources" gives an empty list, and entries that are not objects
        // are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject source = array.optJSONObject(i);
            if (source != null) {
                // name and type fall back to "". format falls back to "ts". url, username,
                // password and playlist_url stay null when absent or JSON null.
                sources.add(new ItemSource(source.optString("name"), source.optString("type"), JsonHelpers.optNullableString(source, "url"),
                        JsonHelpers.optNullableString(source, "username"), JsonHelpers.optNullableString(source, "password"), source.optString("format", "ts"),
                        JsonHelpers.optNullableString(source, "playlist_url")));
            }
        }
        // The arguments are passed by position, so their order has to follow DeviceConfig's
        // constructor.
        return new DeviceConfig(json.optString("mac"), json.optString("device_key"), json.optString("state"),
                JsonHelpers.optNullableString(json, "expires_at"), json.optBoolean("lifetime"), sources, json.optBoolean("can_login"),
                JsonHelpers.optNullableString(json, "logged_in_line"), JsonHelpers.optNullableString(json, "message"), json.optString("app_name"),
                JsonHelpers.optNullableString(json, "notice"), JsonHelpers.optNullableString(json, "support"), JsonHelpers.optNullableString(json, "min_version"),
                json.optBoolean("ready"), offline);
    }
}
