/*
 * Serves categories and streams from a single M3U playlist fetched over HTTP. loadCategories and
 * loadStreams each run a lambda on the IO dispatcher, and both lambdas call loadEntries.
 * loadEntries downloads and parses the playlist on first use and keeps the result in cachedEntries
 * for later calls. Parsing walks the lines once, carrying name, logo and group from tag lines to
 * the next URL line. loadEpisodes returns an empty list.
 */
package app.iptv.xtream;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.BuildersKt;

import kotlin.io.CloseableKt;

import kotlin.collections.EmptyList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ResponseBody.BomAwareReader;

import kotlin.io.TextStreamsKt;

import okhttp3.Request;

import kotlinx.coroutines.Dispatchers;

import okhttp3.Request.Builder;

import kotlin.sequences.Sequence;

import okio.BufferedSource;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

// Parses the m3u playlist once and caches the entries.
public final class PlaylistRepository implements ContentSource {
    public final OkHttpClient client;
    public final ItemSource source;
    public final Regex attributePattern;
    /**
     * Null until a load completes; volatile so a list stored by one IO thread is seen by others. A
     * failed load stores nothing, so the next call fetches again.
     */
    public volatile ArrayList cachedEntries;

    public PlaylistRepository(OkHttpClient client, ItemSource source) {
        this.client = client;
        this.source = source;
        // Captures a key of word characters and hyphens and its quoted value: group-title="News"
        // gives key group-title and value News.
        this.attributePattern = new Regex("([\\w-]+)=\"([^\"]*)\"");
    }

    @Override
    public final Object loadCategories(ItemKind itemKind, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GroupListLambda(this, itemKind, null), continuation);
    }

    @Override
    public final Object loadStreams(ItemKind itemKind, final Category group, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ChannelListLambda(this, itemKind, group, null), continuation);
    }

    @Override
    public final Object loadEpisodes(final PlaylistItem playlistItem, kotlin.coroutines.Continuation continuation) {
        return EmptyList.INSTANCE;
    }

    public static final ArrayList loadEntries(PlaylistRepository repository) {
        try {
            // A cached list, even an empty one, is returned without touching the network.
            final ArrayList cached = repository.cachedEntries;
            if (cached != null) {
                return cached;
            }
            final Builder builder = new Builder();
            final String url = repository.source.playlistUrl;
            if (url == null) {
                // This checked IOException leaves through the rethrow at the end of this method.
                throw new IOException("No playlist URL");
            }
            builder.url(url);
            builder.header("User-Agent", "TaveloTV/1.0 (Android)");
            final Request request = builder.build();
            final ArrayList entries = new ArrayList<>();
            // execute blocks the calling thread; the callers above run this on Dispatchers.IO.
            Response response = repository.client.newCall(request).execute();

            try {
                if (!response.isSuccessful()) {
                    // A non-2xx status fails the load; the catch below still closes the response.
                    throw new IOException("Playlist answered " + response.code());
                }

                ResponseBody body = response.body();
                // OkHttp keeps the body's own reader private; a body fresh from execute() has none yet.
                BomAwareReader reader = null;
                if (reader == null) {
                    BufferedSource source = body.source();
                    MediaType contentType = body.contentType();
                    Charset charset;
                    // Uses the charset named by the Content-Type header if there is one, otherwise
                    // UTF-8.
                    if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                        charset = Charsets.UTF_8;
                    }
                    reader = new BomAwareReader(source, charset);
                }

                BufferedReader lines = new BufferedReader(reader, 8192);

                try {
                    Iterator iterator = TextStreamsKt.lineSequence(lines).iterator();

                    // state carried from #EXTINF / #EXTGRP lines to the next url line
                    String group = "Other";
                    String name = null;
                    String logo = null;
                    while (iterator.hasNext()) {
                        // Lines are trimmed first, so indented tags still match and blank lines
                        // are skipped.
                        String line = StringsKt.trim((String) iterator.next()).toString();
                        if (line.length() == 0) {
                            continue;
                        }
                        if (StringsKt.startsWith(line, "#EXTINF", true)) {
                            // key="value" attributes, keys lower-cased
                            Sequence matches = repository.attributePattern.findAll(line, 0);
                            LinkedHashMap attrs = new LinkedHashMap<>();
                            Iterator matchIterator = matches.iterator();
                            while (matchIterator.hasNext()) {
                                MatchResult match = (MatchResult) matchIterator.next();
                                String key = ((String) ((List) match.getGroupValues()).get(1)).toLowerCase(Locale.ROOT);
                                attrs.put(key, ((List) match.getGroupValues()).get(2));
                            }

                            // The name is the text after the last comma, so '#EXTINF:-1
                            // group-title="News",News 24' gives name News 24 and group News. A
                            // line with no comma keeps the whole trimmed line as its name. Only an
                            // empty tail falls back to tvg-name and then to Channel.
                            name = StringsKt.trim(StringsKt.substringAfterLast(line, ',', line)).toString();
                            if (name.length() == 0) {
                                name = (String) attrs.get("tvg-name");
                                if (name == null) {
                                    name = "Channel";
                                }
                            }

                            String tvgLogo = (String) attrs.get("tvg-logo");
                            logo = tvgLogo != null && !StringsKt.isBlank(tvgLogo) ? tvgLogo : null;

                            String groupTitle = (String) attrs.get("group-title");
                            // Each #EXTINF sets the group afresh, so an #EXTGRP line only counts
                            // if it comes after the #EXTINF it belongs to.
                            group = groupTitle != null && !StringsKt.isBlank(groupTitle) ? groupTitle : "Other";
                        } else if (StringsKt.startsWith(line, "#EXTGRP", true)) {
                            // Takes the trimmed text after the first colon; an empty value leaves
                            // the current group unchanged.
                            String raw = StringsKt.trim(StringsKt.substringAfter(line, ':', line)).toString();
                            if (raw.length() != 0) {
                                group = raw;
                            }
                        } else if (!StringsKt.startsWith(line, "#", false)) {
                            // Kind comes from the path, ignoring case, with /movie/ checked before
                            // /series/; anything else is live.
                            String lowerKey = line.toLowerCase(Locale.ROOT);
                            ItemKind kind;
                            if (StringsKt.contains(lowerKey, "/movie/", false)) {
                                kind = ItemKind.MOVIE;
                            } else if (StringsKt.contains(lowerKey, "/series/", false)) {
                                kind = ItemKind.SERIES;
                            } else {
                                kind = ItemKind.LIVE;
                            }

                            if (name == null) {
                                // A URL with no #EXTINF before it is named after its last path
                                // segment: a URL ending in /live/42.ts is named 42.ts.
                                name = StringsKt.substringAfterLast(line, '/', line);
                            }

                            entries.add(new PlaylistEntry(name, logo, group, line, kind));

                            // each entry starts again from the defaults
                            group = "Other";
                            name = null;
                            logo = null;
                        }
                    }
                } catch (Throwable readFailure) {
                    // closeFinally closes the reader and adds any close error as suppressed to the
                    // read failure before it is rethrown.
                    CloseableKt.closeFinally(lines, readFailure);
                    throw readFailure;
                }
                lines.close();
            } catch (Throwable failure) {
                CloseableKt.closeFinally(response, failure);
                throw failure;
            }

            response.close();
            // The list is stored only after the whole body has been parsed and closed.
            repository.cachedEntries = entries;
            return entries;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
