package app.iptv.xtream;

// One playlist source of the device config: an Xtream panel ("panel") or an M3U playlist.
public final class ItemSource {
    public final String name;
    public final String type;
    public final String url;
    public final String username;
    public final String password;
    public final String format;
    public final String playlistUrl;

    public ItemSource(String name, String type, String url, String username, String password, String format,
            String playlistUrl) {
        this.name = name;
        this.type = type;
        this.url = url;
        this.username = username;
        this.password = password;
        this.format = format;
        this.playlistUrl = playlistUrl;
    }

    // Identifies the source for the favourites: its type, address and user.
    public String id() {
        return type + "|" + (url != null ? url : playlistUrl) + "|" + username;
    }
}
