package app.iptv.xtream;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Talks to a live Xtream Codes panel.
 *
 * The API is one flat GET endpoint (/player_api.php) selected by an
 * "action=" query parameter.
 *
 * Stream URLs are built per family:
 *   live   {host}/live/{user}/{pass}/{id}.{ext}
 *   VOD    {host}/movie/{user}/{pass}/{id}.{ext}
 *   series {host}/series/{user}/{pass}/{id}.{ext}
 *
 * Stream lists are cached in memory per kind and category.
 */
public final class XtreamRepository implements ContentSource {
    public final OkHttpClient client;
    public final String baseUrl;
    public final String username;
    public final String password;
    public final String streamExtension;
    public final HashMap<String, List<PlaylistItem>> cache;

    public XtreamRepository(OkHttpClient client, ItemSource src) {
        this.client = client;
        String url = src.url;
        // A null URL is replaced with "" before trimEnd is applied.
        this.baseUrl = StringsKt.trimEnd(url == null ? "" : url, '/');
        String user = src.username;
        // Null credentials become "" so URLEncoder never receives null.
        this.username = user == null ? "" : user;
        String pass = src.password;
        this.password = pass != null ? pass : "";
        // Any format other than exactly "m3u8" selects "ts". src.format must not be null here.
        this.streamExtension = !src.format.equals("m3u8") ? "ts" : "m3u8";
        this.cache = new HashMap<>();
    }

    @Override
    public final Object loadCategories(ItemKind itemKind, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CategoryLoader(itemKind, this, null), continuation);
    }

    @Override
    public final Object loadStreams(ItemKind itemKind, Category category, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new StreamLoader(itemKind, category, this, null), continuation);
    }

    @Override
    public final Object loadEpisodes(PlaylistItem playlistItem, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new EpisodeLoader(this, playlistItem, null), continuation);
    }

    /** Panels answer either with an array or with an object keyed by index; both become an array of the objects. */
    public static final JSONArray toJsonArray(XtreamRepository repository, Object body) {
        // Values in an object reply that are not themselves objects are dropped. Any other body,
        // null included, gives an empty array.
        if (body instanceof JSONArray) return (JSONArray) body;
        if (body instanceof JSONObject) {
            JSONObject obj = (JSONObject) body;
            java.util.Iterator<String> keys = obj.keys();
            JSONArray arr = new JSONArray();
            while (keys.hasNext()) {
                JSONObject value = obj.optJSONObject(keys.next());
                if (value != null) {
                    arr.put(value);
                }
            }
            return arr;
        }
        return new JSONArray();
    }

    /** One GET to the panel's API. Returns the parsed JSON (array or object), or null for an empty body. */
    public final Object callApi(String action, String extraParams) {
        try {
            // action and extraParams are appended as they are, so callers must encode their own
            // values, as the loaders do for series_id and category_id.
            String url =
                    baseUrl + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8") +
                            "&password=" + URLEncoder.encode(password, "UTF-8") +
                            "&action=" + action + extraParams;

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("User-Agent", "SampleTV/1.0 (Android)");
            Request req = builder.build();

            // try-with-resources closes the response on every path, including the throws below.
            try (Response resp = client.newCall(req).execute()) {
                // A failing status becomes an IOException that carries the status.
                if (!resp.isSuccessful()) {
                    throw new IOException("Server answered " + resp.code());
                }
                ResponseBody body = resp.body();
                String text = body != null ? body.string() : null;
                String trimmed = StringsKt.trim(text == null ? "" : text).toString();
                // An empty result returns null. Every caller maps null to an empty list.
                if (trimmed.length() == 0) {
                    return null;
                }
                // nextValue reads only the first value. A bare string or number passes through
                // here and later becomes an empty array in toJsonArray.
                return new JSONTokener(trimmed).nextValue();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
