package app.iptv.xtream;

/**
 * Anything that can serve content to the browse UI: categories per kind,
 * streams per category and the episodes of one series.
 */
public interface ContentSource {

    /**
     * Results come back as Object. The Xtream implementation produces a list of Category.
     */
    Object loadCategories(ItemKind kind, LoadCategoriesTask continuation);

    Object loadStreams(ItemKind kind, Category category, LoadStreamsTask continuation);

    Object loadEpisodes(PlaylistItem series, OpenSeriesTask continuation);
}
