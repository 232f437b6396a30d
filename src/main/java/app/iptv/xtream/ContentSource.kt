package app.iptv.xtream

/**
 * Anything that can serve content to the browse UI: categories per kind,
 * streams per category and the episodes of one series.
 */
interface ContentSource {

    /**
     * The Xtream implementation produces a list of Category.
     */
    suspend fun loadCategories(kind: ItemKind): List<Category>

    suspend fun loadStreams(kind: ItemKind, category: Category): List<PlaylistItem>

    suspend fun loadEpisodes(series: PlaylistItem): List<PlaylistItem>
}
