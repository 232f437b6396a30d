package app.iptv.xtream;

/**
 * One line of the home screen's category list.
 */
public final class ListRow {
    public final String name;

    public ListRow(String name) {
        this.name = name;
    }
}
