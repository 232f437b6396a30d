package app.iptv.xtream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites of each source, kept as a JSON array in the preferences under
 * "favourites_" + source id, so they outlast a restart.
 */
public final class FavouriteStore {
    public final Prefs prefs;

    public FavouriteStore(Prefs prefs) {
        this.prefs = prefs;
    }

    public final List<PlaylistItem> forSource(String sourceId) {
        ArrayList<PlaylistItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.preferences.getString("favourites_" + sourceId, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new PlaylistItem(o.getString("id"), o.getString("name"), o.isNull("icon") ? null : o.getString("icon"),
                        ItemKind.valueOf(o.getString("kind")), o.isNull("url") ? null : o.getString("url"), o.getInt("number")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return items;
    }

    /** Adds the item to the source's favourites, or removes it if it is there; true when added. */
    public final boolean toggle(String sourceId, PlaylistItem item) {
        List<PlaylistItem> items = forSource(sourceId);
        boolean added = !items.remove(item);
        if (added) {
            items.add(item);
        }
        JSONArray array = new JSONArray();
        try {
            for (PlaylistItem it : items) {
                array.put(new JSONObject().put("id", it.itemId).put("name", it.itemName).put("icon", it.icon)
                        .put("kind", it.kind.name()).put("url", it.url).put("number", it.number));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.preferences.edit().putString("favourites_" + sourceId, array.toString()).apply();
        return added;
    }
}
