package app.iptv.xtream;

import org.json.JSONObject;

// JSON helpers.
public final class JsonHelpers {
    private JsonHelpers() {
    }

    // The string under key, or null when the key is absent or JSON null.
    public static String optNullableString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
