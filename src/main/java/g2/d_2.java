package g2;

import org.json.JSONObject;

// JSON helpers.
public final class d_2 {
    private d_2() {
    }

    // The string under key, or null when the key is absent or JSON null.
    public static String c0(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
