// Stand-in for kotlin.collections.CollectionsKt.listOf(element): hands on to kotlin.collections.CollectionsKt.listOf.
package base;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SingleList {
    private SingleList() {
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }
}
