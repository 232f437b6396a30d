/*
 * Static list and selected index shared app-wide; the list starts empty.
 */
package app.iptv.xtream;

import java.util.Collections;
import java.util.List;

public final class PlaylistStore {
    public static List<PlaylistItem> items = Collections.emptyList();
    public static int selectedIndex;
}
