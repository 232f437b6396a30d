/*
 * Holds one category as an id and a display name with value equality, so two instances with the
 * same id and name compare equal and hash alike in sets and maps.
 */
package app.iptv.xtream;

import kotlin.jvm.internal.Intrinsics;

/**
 * A browsable grouping of streams; the id "*" stands for all of them.
 */
public final class Category {
    public final String id;
    public final String name;

    public Category(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        return Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.name, category.name);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual 31 multiplier: the id's hash times 31, plus the
        // name's hash.
        return this.name.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Category(id=" + this.id + ", name=" + this.name + ")";
    }
}
