package app.iptv.xtream;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreamLoader extends C1.h_2 implements I1.p_2 {

    public final ItemKind kind;

    public final Category category;

    public final XtreamRepository repository;

    public StreamLoader(ItemKind itemKind, Category category, XtreamRepository xtreamRepository, A1.d_2 continuation) {
        super(continuation);
        this.kind = itemKind;
        this.category = category;
        this.repository = xtreamRepository;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        Q1.s_2 coroutineScope = (Q1.s_2) obj;
        return ((StreamLoader) i((A1.d_2) obj2, coroutineScope)).k(w1.i_2.a);
    }

    @Override
    public final A1.d_2 i(A1.d_2 continuation, Object obj) {
        return new StreamLoader(this.kind, this.category, this.repository, continuation);
    }

    @Override
    public final Object k(Object obj) {
        try {
            u.d_2.g(obj);
            ItemKind itemKind = this.kind;
            String id = this.category.id;
            // The cache key is kind name plus category id, e.g. "MOVIE:12" or "LIVE:*" for the all
            // entry.
            String str = itemKind.name() + ":" + id;
            XtreamRepository xtreamRepository = this.repository;
            List list2 = xtreamRepository.cache.get(str);
            // A hit returns the cached list object itself, so changes made by a caller change the
            // cache too.
            if (list2 != null) {
                return list2;
            }
            // The all category "*" sends no category_id, so the panel answers with every stream of
            // that kind.
            String encode = "*".equals(id) ? "" : "&category_id=" + URLEncoder.encode(id, "UTF-8");
            int ordinal = itemKind.ordinal();
            String str2;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new L.K_2();
                    }
                    str2 = "get_series";
                } else {
                    str2 = "get_vod_streams";
                }
            } else {
                str2 = "get_live_streams";
            }
            JSONArray jsonArray = XtreamRepository.toJsonArray(xtreamRepository, xtreamRepository.callApi(str2, encode));
            ArrayList<PlaylistItem> arrayList = new ArrayList<>(jsonArray.length());
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                if (optJSONObject != null) {
                    // This uses the same ordinal mapping as the action choice above.
                    int itemOrdinal = itemKind.ordinal();
                    String password = xtreamRepository.password;
                    String username = xtreamRepository.username;
                    String baseUrl = xtreamRepository.baseUrl;
                    if (itemOrdinal != 0) {
                        if (itemOrdinal != 1) {
                            if (itemOrdinal != 2) {
                                throw new L.K_2();
                            }
                            // Series carry no stream URL; episodes are fetched separately.
                            String seriesId = optJSONObject.optString("series_id");
                            String name = JsonHelpers.optNullableString(optJSONObject, "name");
                            String title = name == null ? seriesId : name;
                            String cover = JsonHelpers.optNullableString(optJSONObject, "cover");
                            // A null URL and number 0 are what mark this item as a series. The
                            // home screen checks for the null URL to open episodes instead of
                            // playing.
                            arrayList.add(new PlaylistItem(seriesId, title, cover, this.kind, null, 0));
                        } else {
                            String streamId = optJSONObject.optString("stream_id");
                            String extension = JsonHelpers.optNullableString(optJSONObject, "container_extension");
                            if (extension == null) {
                                extension = "mp4";
                            }
                            String name = JsonHelpers.optNullableString(optJSONObject, "name");
                            String title = name == null ? streamId : name;
                            String icon = JsonHelpers.optNullableString(optJSONObject, "stream_icon");
                            // For VOD the extension is taken from each item, with mp4 as the
                            // default.
                            String url = baseUrl + "/movie/" + URLEncoder.encode(username, "UTF-8") + "/"
                                    + URLEncoder.encode(password, "UTF-8") + "/" + streamId + "." + extension;
                            arrayList.add(new PlaylistItem(streamId, title, icon, this.kind, url, 0));
                        }
                    } else {
                        String streamId = optJSONObject.optString("stream_id");
                        String name = JsonHelpers.optNullableString(optJSONObject, "name");
                        String title = name == null ? streamId : name;
                        String icon = JsonHelpers.optNullableString(optJSONObject, "stream_icon");
                        // Live channels all share the one extension chosen from the source format,
                        // not a value per item.
                        String url = baseUrl + "/live/" + URLEncoder.encode(username, "UTF-8") + "/" + URLEncoder.encode(password, "UTF-8")
                                + "/" + streamId + "." + xtreamRepository.streamExtension;
                        // A missing "num" falls back to the 1-based position in the reply.
                        int num = optJSONObject.optInt("num", i + 1);
                        arrayList.add(new PlaylistItem(streamId, title, icon, this.kind, url, num));
                    }
                }
            }
            // The list is stored only after the whole reply has parsed, so a failure leaves no
            // entry and the next call fetches again. An empty result is cached like any other.
            xtreamRepository.cache.put(str, arrayList);
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
