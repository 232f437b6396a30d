/*
 * Builds the playable episode list of one series, as the coroutine body that
 * XtreamRepository.loadEpisodes runs on the IO dispatcher. It asks the panel for get_series_info
 * with the series id. It then walks the "episodes" object season by season in sorted key order and
 * turns each episode object into a PlaylistItem. Each URL points at the series stream path with
 * the repository's credentials. Checked exceptions, such as the encoding one, are rethrown
 * unchanged through sneakyThrow.
 */
package app.iptv.xtream;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;

public final class EpisodeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final XtreamRepository repository;

    public final PlaylistItem series;

    public EpisodeLoader(XtreamRepository xtreamRepository, PlaylistItem playlistItem, Continuation continuation) {
        super(2, continuation);
        this.repository = xtreamRepository;
        this.series = playlistItem;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((EpisodeLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PlaylistItem playlistItem = this.series;
        return new EpisodeLoader(this.repository, playlistItem, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            PlaylistItem playlistItem = this.series;
            XtreamRepository xtreamRepository = this.repository;
            String itemId = playlistItem.itemId;
            // The id is URL-encoded so characters such as & or spaces cannot break the query
            // string.
            Object reply = xtreamRepository.callApi("get_series_info", "&series_id=" + URLEncoder.encode(itemId, "UTF-8"));
            // Only an object reply carries episodes; an array, null or any other value yields an
            // empty list.
            JSONObject info = reply instanceof JSONObject ? (JSONObject) reply : null;
            EmptyList empty = EmptyList.INSTANCE;
            JSONObject seasons;
            if (info == null || (seasons = info.optJSONObject("episodes")) == null) {
                return empty;
            }
            Iterator<String> keys = seasons.keys();
            // Season keys, sorted.
            List seasonKeys = CollectionsKt.sortedWith(SequencesKt.toList(new ConstrainedOnceSequence(SequencesKt.asSequence(keys))), new SeasonKeyComparator(2));
            ArrayList items = new ArrayList();
            Iterator it = seasonKeys.iterator();
            while (it.hasNext()) {
                String seasonName = (String) it.next();
                JSONArray seasonEpisodes = seasons.optJSONArray(seasonName);
                if (seasonEpisodes != null) {
                    // Within a season, episodes keep the order the panel sent.
                    for (int i = 0; i < seasonEpisodes.length(); i++) {
                        JSONObject episode = seasonEpisodes.optJSONObject(i);
                        if (episode != null) {
                            String id = episode.optString("id");
                            String extension = JsonHelpers.optNullableString(episode, "container_extension");
                            if (extension == null) {
                                extension = "mp4";
                            }
                            // A missing episode_num falls back to the 1-based position, so the
                            // third entry without a number becomes episode 3.
                            int episodeNum = episode.optInt("episode_num", i + 1);
                            String title = JsonHelpers.optNullableString(episode, "title");
                            if (title == null) {
                                title = "Episode " + episodeNum;
                            }
                            // Example: season key "1", episode 4, title "Pilot" and no extension
                            // give the title "S1 · E4  Pilot" and a URL ending in
                            // /series/{user}/{pass}/{id}.mp4. Episodes reuse the series icon and
                            // are tagged SERIES.
                            PlaylistItem item = new PlaylistItem(id, "S" + seasonName + " · E" + episodeNum + "  " + title, playlistItem.icon, ItemKind.SERIES, xtreamRepository.baseUrl + "/series/" + URLEncoder.encode(xtreamRepository.username, "UTF-8") + "/" + URLEncoder.encode(xtreamRepository.password, "UTF-8") + "/" + id + "." + extension, episodeNum);
                            items.add(item);
                        }
                    }
                }
            }
            return items;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the declared
     * RuntimeException return only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
