/*
 * Immutable record of one parsed playlist line: display name, optional logo, group, stream URL and
 * kind, with value equality over all five fields.
 */
package app.iptv.xtream;

import kotlin.jvm.internal.Intrinsics;

import util.MiscUtil;

// One channel/vod/series parsed out of the m3u.
public final class PlaylistEntry {
    public final String   name;
    public final String   logo;   // tvg-logo, may be absent
    public final String   group;  // group-title; "Other" when missing
    public final String   url;
    public final ItemKind kind;

    public PlaylistEntry(String name, String logo, String group, String url, ItemKind kind) {
        this.name  = name;
        this.logo  = logo;
        this.group = group;
        this.url   = url;
        this.kind  = kind;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaylistEntry)) return false;
        PlaylistEntry that = (PlaylistEntry) o;
        // areEqual tolerates a null logo; kind is compared by reference.
        return Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.logo, that.logo) && Intrinsics.areEqual(this.group, that.group) && Intrinsics.areEqual(this.url, that.url) && this.kind == that.kind;
    }

    @Override
    public final int hashCode() {
        // name.hashCode() is called directly, so name must not be null. Logo alone is guarded here
        // and contributes 0 when absent.
        return this.kind.hashCode() + MiscUtil.hashStep(MiscUtil.hashStep((this.name.hashCode() * 31 + (this.logo == null ? 0 : this.logo.hashCode())) * 31, 31, this.group), 31, this.url);
    }

    @Override
    public final String toString() {
        // A missing logo prints as null.
        return "Entry(name=" + this.name + ", logo=" + this.logo + ", group=" + this.group + ", url=" + this.url + ", kind=" + this.kind + ")";
    }
}
