/*
 * Loads the streams of one category for one content kind and maps them to PlaylistItems, as the
 * coroutine body that XtreamRepository.loadStreams runs on the IO dispatcher. Results are stored
 * in the repository's in-memory cache, keyed by kind and category id. A later request for the same
 * pair returns the stored list without a network call, and nothing here clears that entry. Live
 * and movie entries get a stream URL built from the base URL and URL-encoded credentials. Series
 * entries get none, and EpisodeLoader expands them later.
 */
package app.iptv.xtream;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StreamLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemKind kind;

    public final Category category;

    public final XtreamRepository repository;

    public StreamLoader(ItemKind itemKind, Category category, XtreamRepository xtreamRepository, Continuation continuation) {
        super(2, continuation);
        this.kind = itemKind;
        this.category = category;
        this.repository = xtreamRepository;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((StreamLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StreamLoader(this.kind, this.category, this.repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ItemKind itemKind = this.kind;
            String id = this.category.id;
            // Key example: kind LIVE and category "12" give "LIVE:12", and the "all" category
            // gives "LIVE:*".
            String cacheKey = itemKind.name() + ":" + id;
            XtreamRepository xtreamRepository = this.repository;
            // A hit returns the same list object that was stored earlier, so every caller receives
            // that one instance.
            List cached = xtreamRepository.cache.get(cacheKey);
            if (cached != null) {
                return cached;
            }
            // The "*" category sends no category_id, so the panel is asked for every stream of the
            // kind; any other id is URL-encoded into the query.
            String categoryParam = "*".equals(id) ? "" : "&category_id=" + URLEncoder.encode(id, "UTF-8");
            // Ordinals 0, 1 and 2 select the live, VOD and series list actions; any other ordinal
            // throws NoWhenBranchMatchedException.
            int ordinal = itemKind.ordinal();
            String action;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    action = "get_series";
                } else {
                    action = "get_vod_streams";
                }
            } else {
                action = "get_live_streams";
            }
            JSONArray jsonArray = XtreamRepository.toJsonArray(xtreamRepository, xtreamRepository.callApi(action, categoryParam));
            // Sized to the reply length, since each entry adds at most one item.
            ArrayList<PlaylistItem> items = new ArrayList<>(jsonArray.length());
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject entry = jsonArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (entry != null) {
                    int itemOrdinal = itemKind.ordinal();
                    String password = xtreamRepository.password;
                    String username = xtreamRepository.username;
                    String baseUrl = xtreamRepository.baseUrl;
                    if (itemOrdinal != 0) {
                        if (itemOrdinal != 1) {
                            if (itemOrdinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Series carry no stream URL; episodes are fetched separately.
                            String seriesId = entry.optString("series_id");
                            String name = JsonHelpers.optNullableString(entry, "name");
                            // A missing name falls back to the id, so an entry with series_id "77"
                            // and no name is titled "77".
                            String title = name == null ? seriesId : name;
                            String cover = JsonHelpers.optNullableString(entry, "cover");
                            // A null URL and number 0 mark the item as a series;
                            // HomeItemClickHandler treats a null URL as the signal to load
                            // episodes instead of playing.
                            items.add(new PlaylistItem(seriesId, title, cover, this.kind, null, 0));
                        } else {
                            String streamId = entry.optString("stream_id");
                            String extension = JsonHelpers.optNullableString(entry, "container_extension");
                            if (extension == null) {
                                // Movies default to the mp4 container when the entry gives no
                                // container_extension.
                                extension = "mp4";
                            }
                            String name = JsonHelpers.optNullableString(entry, "name");
                            String title = name == null ? streamId : name;
                            String icon = JsonHelpers.optNullableString(entry, "stream_icon");
                            // Example: user "a b", stream id "5" and extension "mkv" give
                            // {base}/movie/a+b/{pass}/5.mkv, because URLEncoder turns spaces into
                            // plus signs.
                            String url = baseUrl + "/movie/" + URLEncoder.encode(username, "UTF-8") + "/"
                                    + URLEncoder.encode(password, "UTF-8") + "/" + streamId + "." + extension;
                            items.add(new PlaylistItem(streamId, title, icon, this.kind, url, 0));
                        }
                    } else {
                        String streamId = entry.optString("stream_id");
                        String name = JsonHelpers.optNullableString(entry, "name");
                        String title = name == null ? streamId : name;
                        String icon = JsonHelpers.optNullableString(entry, "stream_icon");
                        // Live URLs take the repository's streamExtension, which is m3u8 only when
                        // the source format is m3u8 and ts otherwise, rather than a per-entry
                        // extension.
                        String url = baseUrl + "/live/" + URLEncoder.encode(username, "UTF-8") + "/" + URLEncoder.encode(password, "UTF-8")
                                + "/" + streamId + "." + xtreamRepository.streamExtension;
                        // A missing num falls back to the 1-based position in the reply.
                        int num = entry.optInt("num", i + 1);
                        items.add(new PlaylistItem(streamId, title, icon, this.kind, url, num));
                    }
                }
            }
            // Only a fully built list is cached; if any step throws, nothing is stored and the
            // next call repeats the request.
            xtreamRepository.cache.put(cacheKey, items);
            return items;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows checked exceptions such as the encoding one without wrapping; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
