/*
 * Immutable value describing one playlist entry of a given ItemKind. The id, name and kind must be
 * non-null, while icon and url may be null. equals compares all six fields, and hashCode folds the
 * same fields in the same order, so equal items always hash alike. toString lists every field for
 * logging.
 */
package app.iptv.xtream;

import util.MiscUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItem {
    public final String itemId;
    public final String itemName;
    public final String icon;
    public final ItemKind kind;
    public final String url;
    public final int number;

    public PlaylistItem(String itemId, String itemName, String icon, ItemKind kind, String url, int number) {
        super();
        // Rejects null for the three required fields at construction, so later code can call
        // methods on them without checks.
        Intrinsics.checkNotNullParameter(itemId, "id");
        Intrinsics.checkNotNullParameter(itemName, "name");
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.itemId = itemId;
        this.itemName = itemName;
        this.icon = icon;
        this.kind = kind;
        this.url = url;
        this.number = number;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaylistItem)) {
            return false;
        } else {
            PlaylistItem item = (PlaylistItem) other;
            if (!Intrinsics.areEqual(this.itemId, item.itemId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.itemName, item.itemName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, item.icon)) {
                return false;
            } else if (this.kind != item.kind) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, item.url)) {
                return false;
            } else {
                return this.number == item.number;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = MiscUtil.hashStep(this.itemId.hashCode() * 31, 31, this.itemName);
        String value = this.icon;
        int urlHash = 0;
        // A null icon hashes like "", which is 0, matching how a null url contributes 0 below. A
        // null icon and an empty one still differ under equals.
        if (value == null) {
            value = "";
        }

        // Each step multiplies the running value by 31 before adding the next field's hash, in
        // declaration order.
        hash = ((hash + value.hashCode()) * 31 + this.kind.hashCode()) * 31;
        value = this.url;
        if (value != null) {
            urlHash = value.hashCode();
        }

        // number is added last with no transformation, so two items differing only by number have
        // hashes that differ by exactly that difference.
        return (hash + urlHash) * 31 + this.number;
    }

    @Override
    public final String toString() {
        return "Item(id=" + this.itemId + ", name=" + this.itemName + ", icon=" + this.icon + ", kind=" + this.kind + ", url=" + this.url + ", num=" + this.number + ")";
    }
}
