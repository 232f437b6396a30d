// Stand-in for kotlin.collections.CollectionsKt (getOrNull, sortedWith): hands on to kotlin.collections.CollectionsKt.
package x1;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g_2 {
    private g_2() {
    }

    public static Object o(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List u(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
