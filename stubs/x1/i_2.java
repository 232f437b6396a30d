// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault: hands on to kotlin.collections.CollectionsKt.collectionSizeOrDefault.
package x1;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    private i_2() {
    }

    public static int j(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
