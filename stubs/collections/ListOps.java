// Stand-in for kotlin.collections.CollectionsKt (toList, plus): hands on to kotlin.collections.CollectionsKt.
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOps {
    private ListOps() {
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List plus(Collection head, Iterable tail) {
        return CollectionsKt.plus(head, tail);
    }
}
