/*
 * The three content kinds a PlaylistItem can be tagged with.
 */
package app.iptv.xtream;

public enum ItemKind {
    LIVE,
    MOVIE,
    SERIES
}
